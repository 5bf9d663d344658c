/*
 * Builds the new-thread form from the intent extras, keeps the text items in imgTextItems for
 * ContentListAdapter, and gathers picks made on other screens through the app bus (option picks as
 * SelectEvent, @ contacts as ContactSelectEvent) between the register in init and the unregister
 * in onDestroy. publish checks title, text and one option per classification kind, in that order,
 * then hands the joined data to publishThread, which posts it and closes the form on success.
 * Classification kinds are only loaded when f_is_sort is 1.
 */
package com.pelmevex.app101945.activity.Forum;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Forum.adapter.ContentListAdapter;
import com.pelmevex.app101945.entity.forum.AddImgTextEntity;
import com.pelmevex.app101945.entity.forum.ResultPublishForumEntity;
import com.pelmevex.app101945.event.contact.ContactSelectEvent;
import com.pelmevex.app101945.newforum.adapter.TypesBeanAdapter;
import com.pelmevex.app101945.util.AtInserter;
import com.pelmevex.app101945.wedgit.MyScrollView;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.forum.SortTypeEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;
import com.qianfanyun.base.wedgit.CustomRecyclerView;
import com.qianfanyun.base.wedgit.expression.ChatExpressionView;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.ArrayList;
import java.util.List;

import account.AccountManager;
import api.ForumApi;
import butterknife.ButterKnife;
import callback.DataCallback;
import callback.HttpCallback;
import event.SelectEvent;
import http.HttpClient;
import publishevent.ForumRefreshEvent;
import retrofit2.Call;

/**
 * The publishing form of a board (publish mode 0): title, text items, the board's thread types
 * ("ftheme"), its classification options when it has them (each picked on SingleSelectActivity)
 * and anonymity. Publishing tells the board's lists (ForumRefreshEvent) and closes the form.
 * Extras: fname, fid (text or number), ftheme, type_id, f_is_sort.
 */
public class ForumPublishActivity extends BaseActivity {

    public Toolbar toolbar;
    public TextView publish_forum_title;
    public LinearLayout linBottom;
    public LinearLayout linFace;
    public EditText edit_forumPublishTitle;
    public ImageView imgPhoto;
    public ImageView imgFace;
    public ChatExpressionView emojiViewpager;
    public TextView tv_forum_publish;
    public LinearLayout ll_sort;
    public RecyclerView rv_themes;
    public LinearLayout ll_classify_info;
    public CustomRecyclerView rv_add_content;
    public MyScrollView sv_root;
    public TextView tv_select_theme;
    public LinearLayout ll_select_theme;
    public View v_divider;
    public View v_classify_divider;
    public ImageView iv_fun_splash;
    public ImageView img_at;
    public MyScrollView sv_input_content;
    public LinearLayout activity_publish;
    public RelativeLayout rl_tips;
    public TextView tv_tips;
    public ImageView iv_arrow;
    public RTextView tv_niming;

