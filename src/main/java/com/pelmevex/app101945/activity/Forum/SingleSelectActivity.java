/*
 * Shows a vertical list of options carried in the "SINGLE_SELECT" intent extra and returns the
 * tapped one to its caller through the application event bus. init loads the extra into
 * selectItems, builds a SingleSelectAdapter over that list and wires the item and close listeners.
 * A tap posts a SelectEvent typed "single_select" and finishes the screen. Closing or going back
 * finishes without posting anything.
 */
package com.pelmevex.app101945.activity.Forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Forum.adapter.SingleSelectAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.forum.MultiLevelEntity;
import com.qianfanyun.base.entity.forum.SortTypeEntity;

import java.util.ArrayList;
import java.util.List;

import event.SelectEvent;

public class SingleSelectActivity extends BaseActivity {
    @BindView(R.id.publish_forum_toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_select_content)
    RecyclerView rv_select_content;
    @BindView(R.id.ll_finish)
    LinearLayout ll_finish;
    @BindView(R.id.publish_forum_title)
    TextView publish_forum_title;
    @BindView(R.id.tv_forum_commit)
    TextView tv_forum_commit;
    public SingleSelectAdapter adapter;
    /**
     * Backing list for the adapter; click positions index straight into it, so it must stay in the
     * order the adapter shows.
     */
    public List<MultiLevelEntity> selectItems;
    public SortTypeEntity.DataBean sortData;
    /**
     * Kind id copied into every posted event; it stays -1 when the extra is absent.
     */
    public int selectedKindId = -1;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it and
        // throws if a required one is missing.
        setContentView(R.layout.activity_type_select);
        ButterKnife.bind(this);
        setSlideBack();
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        // Tapping an item finishes the screen directly, so the commit action is hidden.
        tv_forum_commit.setVisibility(View.GONE);
        publish_forum_title.setText(getResources().getString(R.string.publish_single_select));
        selectItems = new ArrayList<>();
        Intent intent = getIntent();
        // A missing extra leaves sortData null, which gives an empty list, a kind id of -1 and a
        // null data bean in any event.
        sortData = (SortTypeEntity.DataBean) intent.getSerializableExtra("SINGLE_SELECT");
        if (sortData != null) {
            List<MultiLevelEntity> select = sortData.getSelect();
            if (select != null && select.size() > 0) {
                selectItems.addAll(select);
            }
            selectedKindId = sortData.getKindid();
        }
        adapter = new SingleSelectAdapter(this, selectItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_select_content.setLayoutManager(linearLayoutManager);
        rv_select_content.setAdapter(adapter);
        adapter.setOnItemClickListener(new SingleSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Hand the chosen option back to the publishing screen through the event bus
                SelectEvent singleSelectEvent = new SelectEvent();
                singleSelectEvent.setType("single_select");
                // Content and option id come from the same position; a tap on the third row sends
                // the values of selectItems.get(2).
                singleSelectEvent.setContent(selectItems.get(position).getContent());
                singleSelectEvent.setOptionId(selectItems.get(position).getOptionid());
                singleSelectEvent.setKindId(selectedKindId);
                singleSelectEvent.setDataBean(sortData);
                // Posting comes before finish so the event is out before the screen closes.
                MyApplication.getBus().post(singleSelectEvent);
                finish();
            }
        });
        ll_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes without posting an event, so no selection is reported; super is not called.
        this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
