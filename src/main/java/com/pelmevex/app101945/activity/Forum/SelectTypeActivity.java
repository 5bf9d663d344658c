/*
 * Lets the user pick a thread type for a board before publishing. init reads fid and fname, wires
 * a single-select list to the shared items list and requests the board's data. onSuc keeps the
 * board's type data in theme and turns each type into a list row. Tapping a row opens
 * ForumPublishActivity with the board, theme, the row's type id and f_is_sort 1, then closes this
 * screen.
 */
package com.pelmevex.app101945.activity.Forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Forum.adapter.SingleSelectAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.MultiLevelEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.ArrayList;
import java.util.List;

import api.ForumApi;
import callback.HttpCallback;
import http.HttpClient;

/**
 * For a board whose threads are classified (is_sort 1): the user first picks the thread's type,
 * then fills in the publishing form with that type and the board's classification.
 * Extras: fname, fid.
 */
public class SelectTypeActivity extends BaseActivity {

    public String fid;
    public String forumName;
    /**
     * Set only in onSuc and sent on as ftheme; rows exist only when theme and its types are
     * non-null, so any tapped row has a theme.
     */
    public ThemeTypeEntity theme;
    /**
     * The same list object the adapter reads, so onSuc adds to it and then only has to notify the
     * adapter.
     */
    public List<MultiLevelEntity> items = new ArrayList<>();
    public SingleSelectAdapter adapter;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_type_select);
        setSlideBack();
        fid = getIntent().getStringExtra("fid");
        forumName = getIntent().getStringExtra("fname");
        ((TextView) findViewById(R.id.publish_forum_title)).setText(R.string.forum_select_type);
        // The commit button is hidden; a choice is made by tapping a row.
        findViewById(R.id.tv_forum_commit).setVisibility(View.GONE);
        LinearLayout finish = findViewById(R.id.ll_finish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView list = findViewById(R.id.rv_select_content);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SingleSelectAdapter(this, items);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new SingleSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(SelectTypeActivity.this, ForumPublishActivity.class);
                intent.putExtra("fname", forumName);
                intent.putExtra("fid", fid);
                intent.putExtra("ftheme", theme);
                // optionid was filled with String.valueOf(typeid), so parsing gives back the id:
                // typeid 12 becomes "12" and then 12 again.
                intent.putExtra("type_id", Integer.parseInt(items.get(position).getOptionid()));
                intent.putExtra("f_is_sort", 1);
                startActivity(intent);
                // Finishing here means leaving the publish form does not return to this picker.
                finish();
            }
        });
        // Dismissed in onSuc; a non-success return code replaces it with the failure view instead.
        mLoadingView.showLoading(true);
        // The board's types, as its page lists them.
        HttpClient.getInstance().create(ForumApi.class).getForumPlate(1, 0, fid, 0, 0, null)
                .enqueue(new HttpCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                        mLoadingView.dismissLoadingView();
                        theme = response.getData().getExt().getForum().getType();
                        // A board with no type data yields an empty list, so no rows appear.
                        List<TypesBean> types = theme == null || theme.getTypes() == null ? new ArrayList<TypesBean>() : theme.getTypes();
                        for (TypesBean type : types) {
                            MultiLevelEntity item = new MultiLevelEntity();
                            item.setContent(type.getTypename());
                            item.setOptionid(String.valueOf(type.getTypeid()));
                            items.add(item);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int ret) {
                        mLoadingView.showFailed(ret);
                    }
                });
    }
}