    /**
     * The fid extra may arrive as a String or a number, and String.valueOf turns either into text,
     * e.g. 12 into "12".
     */
    public String fid;
    public String forumName;
    public ThemeTypeEntity theme;
    /**
     * The picked thread type id, starting from type_id; 0 when the extra is absent.
     */
    public int typeId;
    public int isSort;
    /**
     * 1 to post anonymously, 0 otherwise; toggled by tv_niming.
     */
    public int anonymous;
    /**
     * The text items of the body in screen order; init adds the first one before the form is
     * shown.
     */
    public List<AddImgTextEntity> imgTextItems = new ArrayList<>();
    public ContentListAdapter contentAdapter;
    /** The board's classification kinds and the option picked for each (kindid to optionid). */
    public List<SortTypeEntity.DataBean> kinds = new ArrayList<>();
    /**
     * Ordered fastjson object (true keeps insertion order): keys are kind ids as text, values hold
     * optionid and content, e.g. {"7":{"optionid":3,"content":"Red"}}.
     */
    public JSONObject picked = new JSONObject(true);

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_publish);
        ButterKnife.bind(this);
        setSlideBack();
        MyApplication.getBus().register(this);
        // A missing extras bundle is replaced by an empty one, so the reads below fall back to
        // their defaults.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        fid = String.valueOf(extras.get("fid"));
        forumName = extras.getString("fname", "");
        theme = (ThemeTypeEntity) extras.getSerializable("ftheme");
        typeId = extras.getInt("type_id", 0);
        isSort = extras.getInt("f_is_sort", 0);
        publish_forum_title.setText(forumName);
        tv_forum_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        imgFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emoji panel is toggled between shown and hidden on each tap.
                linFace.setVisibility(linFace.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        emojiViewpager.initView(getSupportFragmentManager(), new DataCallback<Emojicon>() {
            @Override
            public void getData(Emojicon emojicon) {
                // An emoji is appended to the last text item, not the one in focus; a null text
                // counts as empty.
                AddImgTextEntity last = imgTextItems.get(imgTextItems.size() - 1);
                last.setInputContent((last.getInputContent() == null ? "" : last.getInputContent()) + emojicon.getEmojiStr());
                // When the item holds an @ mark-up form, the emoji is added to it too, so the two
                // forms stay alike for publish.
                if (last.getAtContent() != null) {
                    last.setAtContent(last.getAtContent() + emojicon.getEmojiStr());
                }
                // Only the changed row is rebound.
                contentAdapter.notifyItemChanged(imgTextItems.size() - 1);
            }
        });
        // The first item carries the content hint; items added later get none.
        AddImgTextEntity first = new AddImgTextEntity();
        first.setHintName(getString(R.string.forum_content_hint));
        imgTextItems.add(first);
        rv_add_content.setLayoutManager(new LinearLayoutManager(this));
        contentAdapter = new ContentListAdapter(this, imgTextItems, 2, new Handler(Looper.getMainLooper()));
        rv_add_content.setAdapter(contentAdapter);
        initThemes();
        // Classification kinds are only fetched for boards flagged with f_is_sort 1; otherwise
        // kinds stays empty and publish needs no option.
        if (isSort == 1) {
            loadKinds();
        }
    }

    /** The board's thread types as chips; the one the board page was showing starts picked. */
    private void initThemes() {
        // Without a theme or types, the type row stays as the layout leaves it and typeId keeps
        // its starting value.
        List<TypesBean> types = theme == null || theme.getTypes() == null ? new ArrayList<TypesBean>() : theme.getTypes();
        if (types.isEmpty()) {
            return;
        }
        ll_select_theme.setVisibility(View.VISIBLE);
        for (TypesBean type : types) {
            // Each type's selected flag is set from a match against typeId, clearing any flag left
            // from before.
            type.setIsSelect(type.getTypeid() == typeId);
        }
        showTheme(types);
        rv_themes.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        final List<TypesBean> shown = types;
        rv_themes.setAdapter(new TypesBeanAdapter(types, new DataCallback<Integer>() {
            @Override
            public void getData(Integer picked) {
                // The adapter reports the picked type id; the label is rebuilt from the same list.
                typeId = picked;
                showTheme(shown);
            }
        }));
    }

    private void showTheme(List<TypesBean> types) {
        // The prompt gets "：" and a type name appended for the type whose id equals typeId; with
        // no match, e.g. typeId 0 and no type 0, only the prompt shows.
        String name = getString(R.string.forum_select_type);
        for (TypesBean type : types) {
            if (type.getTypeid() == typeId) {
                name = name + "：" + type.getTypename();
            }
        }
        tv_select_theme.setText(name);
    }

    /** The classification kinds of the board, one row each; a row opens its options. */
    private void loadKinds() {
        // Kinds are fetched for the board and the thread type picked at load time.
        HttpClient.getInstance().create(ForumApi.class).getSortType(fid, typeId)
                .enqueue(new HttpCallback<BaseEntity<List<SortTypeEntity.DataBean>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<SortTypeEntity.DataBean>> response) {
                        // A null data list leaves no kinds, which hides the row in showKinds.
                        kinds.clear();
                        if (response.getData() != null) {
                            kinds.addAll(response.getData());
                        }
                        showKinds();
                    }
                });
    }

    private void showKinds() {
        ll_sort.setVisibility(kinds.isEmpty() ? View.GONE : View.VISIBLE);
        // The rows are rebuilt from scratch on each call, so after a pick the row shows the chosen
        // option.
        ll_classify_info.removeAllViews();
        // 10dp in pixels, e.g. 30 at density 3.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (final SortTypeEntity.DataBean kind : kinds) {
            TextView row = new TextView(this);
            // A kind with no pick shows the select-option prompt; otherwise the picked option's
            // content.
            String option = picked.getJSONObject(String.valueOf(kind.getKindid())) == null ? getString(R.string.forum_select_option)
                    : picked.getJSONObject(String.valueOf(kind.getKindid())).getString("content");
            row.setText(kind.getTitle() + "：" + option);
            row.setPadding(0, padding, 0, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ForumPublishActivity.this, SingleSelectActivity.class);
                    // The kind goes to SingleSelectActivity; the pick returns through
                    // onEvent(SelectEvent) rather than as an activity result.
                    intent.putExtra("SINGLE_SELECT", kind);
                    startActivity(intent);
                }
            });
            ll_classify_info.addView(row);
        }
    }

    /** An option picked on SingleSelectActivity. */
    public void onEvent(SelectEvent event) {
        // Other SelectEvent types are ignored.
        if ("single_select".equals(event.getType())) {
            JSONObject option = new JSONObject(true);
            option.put("optionid", event.getOptionId());
            option.put("content", event.getContent());
            // A second pick for the same kind replaces the first, since the key is the kind id.
            picked.put(String.valueOf(event.getKindId()), option);
            showKinds();
        }
    }

    /** A contact picked for @: it goes into the text item in focus. */
    public void onEvent(ContactSelectEvent event) {
        contentAdapter.insertAt(event.getContact().getNickname(), event.getContact().getUser_id(), 0);
    }

    /**
     * Handles taps by view id; ids not listed do nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_finish) {
            finish();
        } else if (id == R.id.ll_add_imgtxt) {
            // At most 9 items, the first one included.
            if (imgTextItems.size() >= 9) {
                Toast.makeText(this, "最多只能添加9个图文", Toast.LENGTH_LONG).show();
            } else {
                contentAdapter.addItem(new AddImgTextEntity());
            }
        } else if (id == R.id.tv_niming) {
            // Flips between 0 and 1, and the chip's selected state follows.
            anonymous = anonymous == 1 ? 0 : 1;
            tv_niming.setSelected(anonymous == 1);
        } else if (id == R.id.iv_fun_splash) {
            tv_tips.setText(getString(R.string.forum_title_hint));
            // The title tip panel toggles on each tap.
            rl_tips.setVisibility(rl_tips.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.img_at) {
            // Opens contact picking; the chosen contact comes back through
            // onEvent(ContactSelectEvent).
            AtInserter.startSelectContact(this, "0", 0);
        } else if (id == R.id.publish_forum_title) {
            sv_root.fullScroll(View.FOCUS_UP);
        }
    }

    private void publish() {
        // The title is trimmed, so one of only spaces counts as empty.
        final String title = edit_forumPublishTitle.getText().toString().trim();
        List<AddImgTextEntity> parts = new ArrayList<>();
        for (AddImgTextEntity item : imgTextItems) {
            // Items with no text or only whitespace are left out; a kept item goes into a fresh
            // entity holding just the trimmed text.
            if (!TextUtils.isEmpty(item.getInputContent()) && !TextUtils.isEmpty(item.getInputContent().trim())) {
                // With an @ in it, the item is sent in its marked-up form.
                AddImgTextEntity part = new AddImgTextEntity();
                part.setInputContent(TextUtils.isEmpty(item.getAtContent()) ? item.getInputContent().trim() : item.getAtContent().trim());
                parts.add(part);
            }
        }
        // Checks run in the order title, content, classification options, and each stops at the
        // first failure with a toast, so nothing is sent.
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, getString(R.string.forum_title_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        if (parts.isEmpty()) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every loaded kind needs a pick; the toast names the first kind missing one.
        for (SortTypeEntity.DataBean kind : kinds) {
            if (!picked.containsKey(String.valueOf(kind.getKindid()))) {
                Toast.makeText(this, getString(R.string.forum_select_option) + kind.getTitle(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Reduces each pick to its option id, keyed by kind id in pick order, e.g.
        // {"7":{"optionid":3,...}} becomes {"7":"3"}.
        JSONObject sort = new JSONObject(true);
        for (String kind : picked.keySet()) {
            sort.put(kind, picked.getJSONObject(kind).getString("optionid"));
        }
        // The parts list goes out as a JSON array of the entities.
        publishThread(this, fid, typeId, title, JSON.toJSONString(parts), sort.toJSONString(), anonymous);
    }

    /**
     * Posts a new thread to board fid under a progress dialog (see ForumApi.publishThread); once
     * published, the board's lists hear of it (ForumRefreshEvent) and the screen closes.
     */
    public static void publishThread(final BaseActivity activity, final String fid, int typeId, final String title, String content,
                                     String sort, int anonymous) {
        // The dialog stays up until onAfter dismisses it.
        final ProgressDialog progressDialog = ProgressDialog.show(activity, null, "正在发布...");
        HttpClient.getInstance().create(ForumApi.class)
                .publishThread(fid, typeId, title, content, sort, anonymous)
                .enqueue(new HttpCallback<BaseEntity<ResultPublishForumEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ResultPublishForumEntity.DataEntity> response) {
                        // Server tips, when present, are shown on the application context, since
                        // the activity finishes right after.
                        if (response.getData() != null && !TextUtils.isEmpty(response.getData().getTips())) {
                            Toast.makeText(activity.getApplicationContext(), response.getData().getTips(), Toast.LENGTH_SHORT).show();
                        }
                        ForumRefreshEvent event = new ForumRefreshEvent();
                        event.setFid(Integer.parseInt(fid));
                        // A response without data gives tid 0 in the event.
                        event.setTid(response.getData() == null ? 0 : response.getData().getTid());
                        event.setTitle(title);
                        MyApplication.getBus().post(event);
                        // Only success closes the form; on a server error or failure it stays open
                        // with its input for another try.
                        activity.finish();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ResultPublishForumEntity.DataEntity> response, int ret) {
                        // The concatenation makes a null text show as "null" instead of passing
                        // null to the toast.
                        Toast.makeText(activity, "" + response.getText(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ResultPublishForumEntity.DataEntity>> call, Throwable t, int code) {
                        Toast.makeText(activity, "帖子发布失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter() {
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init so the bus stops calling a destroyed form.
        MyApplication.getBus().unregister(this);
    }
}
