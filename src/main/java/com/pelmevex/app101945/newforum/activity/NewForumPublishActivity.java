/*
 * Runs the forum-post editor. It builds or restores a PublishForumPageData according to the entry
 * mode in the "pageParmer" extra: 3 loads an existing post by id, 4 starts a new post in a section
 * (optionally seeded with album files), and 2 resumes a draft. It then fetches that section's
 * publish config, stores it in the ForumPublishDataManager singleton and renders everything
 * through updataUi. The items_data list is shared with ForumPublishAdapter and the drag callback,
 * and most toolbar pickers write their results into publishForumPageData before rendering again.
 * Section changes arrive as ForumSelectEvent on the app bus between init and onDestroy, and
 * leaving goes through checkInputPublishContent, which may save a draft.
 */
package com.pelmevex.app101945.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app101945.MainTabActivity;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Forum.ForumPublishSelectActivity;
import com.pelmevex.app101945.activity.My.SelectContactsActivity;
import com.pelmevex.app101945.activity.Pai.MapAddressPicker;
import com.pelmevex.app101945.activity.Pai.Pai_Publish_ChooseTopicActivity;
import com.pelmevex.app101945.newforum.adapter.ForumPublishAdapter;
import com.pelmevex.app101945.newforum.adapter.TypesBeanAdapter;
import com.pelmevex.app101945.newforum.callback.PostItemTouchCallback;
import com.pelmevex.app101945.newforum.entity.ForumPublishPageParmer;
import com.pelmevex.app101945.newforum.utils.ForumPublishDataManager;
import com.pelmevex.app101945.newforum.widget.ExpressionView;
import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;
import com.qianfanyun.base.entity.forum.newforum.ShowRangeBean;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;
import com.qianfanyun.base.retrofit.rx.RxSchedulers;
import com.qianfanyun.base.retrofit.rx.RxSubscriber;
import com.qianfanyun.base.retrofit.rx.RxThreads;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.dbhelper.model.TypesBean;
import com.wangjing.utilslibrary.AppStateUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtil;

import java.util.ArrayList;
import java.util.List;
import com.qianfanyun.base.entity.photo.FileEntity;

import account.AccountManager;

import api.ForumApi;

import callback.DataCallback;

import config.AppConstants;

import draft.DraftHelper;

import event.ForumSelectEvent;

import http.HttpClient;

import keyboard.SoftInputUtils;

import io.reactivex.ObservableSource;

import user.UserManager;

import io.reactivex.functions.Function;

public class NewForumPublishActivity extends BaseActivity {
    /**
     * Set from publishForumPageData.items_data in every load path before updataUi runs, so the
     * adapter and the PostItemTouchCallback created there receive this same list object.
     */
    private List<ForumItemEntity> forumItemEntities;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ForumPublishAdapter adapter;

