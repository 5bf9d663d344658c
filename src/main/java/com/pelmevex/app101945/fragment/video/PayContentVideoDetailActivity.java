/*
 * Shows a paid video's detail page: the video itself, its title, view, comment and praise counts,
 * and a paged list of header items, hot comments and all comments, with actions to praise,
 * comment, reply and share. getData drives the screen. The first response binds the video through
 * bindVideo and fills the adapter with titled sections, later responses append comments, and each
 * response's cursor is sent with the next request. The bottom comment bar and ReplyInfoEvent
 * messages from the event bus both open showReplyView, whose success callback updates the matching
 * comment or adds a new one. Pressing back hands the final video info to a static callback set by
 * the launcher.
 */
package com.pelmevex.app101945.fragment.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.infoflowmodule.delegateadapter.PayContentVideoDetailAdapter;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowTitleModelEntity;
import com.pelmevex.app101945.util.AgreementNavigator;
import com.pelmevex.app101945.wedgit.playvideo.ContentPayVideoPlayView;
import com.pelmevex.app101945.wedgit.playvideo.WebViewPlayView;
import com.pelmevex.app101945.wedgit.video.VideoCommentAdapter;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.PraiseResult;
import com.qianfanyun.base.entity.event.pai.ReplyInfoEvent;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.infoflowmodule.ContentPayVideoInfo;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowVideoEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.pelmevex.app101945.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.DrawableUtil;
import com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.qianfanyun.base.wedgit.VideoCommentView;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.AppStateUtils;
import com.wangjing.utilslibrary.TimerUtil;

import image.DisplayOptions;
import image.ImageLoader;

import com.pelmevex.app101945.wedgit.dialog.ShareDialog;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import service.VideoService;

import callback.DataCallback;

import http.HttpClient;

import retrofit2.Call;

import user.UserManager;

import callback.HttpCallback;

import listener.NoDoubleClickListener;

import loadmore.LoadMoreCallback;

/**
 * Activity whose paging state (page, cursor, loading, hasMore) is shared between getData, the
 * scroll loader, footer clicks and showLoadError.
 */
