package com.pelmevex.app101945.activity.Forum;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.js.WapAppInterface;
import com.pelmevex.app101945.util.TrackUtil;
import com.pelmevex.app101945.wedgit.PostAwardTip;
import com.pelmevex.app101945.wedgit.PostBottomRedPacket;
import com.pelmevex.app101945.wedgit.dialog.PhotoDialog;
import com.pelmevex.app101945.wedgit.dialog.ChooserDialog;
import com.pelmevex.app101945.wedgit.dialog.MenuDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.forum.Params;
import com.qianfanyun.base.entity.forum.PostData;
import com.qianfanyun.base.util.DrawableUtil;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtil;

import image.ImageHelper;
import java.util.HashMap;
import java.util.Map;

import callback.HttpCallback;
import config.ApiConfig;
import constant.AppConstants;
import http.HttpClient;
import manager.AccountManager;
import poster.PosterHelper;
import retrofit2.Call;
import service.ForumApi;
import storage.ConfigManager;
import user.UserManager;
import web.WebHelper;

/**
 * Post detail screen: requests the post, renders its HTML in the web view and sets up the bottom
 * like, comment, collect and share bar from the returned params.
 */
public class SystemPostActivity extends BaseActivity {
    /**
     * These two flags are static, so the praise tip and the share tip each appear at most once per
     * process, shared by every instance of this screen.
     */
    public static boolean hasShowPraise;
    public static boolean hasShowShareIcon;
    public String authorName;
    public String avatarUrl;
    public int userType;
    public boolean refreshing;
    public String shareLink;
    public String shareImage;
    public WebHelper webHelper;
    public ViewStub failedViewStub;
    public WebView webView;
    public PosterHelper posterHelper;
    public MenuDialog menuDialog;
    public ImageView imageView;
    public FrameLayout webContainer;
    public WapAppInterface wapAppInterface;
    public ChooserDialog loadingDialog2;
    public String shareTitle;
    public String shareContent;
    public int extraCode;
    public int extraFlag;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;//分享图标
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    @BindView(R.id.imv_red_packet)
    ImageView imvRedPacket;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    public float downY;
    public PhotoDialog photoDialog;
    public String shareUrl;
    @BindView(R.id.ll_say_post)
    RLinearLayout llWriteComment;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;//点赞评论分享
    public int forumState;
    public String threadTitle;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;//帖子底部红包相关
    @BindView(R.id.post_comment)
    RelativeLayout post_comment;//评论
    @BindView(R.id.post_share)
    RelativeLayout post_share;//分享
    @BindView(R.id.post_share_num)
    TextView post_share_num;//分享数量
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;//点赞数量
    @BindView(R.id.praise_tip)
    PostAwardTip praise_tip;//点赞提醒
    public int likeState;
    public int collectState;
    public long lastClickTime;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;//收藏
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;//点赞
    public int replyCount;
    public WebChromeClient.CustomViewCallback customViewCallback;
    @BindView(R.id.share_tip)
    PostAwardTip share_tip;//分享领红包提示
    public String authorName2;
    public IX5WebChromeClient.CustomViewCallback x5CustomViewCallback;
    @BindView(R.id.tv_say_post)
    TextView tvWriteComment;//写评论
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    public JsReplyView jsReplyView;
    public String shareContent2;
    public ReplyConfig replyConfig;
    public String posterUrl;
    public ImageHelper imageLoader;
    public int shareMode;
    public WxParams wxParams;
    public String threadId = null;
    public String lastFloorId = "0";
    public boolean hasJsCallback = false;
    public int forumId = 0;
    public boolean canReply = true;
    public String extraText = "";
    public boolean isFullScreen = false;
    public boolean isLoaded = false;
    public boolean needReload = false;
    public boolean isEditable = true;
    public boolean isFirstLoad = true;
    public boolean isPaused = false;
    public int anonymousFlag = 0;
    public int pageStep = 2;
    public int postState = 0;
    public int currentPage = 1;
    public int pageCount = 1;
    /**
     * Created when the activity is constructed and bound to that thread's Looper; the 5000 ms
     * runnables that hide the share and praise tips are posted through it.
     */
    public Handler handler = new Handler();
    public long lastRefreshTime = 0L;
    public int floorIndex = 0;
    public boolean isPosterShown = false;
    public boolean hasPackage = false;
    public long enterTime = 0L;
    public boolean hasLoadedPage = false;
    public boolean hasReported = false;