    @BindView(R.id.publish_forum_title)
    TextView publishForumTitle;

    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tv_forum_preview)
    TextView tv_forum_preview;
    @BindView(R.id.iv_emoje)
    ImageView ivEmoje;
    @BindView(R.id.iv_at)
    ImageView ivAt;
    @BindView(R.id.iv_huati)
    ImageView ivHuati;
    @BindView(R.id.iv_fengmian)
    ImageView ivFengmian;

    @BindView(R.id.iv_zaiyao)
    ImageView ivZaiyao;



    @BindView(R.id.iv_yingyue)
    ImageView ivYingyue;



    @BindView(R.id.iv_dashang)
    ImageView ivDashang;
    @BindView(R.id.expression_view)
    ExpressionView expression_view;
    /**
     * Flipped by each tap on the emoji button to decide whether the expression panel is shown or
     * hidden.
     */
    private boolean isShowExpression = false;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_choose_address)
    TextView tv_choose_address;
    @BindView(R.id.iv_delete_address)
    ImageView iv_delete_address;

    @BindView(R.id.tv_choose_watch_limit)
    TextView tv_choose_watch_limit;

    @BindView(R.id.activity_publish)
    RelativeLayout activityPublish;
    /**
     * Header views from here down to line are null until initHeardView runs during the first
     * updataUi.
     */
    private RelativeLayout topTip;
    private TextView zhifu_tip_message;

    private EditText et_title;


    private RecyclerView typeRecycleView;

    private View heardView;
    private View line;
    /**
     * Read from the intent in init; its forumPublishEnterFrom value (2, 3 or 4) selects how the
     * page data is obtained.
     */
    private ForumPublishPageParmer pageParmer;
    /**
     * The single model that every control on the page reads from and writes into;
     * insertIntoMyDraft serializes it whole to JSON.
     */
    private PublishForumPageData publishForumPageData;
    /**
     * In draft mode this is replaced by the draft entity's id, and it is passed as the first
     * argument to DraftHelper.insertDraft when saving.
     */
    Long draftId = -1L;//默认-1，无草稿
    TypesBeanAdapter typesBeanAdapter;
    private boolean isWebviewPublishForum = false;
    private boolean finishActiityByPublishBtn = false;
    /**
     * When true and this is the only activity left, finishing starts MainTabActivity so the app
     * does not close outright.
     */
    private boolean isGoToMain = false;

    /**
     * Inflates the list header without a parent and caches its child views in fields. It is called
     * only when the adapter is first created, so the listeners below are attached once.
     */
    private View initHeardView() {
        heardView = LayoutInflater.from(this).inflate(R.layout.item_forum_heard, null);
        topTip = heardView.findViewById(R.id.top_tip);
        zhifu_tip_message = heardView.findViewById(R.id.zhifu_tip_message);

        et_title = heardView.findViewById(R.id.et_title);
        typeRecycleView = heardView.findViewById(R.id.rv_biao_qian);
        line = heardView.findViewById(R.id.line);

        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke copies the whole title into the model. The setText call in
                // updataUi also fires this and writes the same value back.
                publishForumPageData.title = s.toString();
            }
        });
        et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        return heardView;
    }

    /**
     * 从草稿箱跳转发帖界面
     *
     * @param activity
     * @param myDraftEntity
     */
    public static void navToActivityFromDraft(Context activity, NewDraftEntity myDraftEntity) {
        // When the face-auth limit check reports limited, the method returns and nothing is
        // started; the other three nav methods use the same guard.
        if (FaceAuthLimitUtil.INSTANCE.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(activity, NewForumPublishActivity.class);
        ForumPublishPageParmer pageParmer = new ForumPublishPageParmer();
        // Mode 2 makes init parse the draft's stored JSON instead of calling the server for page
        // data.
        pageParmer.forumPublishEnterFrom = 2;
        pageParmer.myDraftEntity = myDraftEntity;
        // The whole parameter object travels as a serializable extra under this key, and init
        // reads it back under the same key.
        intent.putExtra("pageParmer", pageParmer);
        activity.startActivity(intent);
    }

    /**
     * 根据帖子id跳转发帖界面
     *
     * @param activity
     * @param tid
     */
    public static void navToActivityWithTid(Context activity, int tid) {
        if (FaceAuthLimitUtil.INSTANCE.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(activity, NewForumPublishActivity.class);
        ForumPublishPageParmer pageParmer = new ForumPublishPageParmer();
        // In mode 3 the post id travels in forumId and is used to request the post's existing
        // content.
        pageParmer.forumId = tid;
        pageParmer.forumPublishEnterFrom = 3;
        intent.putExtra("pageParmer", pageParmer);
        activity.startActivity(intent);
    }

    /**
     * 根据版块id跳转发布帖子界面
     *
     * @param activity
     * @param bid
     */
    public static void navToActivityWithFid(Context activity, int bid) {
        if (FaceAuthLimitUtil.INSTANCE.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(activity, NewForumPublishActivity.class);
        ForumPublishPageParmer pageParmer = new ForumPublishPageParmer();
        pageParmer.fid = bid;
        // Mode 4 starts an empty post in the section given by fid.
        pageParmer.forumPublishEnterFrom = 4;
        intent.putExtra("pageParmer", pageParmer);
        activity.startActivity(intent);
    }

    /**
     * 根据版块id跳转发布帖子界面，带上相册里选好的文件
     */
    public static void navToActivityWithFidFromAlbum(Context activity, int bid, List<FileEntity> list) {
        if (FaceAuthLimitUtil.INSTANCE.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(activity, NewForumPublishActivity.class);
        ForumPublishPageParmer pageParmer = new ForumPublishPageParmer();
        pageParmer.fid = bid;
        pageParmer.forumPublishEnterFrom = 4;
        // These files become the attachments of the first paragraph in init's mode 4 branch.
        pageParmer.list = list;
        intent.putExtra("pageParmer", pageParmer);
        activity.startActivity(intent);
    }


    @Override
    public void init(Bundle savedInstanceState) {

        // The layout must be set and ButterKnife bound before initView, because initView uses the
        // bound expression_view.
        setContentView(R.layout.activity_new_forum_publish);
        ButterKnife.bind(this);
        // Registration is what lets onEvent receive ForumSelectEvent; onDestroy undoes it.
        MyApplication.getBus().register(this);
        setSlideBack();
        initView();


        // Entry is expected through one of the nav methods above, each of which puts this extra.
        pageParmer = (ForumPublishPageParmer) getIntent().getSerializableExtra("pageParmer");
        // The loading view stays up until updataUi dismisses it or a failure callback replaces it
        // with the failed state.
        mLoadingView.showLoading(true);
        // Mode 3 chains two requests: first the post's data, then the publish config for the
        // section named in that data's target_fid.
        if (3 == pageParmer.forumPublishEnterFrom) {
            //根据帖子id请求帖子初始化信息

            HttpClient.getInstance().create(ForumApi.class).getForumPublishData(0, pageParmer.forumId).compose(RxSchedulers.transformer()).flatMap(new Function<PublishForumPageData, ObservableSource<PublishInitConfig>>() {
                @Override
                public ObservableSource<PublishInitConfig> apply(PublishForumPageData publishForumPageData) throws Exception {
                    // The fetched data is stored on the activity before the second request,
                    // because onSuccess reads it from this field rather than from the config.
                    NewForumPublishActivity.this.publishForumPageData = publishForumPageData;
                    LogUtil.d("currentthread" + Thread.currentThread());
                    return HttpClient.getInstance().create(ForumApi.class)
                            .getPublishInitConfig(publishForumPageData.target_fid, 0, 1).compose(RxSchedulers.transformer());
                }
            }).compose(RxThreads.ioMainTransformer()).subscribe(new RxSubscriber<PublishInitConfig>() {
                @Override
                public void onSuccess(PublishInitConfig publishForumConfig) {
                    // The config's section name and section type overwrite those in the page data,
                    // so the header and type list follow the server's current settings.
                    ForumPublishDataManager.getInstance().publishInitConfig = publishForumConfig;//data根目录是总的初始化数据
                    forumItemEntities = publishForumPageData.items_data;//这里面有表情表话题图片视频音频
                    publishForumPageData.forum_name = publishForumConfig.forum_name;
                    publishForumPageData.themeTypeEntity = publishForumConfig.forum_type;
                    updataUi();
                }

                @Override
                public void onOtherRet(BaseEntity baseEntity, int resultCode) {
                    // A non-success result code and a thrown error both leave the page in the
                    // failed state with that code.
                    mLoadingView.showFailed(resultCode);
                }

                @Override
                public void onFail(Throwable e, int resultCode) {
                    mLoadingView.showFailed(resultCode);
                }

                @Override
                public void onAfter() {

                }
            });
        } else if (4 == pageParmer.forumPublishEnterFrom) {
            //根据版块id请求发帖初始化信息

            publishForumPageData = new PublishForumPageData();
            forumItemEntities = publishForumPageData.items_data;
            // A brand-new post starts with target_type 0 and the section chosen by the caller.
            publishForumPageData.target_type = 0;
            publishForumPageData.target_fid = pageParmer.fid;
            // The starting item is a type 7 text paragraph, the same type that
            // checkInputPublishContent and insertIntoMyDraft inspect. For example, two album
            // photos give one paragraph holding two attachments whose urls are local file paths.
            ForumItemEntity entity = new ForumItemEntity();
            entity.setType(7);
            entity.attaches = new ArrayList<>();
            // Files picked in the album before the form opened are that paragraph's pictures.
            if (pageParmer.list != null) {
                for (FileEntity file : pageParmer.list) {
                    CommonAttachEntity attach = new CommonAttachEntity();
                    attach.setUrl(file.getPath());
                    attach.setType(file.getType());
                    entity.attaches.add(attach);
                }
            }
            // Adding to items_data also adds to forumItemEntities, because both names refer to the
            // same list.
            forumItemEntities.add(entity);
            HttpClient.getInstance().create(ForumApi.class)
                    .getPublishInitConfig(publishForumPageData.target_fid, 0, 1).compose(RxThreads.ioMainTransformer()).compose(RxSchedulers.transformer()).subscribe(new RxSubscriber<PublishInitConfig>() {
                @Override
                public void onSuccess(PublishInitConfig publishForumConfig) {
                    ForumPublishDataManager.getInstance().publishInitConfig = publishForumConfig;//data根目录是总的初始化数据
                    forumItemEntities = publishForumPageData.items_data;//这里面有表情表话题图片视频音频
                    publishForumPageData.forum_name = publishForumConfig.forum_name;
                    publishForumPageData.themeTypeEntity = publishForumConfig.forum_type;
                    updataUi();
                }

                @Override
                public void onOtherRet(BaseEntity baseEntity, int resultCode) {
                    mLoadingView.showFailed(resultCode);
                }

                @Override
                public void onFail(Throwable e, int resultCode) {
                    mLoadingView.showFailed(resultCode);
                }

                @Override
                public void onAfter() {

                }
            });

        } else if (2 == pageParmer.forumPublishEnterFrom) {
            // Restores the full model from the JSON that insertIntoMyDraft saved. The draft id is
            // kept so a later save passes it back to insertDraft.
            publishForumPageData = JSON.parseObject(pageParmer.myDraftEntity.getPublishJson(), PublishForumPageData.class);
            draftId = pageParmer.myDraftEntity.getDraftId();
            HttpClient.getInstance().create(ForumApi.class)
                    .getPublishInitConfig(publishForumPageData.target_fid, 0, 1).compose(RxThreads.ioMainTransformer()).compose(RxSchedulers.transformer()).subscribe(new RxSubscriber<PublishInitConfig>() {
                @Override
                public void onSuccess(PublishInitConfig publishForumConfig) {
                    ForumPublishDataManager.getInstance().publishInitConfig = publishForumConfig;//data根目录是总的初始化数据
                    forumItemEntities = publishForumPageData.items_data;//这里面有表情表话题图片视频音频
                    publishForumPageData.forum_name = publishForumConfig.forum_name;
                    publishForumPageData.themeTypeEntity = publishForumConfig.forum_type;
                    updataUi();
                }

                @Override
                public void onOtherRet(BaseEntity baseEntity, int resultCode) {
                    mLoadingView.showFailed(resultCode);
                }

                @Override
                public void onFail(Throwable e, int resultCode) {
                    mLoadingView.showFailed(resultCode);
                }

                @Override
                public void onAfter() {

                }
            });
        }
    }

    /**
     * Sets up the emoji panel and the keyboard listener; it needs nothing from the server and runs
     * before any data is loaded.
     */
    private void initView() {
        publishForumTitle.setVisibility(View.GONE);
        //添加表情
        expression_view.initView(getSupportFragmentManager(), new DataCallback<Emojicon>() {
            @Override
            public void getData(Emojicon emojicon) {
                LogUtil.d("" + emojicon.getEmojiStr());
                // Each picked emoji is handed to the adapter, which inserts it into the post
                // items.
                adapter.addEmojicon(emojicon);
            }
        });
        //监听键盘隐藏显示，调整面板显示隐藏
        SoftInputUtils.registerSoftInputChangedListener(this, new SoftInputUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // Any positive keyboard height hides the emoji panel, so the keyboard and the
                // panel do not take the bottom area together.
                if (height > 0) {
                    expression_view.setVisibility(View.GONE);
                }
            }
        });

    }



    /**
     * Redraws every control from publishForumPageData. The first call builds the adapter, header
     * and drag helper; later calls only notify the adapter. Picker callbacks call it again after
     * changing the model.
     */
    private void updataUi() {
        publishForumTitle.setVisibility(View.VISIBLE);
        mLoadingView.dismissLoadingView();
        if (adapter == null) {
            adapter = new ForumPublishAdapter(forumItemEntities, recyclerView);

            adapter.addHeaderView(initHeardView());
            // The drag callback gets the same list as the adapter, so reordering by drag changes
            // the list the adapter displays.
            PostItemTouchCallback itemTouchCallback = new PostItemTouchCallback(adapter, forumItemEntities);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        //是否有置顶温馨提示
        if (publishForumPageData.show_range.equals("3")) {
            zhifu_tip_message.setVisibility(View.VISIBLE);
            for (ShowRangeBean showRangeBean : ForumPublishDataManager.getInstance().publishInitConfig.show_range//遍历支付
            ) {
                if (showRangeBean.type.equals("3") && !StringUtils.isEmpty(showRangeBean.need_cash)) {
                    ConfigHelper.getAnonymous(mContext);
                }
            }
        } else {
            zhifu_tip_message.setVisibility(View.GONE);
        }
        //板块
        publishForumTitle.setText(publishForumPageData.forum_name);
        //地址
        if (StringUtils.isEmpty(publishForumPageData.address)) {
            tv_choose_address.setText("显示位置");
        } else {
            tv_choose_address.setText(publishForumPageData.address);
        }
        //权限
        tv_choose_watch_limit.setText(publishForumPageData.getShow_range_Name());
        // A show_type of -1 shows the unselected cover icon, and any other value shows the
        // selected one. The summary and music icons below follow the same pattern based on whether
        // their text is empty.
        if (publishForumPageData.show_type == -1) {
            ivFengmian.setImageResource(R.mipmap.cover_normal);
        } else {
            ivFengmian.setImageResource(R.mipmap.cover_select);
        }
        if (StringUtils.isEmpty(publishForumPageData.summary)) {
            ivZaiyao.setImageResource(R.mipmap.zai_yao_normal);
        } else {
            ivZaiyao.setImageResource(R.mipmap.zai_yao_select);
        }

        if (StringUtils.isEmpty(publishForumPageData.music.url)) {
            ivYingyue.setImageResource(R.mipmap.music_normal);
        } else {
            ivYingyue.setImageResource(R.mipmap.music_select);
        }

        // Restores the saved title. Because the TextWatcher runs on this too, the model's title
        // ends up unchanged.
        et_title.setText(publishForumPageData.title);
        //判断是否有分类标签
        if (null != publishForumPageData.themeTypeEntity) {

            if (null != publishForumPageData.themeTypeEntity.getTypes()) {
                line.setVisibility(View.VISIBLE);
                // Marks the type whose id equals the saved target_sid as selected, so a restored
                // post or draft shows its chosen category. A target_sid matching no type leaves
                // all of them unselected.
                for (TypesBean typesBean : publishForumPageData.themeTypeEntity.getTypes()//将之回显
                ) {
                    if (publishForumPageData.target_sid == typesBean.getTypeid()) {
                        typesBean.setSelect(true);
                    }
                }

                typeRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                // A new TypesBeanAdapter is built on each call, and tapping a type writes its id
                // into target_sid.
                typeRecycleView.setAdapter(typesBeanAdapter = new TypesBeanAdapter(publishForumPageData.themeTypeEntity.getTypes(), new DataCallback<Integer>() {
                    @Override
                    public void getData(Integer id) {
                        publishForumPageData.target_sid = id;
                    }
                }));
            } else {
                line.setVisibility(View.GONE);
            }
        } else {
            line.setVisibility(View.GONE);
        }
        // An account setting of 1 shows the hint for a required title; any other value shows the
        // hint for an optional one.
        if (AccountManager.getInstance().getForumTitleRequired() == 1) {
            et_title.setHint(getResources().getString(R.string.forum_title_hint));
        } else {
            et_title.setHint(getResources().getString(R.string.forum_title_hint_no));
        }
    }


    @OnClick({R.id.iv_dashang, R.id.tv_cancel, R.id.iv_emoje, R.id.iv_at, R.id.iv_huati, R.id.tv_forum_preview, R.id.iv_fengmian, R.id.iv_zaiyao, R.id.iv_yingyue, R.id.tv_choose_address, R.id.iv_delete_address, R.id.tv_choose_watch_limit, R.id.publish_forum_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //话题
            case R.id.iv_huati:
                // The chosen topic goes straight into the adapter rather than into a model field,
                // so no redraw is needed.
                Pai_Publish_ChooseTopicActivity.navToActivity(this, new DataCallback<InfoFlowTopicEntity>() {
                    @Override
                    public void getData(InfoFlowTopicEntity dataBean) {
                        adapter.addTopic(dataBean);

                    }
                });
                break;
            //选择版块
            case R.id.publish_forum_title:
                // No result callback is registered for this picker; section changes are applied in
                // onEvent.
                Intent intent = new Intent(mContext, ForumPublishSelectActivity.class);
                intent.putExtra("fid", publishForumPageData.target_fid);
                intent.putExtra("has_classify", 0);
                startActivity(intent);
                break;
            //封面设置
            case R.id.iv_fengmian:
                // Gathers every attachment of every item, in item order, as cover candidates. For
                // example, items holding 2 and 1 attachments give a list of 3.
                List<CommonAttachEntity> commonAttachEntityList = new ArrayList<>();
                for (ForumItemEntity forumItemEntity : forumItemEntities
                ) {
                    if (null != forumItemEntity.attaches && forumItemEntity.attaches.size() != 0) {
                        commonAttachEntityList.addAll(forumItemEntity.attaches);
                    }
                }
                SetCoverActivity.navToActivity(mContext, commonAttachEntityList, publishForumPageData.title, (attachList, show_type) -> {
                    // The picked covers and display type are stored on the model, and updataUi
                    // then switches the cover icon.
                    publishForumPageData.attaches = attachList;
                    publishForumPageData.show_type = show_type;
                    updataUi();
                });
                break;


            //关闭
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.iv_at:
                hideKeyboard();
                // The static contact selections on AccountManager are cleared first so the picker
                // opens with nothing selected.
                AccountManager.selectedContacts.clear();
                AccountManager.selectedContactIds.clear();
                SelectContactsActivity.navToActivityFromForum(this, new DataCallback<List<ContactsDetailEntity>>() {
                    @Override
                    public void getData(List<ContactsDetailEntity> contactsDetailEntityList) {
                        // A null result is ignored. Otherwise each chosen contact is added as a
                        // mention, and only if the adapter exists.
                        if (contactsDetailEntityList == null) {
                            return;
                        }
                        for (ContactsDetailEntity c : contactsDetailEntityList) {
                            if (adapter != null) {
                                adapter.addAtPerson(c);
                            }
                        }
                    }
                });

                break;

            //表情
            case R.id.iv_emoje:
                // Showing the panel also hides the keyboard; hiding the panel leaves the keyboard
                // as it is.
                isShowExpression = !isShowExpression;

                if (isShowExpression) {
                    expression_view.setVisibility(View.VISIBLE);
                    hideKeyboard();
                } else {
                    expression_view.setVisibility(View.GONE);
                }
                break;
            //选择地址
            case R.id.tv_choose_address:
                // The current coordinates are passed so the picker can open at the previously
                // chosen spot.
                MapAddressPicker.chooseAddress(this,
                        publishForumPageData.latitude,
                        publishForumPageData.longitude,
                        AppConstants.Location.Source.FORUM, new DataCallback<MapAddressResultData>() {
                            @Override
                            public void getData(MapAddressResultData mapAddressResultData) {
                                publishForumPageData.latitude = mapAddressResultData.latitude;
                                publishForumPageData.longitude = mapAddressResultData.lontitude;
                                tv_choose_address.setText(mapAddressResultData.poi_name);
                                // Choosing the placeholder entry clears the address text and hides
                                // the delete icon, but keeps the coordinates returned with it.
                                if ("显示位置".equals(mapAddressResultData.poi_name)) {
                                    publishForumPageData.address = "";
                                    iv_delete_address.setVisibility(View.GONE);
                                } else {
                                    publishForumPageData.address = mapAddressResultData.poi_name;
                                    iv_delete_address.setVisibility(View.VISIBLE);
                                }

                                LogUtil.e("latitude:======" + publishForumPageData.latitude, "lontitude:======" + publishForumPageData.longitude + "address" + publishForumPageData.address);
                            }
                        });
                break;
            //删除地址
            case R.id.iv_delete_address:
                // Clears the address and both coordinates together, so a later save or preview
                // carries no location.
                publishForumPageData.address = "";
                publishForumPageData.latitude = "";
                publishForumPageData.longitude = "";
                tv_choose_address.setText("显示位置");
                iv_delete_address.setVisibility(View.GONE);
                break;
            //选择权限
            case R.id.tv_choose_watch_limit:
                // The picker gets the current range value, and the callback stores the new one,
                // updates the label and redraws so the payment tip follows the new value.
                ChooseWatchLimitsActivity.navToActivity(this, publishForumPageData.show_range, show_range -> {
                    publishForumPageData.show_range = show_range;
                    tv_choose_watch_limit.setText(publishForumPageData.getShow_range_Name());
                    updataUi();
                });
                break;
            case R.id.iv_dashang:
                break;
            case R.id.tv_forum_preview:
                // Preview opens only when the model passes check 2; otherwise the toast shows the
                // model's reason for that same check.
                if (publishForumPageData.judgeIsPublishEnable(2)) {
                    ForumPreviewActivity.navToActivity(mContext, publishForumPageData);
                } else {
                    showToast(publishForumPageData.unablePublishTip(2));
                }
                break;
            case R.id.iv_yingyue:
                // The picker is told whether music is already set, and only the returned file url
                // is copied into the model's music entry.
                boolean hasMusic=!StringUtils.isEmpty(publishForumPageData.music.url);
                ChooseMusicActivity.Instance.navToActivity(mContext, hasMusic, publishForumPageData.music, Position.FORUM, songEntity -> {
                    publishForumPageData.music.url = songEntity.getFileUrl();
                    updataUi();

                });
                break;
            case R.id.iv_zaiyao:
                // Works like the music button: the current summary is passed in and the returned
                // text replaces it before the icons are redrawn.
                boolean hasSummary = !StringUtils.isEmpty(publishForumPageData.summary);
                SummaryActivity.Instance.navToActivity(mContext, hasSummary, publishForumPageData.summary, s -> {
                    publishForumPageData.summary = s;
                    updataUi();
                });
                break;

        }
    }

    /**
     * Uses the list's window token, so the keyboard is hidden whichever view inside the window
     * currently has focus.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0); //隐藏键盘
    }


    /**
     * Called through the app bus registered in init when another section is chosen. It parses the
     * fid (for example "12" becomes 12) and resets show_range to "0" before fetching the new
     * section's config.
     */
    public void onEvent(ForumSelectEvent event) {
        try {
            // If the fid does not parse as a number, the exception happens before any field
            // changes and the catch below logs it.
            publishForumPageData.target_fid = Integer.valueOf(event.getFid());//请求分类id需要
            publishForumPageData.forum_name = event.getForumName();
            publishForumPageData.themeTypeEntity = event.getThemeTypeEntity();
            publishForumPageData.show_range = "0";
            HttpClient.getInstance().create(ForumApi.class)
                    .getPublishInitConfig(publishForumPageData.target_fid, 0, 1).compose(RxThreads.ioMainTransformer()).compose(RxSchedulers.transformer()).subscribe(new RxSubscriber<PublishInitConfig>() {
                @Override
                public void onSuccess(PublishInitConfig publishForumConfig) {
                    ForumPublishDataManager.getInstance().publishInitConfig = publishForumConfig;//data根目录是总的初始化数据
                    forumItemEntities = publishForumPageData.items_data;//这里面有表情表话题图片视频音频
                    publishForumPageData.themeTypeEntity = publishForumConfig.forum_type;
                    publishForumPageData.forum_name = publishForumConfig.forum_name;
                    updataUi();
                }

                @Override
                public void onOtherRet(BaseEntity baseEntity, int resultCode) {
                    // A failed config request still redraws, so the section name and type taken
                    // from the event are shown anyway.
                    updataUi();
                }

                @Override
                public void onFail(Throwable e, int resultCode) {
                    updataUi();
                }

                @Override
                public void onAfter() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        checkInputPublishContent();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in init so the bus drops its reference to this activity.
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    private Custom2btnDialog dialog;

    /**
     * Sets draftFlag when any type 7 paragraph has non-empty content, and only then asks whether
     * to save a draft. Any exception during the check or while building the dialog falls back to a
     * plain finish.
     */
    private void checkInputPublishContent() {
        try {
            boolean draftFlag = false;
            for (ForumItemEntity forumItemEntity : publishForumPageData.items_data) {
                if (forumItemEntity.getItemType() == 7) {//判断文本段落输入框是否有内容
                    if (!StringUtils.isEmpty(forumItemEntity.content))
                        draftFlag = true;
                    if (forumItemEntity.getItemType() != 7)
                        draftFlag = true;
                }
            }
            if (draftFlag) {
                dialog = new Custom2btnDialog(mContext);
                dialog.showInfo(mContext.getString(R.string.publish_finish_remind_draft), mContext.getString(R.string.ok), mContext.getString(R.string.cancel));
                dialog.getOkView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A resumed draft is deleted before the current state is inserted, so the
                        // box keeps a single entry for this post.
                        if (pageParmer.forumPublishEnterFrom == 2) {
                            DraftHelper.deleteDraft(pageParmer.myDraftEntity.getDraftId());
                        }
                        insertIntoMyDraft();
                        finishForumPublishActivity();
                        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();

                    }
                });
                dialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining in draft mode also deletes the draft that was opened, so
                        // leaving without saving discards it.
                        if (pageParmer.forumPublishEnterFrom == 2) {
                            DraftHelper.deleteDraft(pageParmer.myDraftEntity.getDraftId());//再进入草稿箱不做保存，清除重新保存
                        }
                        finishForumPublishActivity();
                    }
                });
            } else {
                finishForumPublishActivity();
            }
        } catch (Exception e) {
            finish();
        }
    }

    private void finishForumPublishActivity() {
        // The dialog is dismissed first, so no dialog is left showing over the finishing activity.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // NEW_TASK is added because this is the last activity, and the main screen is started so
        // the app still has a screen after finish.
        if (isGoToMain && AppStateUtils.getActivityCount() == 1) {
            Intent intent = new Intent(mContext, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // The keyboard listener registered in initView is removed here, just before finishing.
        SoftInputUtils.unregisterSoftInputChangedListener(this);
        finish();
    }

    /**
     * 保存到草稿箱
     */
    private void insertIntoMyDraft() {


//序列化对象保存为json
        int draftLevel = 0;//重要等级
        String content = "";
        int url_type = 0;//附件首图类型
        String firstImgUrl = "";//有可能没有图片，所以开始默认值为””
        for (ForumItemEntity itemEntity : publishForumPageData.items_data
        ) {
            if (itemEntity.getItemType() == 7) {
                content = itemEntity.contentWithOutHtml;
                if (itemEntity.attaches.size() > 0) {
                    url_type = itemEntity.attaches.get(0).getType();
                    firstImgUrl = itemEntity.attaches.get(0).getUrl();
                }
                break;
            }
        }

        // The whole model is stored as JSON, which is what init parses back in mode 2. The
        // returned id is only logged.
        Long resultId = DraftHelper.insertDraft(draftId,
                publishForumPageData.target_id,
                String.valueOf(UserManager.getInstance().getUid()),   //当前用户id
                publishForumPageData.title,
                content,//首段落
                draftLevel,
                publishForumPageData.target_fid + "", //版块id（选择板块后才有）
                publishForumPageData.forum_name,//版块名
                url_type,        //附件首图类型
                firstImgUrl,      //附件首图地址
                JSON.toJSONString(publishForumPageData),
                2);
        LogUtil.d("插入返回的resultId" + resultId);

    }

    @Override
    public void setAppTheme() {
    }
}