public class PayContentVideoDetailActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public TextView titleView;
    public TextView viewCountView;
    public TextView descriptionView;
    public TextView commentNumView;
    public TextView bottomCommentNumView;
    public TextView praiseNumView;
    public ContentPayVideoPlayView playVideoView;
    public WebViewPlayView webPlayView;
    public LinearLayout commentButton;
    public RLinearLayout commentLayout;
    public LinearLayout praiseButton;
    public RelativeLayout bottomPraiseLayout;
    public ImageView praiseIcon;
    public ImageView bottomPraiseIcon;
    public PayContentVideoDetailAdapter adapter;
    public String videoId;
    public ContentPayVideoInfo videoInfo;
    /**
     * Start position read from the intent, copied into videoInfo by bindVideo before the player
     * receives it.
     */
    public long currentProgress;
    /**
     * True while a detail request is in flight; the scroll loader reads it to avoid overlapping
     * requests, and onAfter resets it whether the request succeeded or failed.
     */
    public boolean loading = false;
    /**
     * Cleared when a response carries no comments; the scroll loader then stops calling loadMore.
     */
    public boolean hasMore = true;
    /**
     * "0" requests the first page; each successful response replaces it with the server's cursor,
     * and the 1109 footer click resets it to "0".
     */
    public String cursor = "0";

    /**
     * Static so the launcher's callback reaches this instance without going through the Intent; it
     * is invoked and cleared only in onBackPressed, and only when needCallBack is true.
     */
    public static DataCallback<ContentPayVideoInfo> callBack;
    public boolean needCallBack = false;
    public RelativeLayout commentIconLayout;
    public RelativeLayout shareLayout;
    public VideoCommentView commentView;
    public ForumPlateShareEntity shareEntity;
    public ShareDialog shareDialog;
    /**
     * Posted by startHeartbeat and removed in onDestroy, so a report still pending at that point
     * is not sent.
     */
    public Runnable refreshRunnable;
    public RImageView avatarView;
    /**
     * Tinted once on first use by showPraiseState and reused for both praise icons afterwards.
     */
    public Drawable praiseDrawable;

    /**
     * Launch without progress or callback: currentProgress falls back to 0 and needCallBack to
     * false, so onBackPressed never fires the static callback for this launch.
     */
    public static void naveToActivity(Context context, String videoId) {
        Intent intent = new Intent(context, PayContentVideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    /**
     * Launch that resumes from currentProgress and optionally reports back; the callback is stored
     * in the static field before the activity starts.
     */
    public static void naveToActivity(Context context, String videoId, long currentProgress, boolean needCallBack, DataCallback<ContentPayVideoInfo> callBack) {
        Intent intent = new Intent(context, PayContentVideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("currentProgress", currentProgress);
        intent.putExtra("needCallBack", needCallBack);
        PayContentVideoDetailActivity.callBack = callBack;
        context.startActivity(intent);
    }

    /**
     * Empty override, so this screen applies nothing in this hook.
     */
    @Override
    public void setAppTheme() {

    }

    /**
     * 1 marks the next response as a first page; it grows only when a response carries comments,
     * and showLoadError reads it to choose between a full-page failure and a footer retry.
     */
    public int page = 1;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_view);
        // The guard keeps a second registration from happening if init runs with the activity
        // already registered.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        videoId = getIntent().getStringExtra("videoId");
        currentProgress = getIntent().getLongExtra("currentProgress", 0);
        needCallBack = getIntent().getBooleanExtra("needCallBack", false);
        titleView = findViewById(R.id.tv_title);
        viewCountView = findViewById(R.id.tv_view_count);
        descriptionView = findViewById(R.id.tv_jianjian_title);
        commentNumView = findViewById(R.id.tv_comment_number);
        praiseNumView = findViewById(R.id.tv_praise_number);
        playVideoView = findViewById(R.id.play_video);
        webPlayView = findViewById(R.id.web_play_view);
        commentButton = findViewById(R.id.ll_comment);
        praiseButton = findViewById(R.id.ll_praise);
        bottomPraiseLayout = findViewById(R.id.rl_bottom_praise);
        praiseIcon = findViewById(R.id.iv_praise);
        bottomPraiseIcon = findViewById(R.id.iv_bottom_praise);
        recyclerView = findViewById(R.id.rv_list);
        commentLayout = findViewById(R.id.rl_comment);
        commentIconLayout = findViewById(R.id.rl_comment_icon);
        bottomCommentNumView = findViewById(R.id.tv_bottom_comments_num);
        shareLayout = findViewById(R.id.rl_share);
        avatarView = findViewById(R.id.iv_avatar);
        // The current user's avatar for the comment bar, circle-cropped at 200 by 200, with the
        // default avatar as placeholder and on error.
        ImageLoader.INSTANCE.loadImage(avatarView, UserManager.getInstance().getAvatar(), DisplayOptions.Companion.builder().placeholder(R.mipmap.icon_default_avatar).errorImage(R.mipmap.icon_default_avatar).resize(200, 200).circleCrop(true).build());
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // A zero change duration makes item updates redraw at once instead of playing the change
        // animation.
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        // The adapter shares the list's recycled view pool and layout manager and receives videoId
        // for its own use.
        adapter = new PayContentVideoDetailAdapter(this, recyclerView.getRecycledViewPool(), layoutManager, videoId);
        recyclerView.setAdapter(adapter);
        adapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int footerState) {
                // 1106 is the state showLoadError sets after a later page fails, so this click
                // repeats the request with the unchanged cursor.
                if (footerState == 1106) {
                    getData();
                } else if (footerState == 1109) {
                    page = 1;
                    cursor = "0";
                    adapter.cleanDataWithNotify();
                    getData();
                    mLoadingView.showRefreshLoading();
                } else if (footerState == 1108) {
                    showBottomReplyView();
                }
            }
        });

        // The loader calls loadMore only while isLoading is false and canLoadMore is true; a
        // threshold of 0 means no rows of advance before triggering.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new LoadMoreCallback() {
            @Override
            public int getThreshold() {
                return 0;
            }

            @Override
            public boolean isLoading() {
                return PayContentVideoDetailActivity.this.loading;
            }

            @Override
            public boolean canLoadMore() {
                return PayContentVideoDetailActivity.this.hasMore;
            }

            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public void loadMore() {
                // Shows footer state 1103 for the duration of the next-page request.
                adapter.setFooterState(1103);
                getData();
            }
        }));
        commentLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showBottomReplyView();
            }
        });

        commentIconLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Moves the list to the comment section; the video and header stay as they are.
                adapter.scrollToComment();
            }
        });

        // The full-page loader is dismissed by onSuc, or replaced by the failure view in
        // showLoadError.
        mLoadingView.showLoading(true);
        getData();
        startHeartbeat();
    }

    /**
     * Turns a loosely typed item payload into a typed entity by serializing the JSONObject back to
     * text and parsing it as clazz. A payload that is not a JSONObject raises ClassCastException
     * and yields null; the return type T is an unchecked cast chosen by the caller.
     */
    public static <T> T getInfoFlowEntity(Object data, Class clazz) {
        try {
            return (T) JSON.parseObject(((JSONObject) data).toJSONString(), clazz);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Sends videoId and the current cursor; success either builds the first page or appends
     * comments, and failure and other return codes both go to showLoadError.
     */
    private void getData() {
        loading = true;
        HttpClient.getInstance().create(VideoService.class).getVideoDetail(videoId, cursor).enqueue(new HttpCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                mLoadingView.dismissLoadingView();
                // Only the first page carries the video header, hot replies and share data; later
                // pages deliver comments alone.
                if (page == 1) {
                    List<ModuleItemEntity> head = entity.getData().getHead();
                    // The first head item holds the video; it is bound to the player and removed
                    // so the adapter receives only the remaining header items.
                    if (head.size() > 0) {
                        InfoFlowVideoEntity videoEntity = getInfoFlowEntity(head.get(0).getData(), InfoFlowVideoEntity.class);
                        bindVideo(videoEntity);
                        head.remove(0);
                    }
                    adapter.addData(head);

                    // Hot replies live under ext, which may be absent, so a missing ext yields
                    // null and skips the section.
                    List<ModuleItemEntity> hotReply = entity.getData().getExt() != null ? entity.getData().getExt().getHot_reply() : null;
                    if (hotReply != null && hotReply.size() > 0) {
                        ModuleItemEntity hotItem = new ModuleItemEntity();
                        hotItem.setLine(0);
                        hotItem.setType(999999);
                        InfoFlowTitleModelEntity titleModelEntity = new InfoFlowTitleModelEntity();
                        titleModelEntity.title = "热门评论";
                        hotItem.setData(titleModelEntity);
                        hotReply.add(0, hotItem);
                        adapter.addData(hotReply);
                    }

                    // The comment feed gets its own title row; with comments present page becomes
                    // 2 and footer 1104 is shown, and without any the footer becomes 1108 and
                    // paging stops.
                    List<ModuleItemEntity> feed = entity.getData().getFeed();
                    if (feed != null && feed.size() > 0) {
                        ModuleItemEntity feedItem = new ModuleItemEntity();
                        feedItem.setLine(0);
                        feedItem.setType(999999);
                        InfoFlowTitleModelEntity titleModelEntity = new InfoFlowTitleModelEntity();
                        titleModelEntity.title = "全部评论";
                        feedItem.setData(titleModelEntity);
                        feed.add(0, feedItem);

                        adapter.addData(feed);
                        page++;
                        hasMore = true;
                        adapter.setFooterState(1104);
                    } else {
                        adapter.setFooterState(1108);
                        hasMore = false;
                    }

                    // Share actions on both players and the share bar are wired only when ext
                    // carries share data, so showShareDialog always has a non-null shareEntity.
                    if (entity.getData().getExt() != null) {
                        shareEntity = entity.getData().getExt().getShare();
                        if (shareEntity != null) {
                            playVideoView.setShareIconVisiable(new DataCallback() {
                                @Override
                                public void getData(Object s) {
                                    showShareDialog();
                                }
                            });
                            webPlayView.setShareIconVisiable(new DataCallback() {
                                @Override
                                public void getData(Object s) {
                                    showShareDialog();
                                }
                            });
                            shareLayout.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    showShareDialog();
                                }
                            });
                        }
                    }

                } else {
                    // Later pages append the feed without a title row; an empty feed ends paging
                    // and sets footer 1105.
                    List<ModuleItemEntity> feed = entity.getData().getFeed();
                    if (feed.size() > 0) {
                        adapter.addData(feed);
                        hasMore = true;
                        page++;
                    } else {
                        hasMore = false;
                        adapter.setFooterState(1105);
                    }
                }
                // The cursor is taken from every successful response, in both branches, so the
                // next request continues after this one.
                cursor = entity.getData().getCursors();
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                // A failed call or a non-success return code both end in the same error handling,
                // chosen by page.
                showLoadError(code);
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> dataEntity, int code) {
                showLoadError(code);
            }

            @Override
            public void onAfter() {
                loading = false;
            }
        });
    }


    /**
     * Uses only the first item, cast to ContentPayVideoInfo, and applies the start progress before
     * playback. A non-empty URL selects the web view; otherwise the native player gets the info
     * and videoId. An empty item list leaves the texts and button listeners unset.
     */
    public final void bindVideo(InfoFlowVideoEntity videoEntity) {
        if (videoEntity.getItems().size() > 0) {
            videoInfo = (ContentPayVideoInfo) videoEntity.getItems().get(0);
            videoInfo.setCurrentProgress(currentProgress);
            if (!StringUtils.isEmpty(videoInfo.getUrl())) {
                webPlayView.setVisibility(View.VISIBLE);
                webPlayView.setData(videoInfo.getUrl());
            } else {
                playVideoView.setVisibility(View.VISIBLE);
                playVideoView.setVideoData(videoInfo, videoId);
            }
            titleView.setText(videoInfo.getTitle());
            // A view count of "0" shows a fixed label instead of the number; for example "125" is
            // shown as 125.
            if (!videoInfo.getView_num().equals("0")) {
                viewCountView.setText(videoInfo.getView_num() + "");
            } else {
                viewCountView.setText("播放");
            }
            descriptionView.setText(videoInfo.getDescription());
            showCommentCount(videoInfo.getReply_num());
            showPraiseState(videoInfo);
            // The comment and praise buttons get their listeners only here, so they act only after
            // a video has been bound.
            commentButton.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    showBottomReplyView();
                }
            });

            praiseButton.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    requestPraise(videoInfo);
                }
            });

            bottomPraiseLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    requestPraise(videoInfo);
                }
            });
        }
    }

    /**
     * Sends a praise for videoId parsed as an Integer. On success the video is marked liked, the
     * server's like count replaces the local one, and both icons refresh; failures and other
     * return codes change nothing.
     */
    public final void requestPraise(ContentPayVideoInfo videoInfo) {
        HttpClient.getInstance().create(VideoService.class).praise(0, Integer.valueOf(videoId)).enqueue(new HttpCallback<BaseEntity<PraiseResult>>() {
            @Override
            public void onSuc(BaseEntity<PraiseResult> entity) {
                videoInfo.setIs_like(true);
                videoInfo.setLike_num(entity.getData().getLike_num());
                showPraiseState(videoInfo);
            }

            @Override
            public void onFail(Call<BaseEntity<PraiseResult>> call, Throwable t, int code) {

            }

            @Override
            public void onOtherRet(BaseEntity<PraiseResult> dataEntity, int code) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Wrapped in try so a failure while showing the error state is printed rather than thrown from
     * the callback.
     */
    public final void showLoadError(int code) {
        try {
            // The first page shows the full-page failure, whose click loads again; later pages
            // switch the footer to retry state 1106.
            if (page == 1) {
                mLoadingView.showFailed(code);
                mLoadingView.setOnFailedClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        mLoadingView.showLoading(true);
                        getData();
                    }
                });
            } else {
                adapter.setFooterState(1106);
                mLoadingView.dismissLoadingView();
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A count of "0" shows a fixed label on the top button and leaves the bottom badge blank; any
     * other value, for example "12", appears in both places.
     */
    public final void showCommentCount(String num) {
        if (!num.equals("0")) {
            commentNumView.setText(num + "");
            bottomCommentNumView.setText(num + "");
        } else {
            commentNumView.setText("评论");
            bottomCommentNumView.setText("");
        }
    }

    /**
     * A liked video shows the selected icon tinted with the main color and colors the count text
     * to match; otherwise both icons revert to the plain icon and the text to #222222. A like
     * count of "0" shows a fixed label instead of the number.
     */
    public final void showPraiseState(ContentPayVideoInfo videoInfo) {
        if (videoInfo.getIs_like()) {
            if (praiseDrawable == null) {
                praiseDrawable = DrawableUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.praise_icon_selected), ConfigHelper.getColorMainInt(mContext));
            }
            praiseIcon.setImageDrawable(praiseDrawable);
            bottomPraiseIcon.setImageDrawable(praiseDrawable);
            praiseNumView.setTextColor(ConfigHelper.getColorMainInt(mContext));
        } else {
            praiseIcon.setImageResource(R.mipmap.praise_icon);
            bottomPraiseIcon.setImageResource(R.mipmap.praise_icon);
            praiseNumView.setTextColor(Color.parseColor("#222222"));
        }
        if (!videoInfo.getLike_num().equals("0")) {
            praiseNumView.setText(videoInfo.getLike_num() + "");
        } else {
            praiseNumView.setText("点赞");
        }
    }

    /**
     * For logged-in users, reports the video to the server once after 15 seconds.
     */
    public final void startHeartbeat() {
        // Guests get no watch report, and refreshRunnable stays null.
        if (!UserManager.getInstance().isLogin()) return;
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // The report's result is ignored in every callback.
                HttpClient.getInstance().create(VideoService.class).reportWatch(Integer.valueOf(videoId)).enqueue(new HttpCallback<BaseEntity<Void>>() {
                    @Override
                    public void onSuc(BaseEntity<Void> entity) {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<Void>> call, Throwable t, int code) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<Void> dataEntity, int code) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
            }
        };
        // 15 * 1000 gives a 15000 ms delay; the runnable does not post itself again.
        TimerUtil.getInstance().postDelayed(refreshRunnable, 15 * 1000);

    }

    @Override
    public void onDestroy() {
        // Cancels a report still waiting when the screen closes before the delay ends.
        TimerUtil.getInstance().removeCallbacks(refreshRunnable);
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // In full screen landscape, back first restores portrait (orientation value 1) and exits
        // full screen instead of closing the activity.
        if (playVideoView.getVisibility() == View.VISIBLE && !playVideoView.isPortrait()) {
            AppStateUtils.getCurrentActivity().setRequestedOrientation(1);
            playVideoView.exitFullScreen();
            return;
        }
        super.onBackPressed();
        // The callback runs after the base back handling and receives videoInfo, which is still
        // null if no video was bound. It is then cleared, so it fires only once and the static
        // field keeps no reference.
        if (callBack != null && needCallBack) {
            callBack.getData(videoInfo);
            callBack = null;
        }
    }

    /**
     * Accepts only events for this video whose type is "comment"; the Integer from parsing videoId
     * is unboxed for the comparison.
     */
    public void onEvent(ReplyInfoEvent replyInfoEvent) {
        if (replyInfoEvent.getSideId() == Integer.valueOf(videoId) && "comment".equals(replyInfoEvent.getType())) {
            showReplyView(replyInfoEvent.getSideId(), replyInfoEvent.getReplyId(), replyInfoEvent.getReplyUsername());

        }
    }

    /**
     * Does nothing while the face-auth limit for check 1 applies. A replyId of 0 posts a top-level
     * comment; a positive one replies to that comment.
     */
    public void showReplyView(final int videoId, final int replyId, String name) {
        if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) return;
        commentView = new VideoCommentView();
        commentView.setType(1);
        commentView.showReply(getSupportFragmentManager(), videoId, replyId, name, "", false, 0);
        commentView.setOnReplySuccessListener(new Function1<PaiReplyCallBackEntity, Unit>() {
            @Override
            public Unit invoke(PaiReplyCallBackEntity paiReplyCallBackEntity) {
                // Replies to an existing comment update every comment adapter whose entity id
                // matches: the reply count string is incremented, for example "4" to "5", and the
                // new reply is appended to the preview.
                if (replyId > 0) {
                    List<VideoCommentAdapter> list = adapter.findAdaptersByType(VideoCommentAdapter.class);
                    for (VideoCommentAdapter commentAdapter : list) {
                        PaiReplyEntity info = commentAdapter.getReplyEntity();
                        if (info.getId() == replyId) {
                            List<PaiReplyEntity> replies = info.getItems();
                            info.setReply_num((Integer.valueOf(info.getReply_num()) + 1) + "");
                            // The inline preview grows only while it shows fewer than 3 replies;
                            // beyond that only the count changes.
                            if (replies.size() < 3) {
                                // Mark replies that carry images with the image tag
                                PaiReplyEntity paiReplyEntity = paiReplyCallBackEntity.getReply().getData();
                                // A reply carrying attachments gets the image tag appended to its
                                // text, unless the tag is already present.
                                if (paiReplyEntity.getAttaches() != null && paiReplyEntity.getAttaches().size() > 0) {
                                    if (!paiReplyEntity.getContent().contains("[图片]")) {
                                        paiReplyEntity.setContent(paiReplyEntity.getContent() + "[图片]");
                                    }

                                }
                                replies.add(paiReplyEntity);
                            }
                            commentAdapter.notifyDataSetChanged();

                        }
                    }
                } else {
                    // A top-level comment goes straight into the list; if the footer said there
                    // were no comments (1108), it switches to 1105.
                    adapter.addReply(paiReplyCallBackEntity.getReply());
                    if (adapter.getFooterState() == 1108) {
                        adapter.setFooterState(1105);
                    }
                }
                // The comment total shown comes from the server's reply response, not from a local
                // count.
                showCommentCount(paiReplyCallBackEntity.getReply_num());

                return Unit.INSTANCE;
            }
        });
    }

    public void showBottomReplyView() {
        // Guests are sent to login instead of getting the comment box.
        if (UserManager.getInstance().isLogin()) {
            // A replyId of 0 opens a top-level comment with a fixed label as the addressee.
            showReplyView(Integer.valueOf(videoId), 0, "楼主");
        } else {
            AgreementNavigator.startLogin(mContext);
        }

    }

    /**
     * The dialog is built once with type 8 and reused, while the share content is rebuilt from the
     * server's share data on each call. It relies on shareEntity being set, which holds because
     * the listeners that call it are wired only when share data is present.
     */
    public void showShareDialog() {
        if (null == shareDialog) {
            shareDialog = new ShareDialog.Builder(mContext, 8).build();
        }
        ShareEntity shareEntity1 = new ShareEntity(videoId + "", shareEntity.getTitle(), shareEntity.getUrl(), shareEntity.getDesc(), shareEntity.getImage(), 8, 0, 0, 1, shareEntity.getDirect());

        LocalShareEntity localShareEntity = new LocalShareEntity(shareEntity.getUrl(), null);
        shareDialog.show(shareEntity1, localShareEntity, null);

    }


}