    //请求帖子详情，加载网页内容并刷新底部栏
    private void loadPostData() {
        try {
            // isEditable starts true, so only the first call shows the loading view; it is set
            // false here, and later reloads run without the spinner.
            if (isEditable) {
                if (mLoadingView != null) {
                    mLoadingView.showLoading(true);
                }
                isEditable = false;
            }
            // The server expects 0 for logged out and 1 for any non-zero login state.
            int isLogin = AccountManager.getInstance().getLoginState() == 0 ? 0 : 1;  //是否登陆（0否  1是）
            Map<String, String> mHeaderMaps = new HashMap<>();
            mHeaderMaps.put("screen-width", AppConstants.SCREEN_WIDTH);
            // The try around this covers only building and enqueueing the request; the callbacks
            // below run later, outside it, so an exception inside them is not caught here.
            HttpClient.getInstance()
                    .create(ForumApi.class)
                    .getPostDetail(mHeaderMaps, threadId, currentPage, anonymousFlag, postState, pageStep, isLogin,
                            lastFloorId, floorIndex).enqueue(new HttpCallback<BaseEntity<PostData>>() {
                @Override
                public void onAfter() {
                }

                @Override
                public void onFail(Call<BaseEntity<PostData>> call, Throwable t, int reqId) {
                    // When the failed-status view exists, the spinner is replaced by a failure
                    // view carrying reqId, and its retry click calls getAllParams.
                    if (null != SystemPostActivity.getFailCheckView(SystemPostActivity.this)) {
                        SystemPostActivity.getFailLoadingView(SystemPostActivity.this).dismissLoadingView();
                        SystemPostActivity.getFailedStatusView(SystemPostActivity.this).showFailed(reqId);
                        SystemPostActivity.getFailedStatusButton(SystemPostActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemPostActivity.getAllParams(SystemPostActivity.this);
                            }
                        });
                    }

                }

                @Override
                public void onSuc(BaseEntity<PostData> response) {
                    if (null != SystemPostActivity.getSuccessCheckView(SystemPostActivity.this)) {
                        SystemPostActivity.getStatusSuccessLoading(SystemPostActivity.this).dismissLoadingView();
                    }
                        // getData() is read without a null check, so a successful response must
                        // carry a data object. Empty HTML skips every bar update and only reaches
                        // the log and refreshLikeCount at the end.
                        if (!TextUtils.isEmpty(response.getData().getData())) {
                            // Returning here also skips the trailing log and refreshLikeCount, not
                            // just the page load.
                            if (webContainer == null) {
                                return;
                            }
                            String baseUrlNew = AccountManager.getInstance().getBaseUrl();
                            // The base URL resolves relative links and assets in the HTML; when
                            // the account has no base URL, ApiConfig.BASE_URL plus "v5_0/" is used
                            // instead.
                            if (TextUtils.isEmpty(baseUrlNew))
                                SystemPostActivity.getIWebview(SystemPostActivity.this).loadDataWithBaseURL(ApiConfig.BASE_URL + "v5_0/", "" + response.getData().getData(), "text/html", "utf-8", null);
                            else
                                SystemPostActivity.getIWebview(SystemPostActivity.this).loadDataWithBaseURL(baseUrlNew, "" + response.getData().getData(), "text/html", "utf-8", null);
                            Params params = response.getData().getParams();
                            SystemPostActivity.setRefreshing(SystemPostActivity.this, params.getRetweet());
                            // A deleted post hides share, collect and the whole bottom bar and
                            // skips the params block below; the post_share visibility at the end
                            // is still applied.
                            if (params.getIs_delete() == 1) {

                                icon_share.setVisibility(View.GONE);
                                rlCollect.setVisibility(View.GONE);
                                ll_bottom.setVisibility(View.GONE);
                            } else {

                                rlCollect.setVisibility(View.VISIBLE);
                                ll_bottom.setVisibility(View.VISIBLE);
                                SystemPostActivity.setThreadId(SystemPostActivity.this, "" + params.getTid());
                                SystemPostActivity.setFid(SystemPostActivity.this, params.getFid());
                                SystemPostActivity.setForumState(SystemPostActivity.this, params.getIs_anonymous());
                                SystemPostActivity.getWapAppInterface(SystemPostActivity.this).setFid(SystemPostActivity.getPageNumber(SystemPostActivity.this));
                                SystemPostActivity.setTouid(SystemPostActivity.this, params.getTouid());
                                SystemPostActivity.getWapAppInterface(SystemPostActivity.this).setAuthorId(SystemPostActivity.getForumType(SystemPostActivity.this));
                                SystemPostActivity.getWapAppInterface(SystemPostActivity.this).setAnonymous(SystemPostActivity.getForumState(SystemPostActivity.this));
                                SystemPostActivity.getWapAppInterface(SystemPostActivity.this).setTid(params.getTid());
                                SystemPostActivity.setThreadTitle(SystemPostActivity.this, params.getThreadTitle());
                                SystemPostActivity.setLikeState(SystemPostActivity.this, params.getIsping());//点赞
                                // setLikeState must run first, because the praise helper reads the
                                // value back through getLikeState.
                                SystemPostActivity.getPraiseHelper(SystemPostActivity.this).setPraiseState(SystemPostActivity.getLikeState(SystemPostActivity.this));
                                SystemPostActivity.setCollectState(SystemPostActivity.this, params.getIsfavor());
                                SystemPostActivity.setShareLink(SystemPostActivity.this, params.getSharelink());
                                SystemPostActivity.setShareImage(SystemPostActivity.this, params.getShareimg());
                                SystemPostActivity.setShareTitle(SystemPostActivity.this, params.getShareTitle());
                                SystemPostActivity.setShareContent(SystemPostActivity.this, params.getSharecontent());
                                SystemPostActivity.setWxMiniProgram(SystemPostActivity.this, params.getWxMiniProgram());
                                SystemPostActivity.setReferrerUrl(SystemPostActivity.this, "" + params.getReplies());
                                SystemPostActivity.setTotalReplies(SystemPostActivity.this, params.getTotalReplies());
                                SystemPostActivity.setTotalPages(SystemPostActivity.this, params.getTotalpages());//总页数
                                SystemPostActivity.setCanDelete(SystemPostActivity.this, params.getIs_can_del());
                                SystemPostActivity.setReplyPage(SystemPostActivity.this, params.getPackage_id());
                                SystemPostActivity.setReplyPageSize(SystemPostActivity.this, params.getPackage_status());
                                SystemPostActivity.setDirect(SystemPostActivity.this, params.getDirect());
                                SystemPostActivity.setAllowEditUrl(SystemPostActivity.this, params.getAllow_edit_url());
                                SystemPostActivity.setAuthor(SystemPostActivity.this, params.getAuthor());
                                SystemPostActivity.setSharePosterUrl(SystemPostActivity.this, params.getShare_poster_url());
                                SystemPostActivity.setForumId(SystemPostActivity.this, params.getIs_hot_pings());
                                SystemPostActivity.setReplyCount(SystemPostActivity.this, params.getIs_hide_poster());
                                SystemPostActivity.setFullVideoState(SystemPostActivity.this, params.getIs_hide_poster_content());
                                //获取是否展示点赞，回复，分享上方的icon
                                if (params.getIfcheck() == 1) {
                                    icon_share.setVisibility(View.VISIBLE);
                                } else {
                                    if (!TextUtils.isEmpty(SystemPostActivity.getShareTitle(SystemPostActivity.this))) {
                                        icon_share.setVisibility(View.VISIBLE);
                                    } else {
                                        icon_share.setVisibility(View.GONE);
                                    }
                                }
                                SystemPostActivity.applyParams(SystemPostActivity.this, params);
                                // INVISIBLE rather than GONE, so tv_reply_num keeps its space in
                                // the layout when the value is 0.
                                if (SystemPostActivity.getCollectState(SystemPostActivity.this) == 0) {
                                    tv_reply_num.setVisibility(View.INVISIBLE);
                                } else {
                                    tv_reply_num.setVisibility(View.VISIBLE);
                                    tv_reply_num.setText(SystemPostActivity.encodePageText(SystemPostActivity.this, SystemPostActivity.getCollectState(SystemPostActivity.this) + ""));
                                    SystemPostActivity.refreshLikeCount(SystemPostActivity.this);
                                }
                                // A like count of 0 is hidden with GONE, and any other value is
                                // shown as text.
                                if(params.getPingnum()==0){
                                    post_zan_num.setVisibility(View.GONE);
                                }else {
                                    post_zan_num.setVisibility(View.VISIBLE);
                                    post_zan_num.setText(SystemPostActivity.encodePageText(SystemPostActivity.this, params.getPingnum()+""));
                                    SystemPostActivity.refreshLikeCount(SystemPostActivity.this);
                                }

                                LogUtil.e("Client_get_paramsEvent", "totalPages==>" + SystemPostActivity.getTotalPages(SystemPostActivity.this));
                                // Only 1 and 0 change the icon: 1 is the selected icon tinted with
                                // the skin's main color, 0 is the plain unselected icon, and any
                                // other value leaves the current image.
                                if (SystemPostActivity.getLikeState(SystemPostActivity.this) == 1) {
                                    imageView.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getLikeContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(SystemPostActivity.getLikeColorContext(SystemPostActivity.this))));
                                } else if (SystemPostActivity.getLikeState(SystemPostActivity.this) == 0) {
                                    imageView.setImageResource(R.mipmap.ic_forum_like_unselected);
                                }
                                SystemPostActivity.adjustScrollPosition(SystemPostActivity.this, SystemPostActivity.getTotalPages(SystemPostActivity.this), SystemPostActivity.getPageCount(SystemPostActivity.this));
                                if (SystemPostActivity.getCollectState2(SystemPostActivity.this) == 1) {
                                    imvCollect.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getCollectContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected), ConfigHelper.getColorMainInt(SystemPostActivity.getCollectColorContext(SystemPostActivity.this))));
                                } else {
                                    imvCollect.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getUncollectContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(SystemPostActivity.getUncollectColorContext(SystemPostActivity.this), R.color.color_666666)));
                                }
                                ConfigManager.getInstance().putInt("author_id", SystemPostActivity.getForumType(SystemPostActivity.this));
                                //分享小红点
                                if (UserManager.getInstance().isLogin() && SystemPostActivity.getForumType(SystemPostActivity.this) == UserManager.getInstance().getUid() && AccountManager.getInstance().getShareRedPointOpen() == 1 && !ConfigManager.getInstance().getBoolean("forum_has_show_share_red_point", false) && SystemPostActivity.getForumState(SystemPostActivity.this) == 0) {
                                    imvShareNew.setVisibility(View.VISIBLE);
                                } else {
                                    imvShareNew.setVisibility(View.GONE);
                                }
                                // Share modes: 0 shows only a non-zero share count; 2 shows the
                                // empty red packet icon when the count is missing or 0; 1 does the
                                // same with the full red packet icon and can also show the share
                                // tip. Other values leave these views unchanged.
                                if (SystemPostActivity.getShareMode(SystemPostActivity.this) == 0) {
                                    imvRedPacket.setVisibility(View.GONE);
                                    if (StringUtils.isEmpty(params.getShare_help_num())) {
                                        post_share_num.setVisibility(View.GONE);
                                    } else {
                                        // A non-empty share_help_num must be a decimal integer
                                        // string, because Integer.valueOf throws
                                        // NumberFormatException on anything else, for example
                                        // "12a".
                                        if (Integer.valueOf(params.getShare_help_num())==0) {
                                            post_share_num.setVisibility(View.GONE);
                                        } else {
                                            post_share_num.setVisibility(View.VISIBLE);
                                            post_share_num.setText(SystemPostActivity.encodePageText(SystemPostActivity.this, params.getShare_help_num()));
                                        }
                                    }
                                    share_tip.setVisibility(View.GONE);
                                } else if (SystemPostActivity.getShareMode(SystemPostActivity.this) == 2) {
                                    share_tip.setVisibility(View.GONE);
                                    if (StringUtils.isEmpty(params.getShare_help_num())) {
                                        imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet_empty);
                                        imvRedPacket.setVisibility(View.VISIBLE);
                                        post_share_num.setVisibility(View.GONE);
                                    } else {
                                        if (Integer.valueOf(params.getShare_help_num())==0) {
                                            imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet_empty);
                                            imvRedPacket.setVisibility(View.VISIBLE);
                                            post_share_num.setVisibility(View.GONE);
                                        } else {
                                            post_share_num.setVisibility(View.VISIBLE);
                                            imvRedPacket.setVisibility(View.GONE);
                                            post_share_num.setText(SystemPostActivity.encodePageText(SystemPostActivity.this, params.getShare_help_num()));
                                        }
                                    }
                                } else if (SystemPostActivity.getShareMode(SystemPostActivity.this) == 1) {
                                    // The share tip needs both the static flag still false and the
                                    // hide-red-packet setting at 0. It hides itself 5000 ms later,
                                    // and the flag is set at once, so other instances of this
                                    // screen do not show it again.
                                    if (!hasShowShareIcon && AccountManager.getInstance().getHideRedPacket() == 0) {
                                        share_tip.setVisibility(View.VISIBLE);
                                        share_tip.setText("分享领红包");
                                        SystemPostActivity.getHandler(SystemPostActivity.this).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                share_tip.setVisibility(View.GONE);
                                            }
                                        }, 5000);
                                        hasShowShareIcon = true;
                                    } else {
                                        share_tip.setVisibility(View.GONE);
                                    }
                                    if (StringUtils.isEmpty(params.getShare_help_num())) {
                                        imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet);
                                        imvRedPacket.setVisibility(View.VISIBLE);
                                        post_share_num.setVisibility(View.GONE);
                                    } else {
                                        if (Integer.valueOf(params.getShare_help_num())==0) {
                                            imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet);
                                            imvRedPacket.setVisibility(View.VISIBLE);
                                            post_share_num.setVisibility(View.GONE);
                                        } else {
                                            post_share_num.setVisibility(View.VISIBLE);
                                            imvRedPacket.setVisibility(View.GONE);
                                            post_share_num.setText(SystemPostActivity.encodePageText(SystemPostActivity.this, params.getShare_help_num()));
                                        }
                                    }
                                }

                                // Only package_open equal to 1 counts as having a package; any
                                // other value clears hasPackage.
                                if (params.package_open == 1) {
                                    hasPackage = true;
                                } else {
                                    hasPackage = false;
                                }
                                // This rule is narrower than the icon_share one: setShowShare gets
                                // true only when ifcheck is 0 and a share title is present, so
                                // ifcheck 1 gives false here even though the icons are visible.
                                if (params.getIfcheck() == 0 && !TextUtils.isEmpty(SystemPostActivity.getShareTitle(SystemPostActivity.this))) {
                                    SystemPostActivity.setShowShare(SystemPostActivity.this, true);
                                } else {
                                    SystemPostActivity.setShowShare(SystemPostActivity.this, false);
                                }
                                SystemPostActivity.refreshSortView(SystemPostActivity.this);
                                // The floating frame and the reply-task tip are set up only while
                                // the hide-red-packet setting is 0; otherwise postBottomRedPacket
                                // keeps its previous state.
                                if (AccountManager.getInstance().getHideRedPacket() == 0) {
                                    postBottomRedPacket.setFloatFrame(params.getShow_float_frame(), params.getFloat_frame_icon(), params.getFloat_frame_direct());
                                    if (params.getTask_reply_info()!=null) {
                                        //点赞有礼
                                        postBottomRedPacket.setTaskReplyInfo(params.getTask_reply_info());
                                        postBottomRedPacket.showTaskReplyTip(params.getTask_reply_info());
                                        // The praise tip appears only when ping_open is 1, the
                                        // share tip is not currently visible and the static
                                        // hasShowPraise is still false. Because the share tip is
                                        // shown first above, the two tips are never both shown by
                                        // one response.
                                        if (params.getTask_reply_info().ping_open == 1&&share_tip.getVisibility() != View.VISIBLE&&!hasShowPraise) {
                                            praise_tip.setText("点赞有礼");
                                            praise_tip.setVisibility(View.VISIBLE);
                                            SystemPostActivity.getHandler(SystemPostActivity.this).postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    praise_tip.setVisibility(View.GONE);
                                                }
                                            }, 5000);
                                            hasShowPraise = true;

                                        } else {
                                            praise_tip.setVisibility(View.GONE);
                                        }
                                    }

                                }
                                // Tracking runs in its own try, so a failure there does not stop
                                // the like and reply controls below from being set up.
                                try {
                                    TrackUtil.getInstance().track(1, SystemPostActivity.getPostIdValue(SystemPostActivity.this), SystemPostActivity.getPageNumber(SystemPostActivity.this));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (params.getAllow_like() == 1) {
                                    rl_forum_detail_like.setVisibility(View.VISIBLE);
                                } else {
                                    rl_forum_detail_like.setVisibility(View.GONE);
                                }
                                // When replies are allowed, the hint is the configured reply hint,
                                // falling back to the default text if empty. Otherwise the
                                // forbid-reply hint is shown and the write box is disabled.
                                if (params.getAllow_reply() == 1) {
                                    post_comment.setVisibility(View.VISIBLE);
                                    String reply_content= AccountManager.getInstance().getReplyHint();
                                    if (StringUtils.isEmpty(reply_content)) {
                                        tvWriteComment.setText("说点什么吧...");
                                    }else {
                                        tvWriteComment.setText(reply_content);
                                    }
                                    llWriteComment.setEnabled(true);
                                } else {
                                    post_comment.setVisibility(View.GONE);
                                    tvWriteComment.setText(AccountManager.getInstance().getForbidReplyHint());
                                    llWriteComment.setEnabled(false);
                                }
                            }
                            // Same visibility rule as icon_share, applied to post_share. It runs
                            // for deleted posts too, because it sits outside the is_delete branch.
                            if (params.getIfcheck() == 1) {
                                post_share.setVisibility(View.VISIBLE);
                            } else {
                                if (!TextUtils.isEmpty(SystemPostActivity.getShareTitle(SystemPostActivity.this))) {
                                    post_share.setVisibility(View.VISIBLE);
                                } else {
                                    post_share.setVisibility(View.GONE);
                                }
                            }
                        }
                    // Reached for every successful response except the early return on a missing
                    // webContainer, and it reads getData() again without a null check.
                    LogUtil.e("onResponse", "" + response.getData().getData());
                        SystemPostActivity.refreshLikeCount(SystemPostActivity.this);
                }
                @Override
                public void onOtherRet(BaseEntity<PostData> response, int code) {
                    // A non-success return code gets the same handling as a network failure: the
                    // failure view shows the code, and retry calls getAllParams.
                    if (null != SystemPostActivity.getOtherCheckView(SystemPostActivity.this)) {
                        SystemPostActivity.getStatusOtherLoading(SystemPostActivity.this).dismissLoadingView();
                        SystemPostActivity.getFailedOtherStatusView(SystemPostActivity.this).showFailed(code);
                        SystemPostActivity.getFailedOtherStatusButton(SystemPostActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemPostActivity.getAllParams(SystemPostActivity.this);
                            }
                        });
                    }
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors take the activity explicitly and return its fields or results directly.
     */
    public static boolean isPageLoaded(SystemPostActivity activity) {
        return activity.hasLoadedPage;
    }

    public static boolean overrideRequest(SystemPostActivity activity, WebResourceRequest request) {
        return activity.shouldOverrideRequest(request);
    }

    /**
     * getActivityContext and getHostContext both return the same mContext.
     */
    public static Context getActivityContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static WxParams getWxParams(SystemPostActivity activity) {
        return activity.wxParams;
    }

    public static boolean overrideUrlLoading(SystemPostActivity activity, String url) {
        return activity.afterShouldOverrideUrlLoading(url);
    }

    public static Context getHostContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static IX5WebChromeClient.CustomViewCallback getX5CustomViewCallback(SystemPostActivity activity) {
        return activity.x5CustomViewCallback;
    }
}
