package com.pelmevex.app101945.activity.Forum;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.js.WapAppInterface;
import com.pelmevex.app101945.js.system.SystemCookieUtil;
import com.pelmevex.app101945.webviewlibrary.WebViewHelper;
import com.pelmevex.app101945.wedgit.PostBottomRedPacket;
import com.pelmevex.app101945.wedgit.dialog.PhotoDialog;
import com.pelmevex.app101945.wedgit.dialog.ChooserDialog;
import com.pelmevex.app101945.wedgit.dialog.MenuDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.event.pai.PaiPostLikeEvent;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.DrawableUtil;
import com.qianfanyun.base.util.PostPermissionUtil;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.collect.CollectToastUtil;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.wangjing.dbhelper.model.ForumViewStateEntity;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtil;

import account.UserManager;

import api.ForumApi;

import callback.HttpCallback;

import common.DialogFactory;
import common.ShareHelper;

import config.ConfigManager;

import database.DbManager;

import image.ImageHelper;

import java.net.MalformedURLException;
import java.net.URL;

import jsbridge.JsHelper;

import net.HttpClient;

import poster.PosterBuilder;

import retrofit2.Call;

import setting.AccountManager;
import setting.BaseSettingListener;

import viewstate.ForumViewStateHelper;

public class SystemPostActivity extends BaseActivity {

    public static final int LOGIN_REQUEST_CODE = 3;

    public String threadId = null;

    public FrameLayout webContainer;
    public ImageView imageView;
    public int clickCount = 0;
    public int pageNumber = 0;
    public boolean isFollowing = false;

    public boolean canReply = true;
    public ShareHelper shareHelper;
    public String pageUrl;
    public String searchText = "";


    public boolean favoriteRequesting = false;

    public PosterBuilder posterBuilder;
    public boolean commentEnabled = false;
    public boolean canScroll = true;
    public boolean canShare = false;

    public int postState = 0;
    public boolean isAnonymous = false;
    public int floorIndex = 0;
    public boolean hasPendingReply = false;
    public String shareTitle;
    public String shareContent;
    public WxParams wxParams;

    public boolean isFromNewJs = false;
    public int likeState;
    public String lastFloorId = "0";
    public int collectState2;
    public int commentCount;
    public String authorName;
    public PaiPublishZhuanFaEntity paiPublishEntity;
    public String shareUrl;

    public int forumId2;
    public int postId;
    public String authorName2;
    public int extraCode;
    public int extraFlag;
    public String extraText;

    public ProgressDialog loadingDialog;
    public MenuDialog menuDialog;
    public String shareUrl2;
    public String shareContent2;
    public JsReplyView jsReplyView;
    public ReplyConfig replyConfig;
    public WapAppInterface wapAppInterface;

    public ImageHelper imageLoader;
    public String imageTag;
    public String authorName3;
    public int fullVideoState;
    public View fullVideoView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public IX5WebChromeClient.CustomViewCallback customViewCallback2;
    public PhotoDialog photoDialog;
    public int forumId;

    public ChooserDialog chooserDialog;

    public long startTime;
    public boolean isSharingPaiPost = false;
    public boolean fitsSystemWindows;
    public int rootPaddingTop;
    @BindView(R.id.imv_video_back)
    ImageView imvVideoBack;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.post_comment)
    RelativeLayout post_comment;
    @BindView(R.id.post_share)
    RelativeLayout post_share;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;

    /**
     * 文件选择回调
     */
    public final boolean showFileChooser(android.webkit.ValueCallback<Uri[]> filePathCallback,
                                    WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtil.e("onShowFileChooser==>", "执行了");
        if (photoDialog == null) {
            initFileChooseDialog();
        }
        photoDialog.setFilePathCallback(filePathCallback, fileChooserParams);
        photoDialog.show();
        return true;
    }

    public final boolean showX5FileChooser(ValueCallback<Uri[]> filePathCallback,
                                      com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtil.e("onShowFileChooser==>", "执行了");
        if (photoDialog == null) {
            initFileChooseDialog();
        }
        photoDialog.setX5FilePathCallback(filePathCallback, fileChooserParams);
        photoDialog.show();
        return true;
    }


    /**
     * 获取Page总数，每页10条
     */
    public final int calcPageCount(int replies) {
        if (replies == 0) {
            return 1;
        }
        if (replies % 10 > 0) {
            return replies / 10 + 1;
        } else {
            return replies / 10;
        }
    }

    /**
     * 打赏跳转
     */
    public final void jumpToReward() {
        getIWebview().loadUrl("javascript:client_reward_jump()");
    }
    /**
     * 切换软键盘
     */
    public final void toggleSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 调整按钮的宽度
     */
    public final void adjustButtonWidths() {
        float ratio = 0.41551247f;
        float buttonWidth = (DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(mContext, 43f)) *
                ratio / 3f;

        ViewGroup.LayoutParams commentLp = post_comment.getLayoutParams();
        commentLp.width = ((int) buttonWidth);
        post_comment.setLayoutParams(commentLp);

        ViewGroup.LayoutParams shareLp = rl_forum_detail_like.getLayoutParams();
        shareLp.width = ((int) buttonWidth);
        rl_forum_detail_like.setLayoutParams(shareLp);

        ViewGroup.LayoutParams moreDetailLp = post_share.getLayoutParams();
        moreDetailLp.width = ((int) buttonWidth);
        post_share.setLayoutParams(moreDetailLp);
    }

    public final void checkSettingsAndLoad() {
        if (TextUtils.isEmpty(AccountManager.getInstance().getSiteUrl())
                || TextUtils.isEmpty(AccountManager.getInstance().getSiteDomain())
                || SystemCookieUtil.getAllowdomainsIsEmpty()) {
            AccountManager.getInstance().fetchBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    if (success) {
                        try {
                            startLoadPostData(SystemPostActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (getLoadingView(SystemPostActivity.this) != null) {
                        getLoadingViewToHide(SystemPostActivity.this).dismissLoadingView();
                        getLoadingViewToFail(SystemPostActivity.this).showFailed(9999);
                        getLoadingViewForRetry(SystemPostActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                resetToDefault(SystemPostActivity.this);
                            }
                        });
                    }
                }
            });
        } else {
            loadPostData();
        }
    }

    public final void showLoading(String text) {
        if (DialogFactory.isEnabled()) {
            loadingDialog = ProgressDialog.show(mContext, null, text);
        } else {
            loadingDialog = ProgressDialog.show(mContext, null, text);
        }
    }

    //全屏显示视频
    public final void enterFullscreenVideo(View view) {
        if (WebViewHelper.needVideoBackButton()) {
            imvVideoBack.setVisibility(View.VISIBLE);
            imvVideoBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitFullscreenVideo(SystemPostActivity.this);
                }
            });
        }
        fullVideoView = view;
        fullVideoView.setVisibility(View.GONE);
        fitsSystemWindows = rel_root.getFitsSystemWindows();
        rootPaddingTop = rel_root.getPaddingTop();
        rel_root.setFitsSystemWindows(false);
        rel_root.setPadding(0, 0, 0, 0);

        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION /*hide navigation bar*/
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        frameFullVideoContent.removeAllViews();
        frameFullVideoContent.addView(view);
        frame_full_video.setVisibility(View.VISIBLE);
        fl_all.setVisibility(View.GONE);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//清除非全屏的flag
    }

    /**
     * 超过一万时以w为单位显示，解析失败时原样返回
     */
    public final String formatCount(String tmp) {
        try {
            int value = Integer.parseInt(tmp);
            if (value >= 10000) {
                return String.format("%.1f", value / 10000f) + "w";
            } else
                return value + "";
        } catch (Exception e) {
            e.printStackTrace();
            return tmp;
        }
    }

    //通过url解析出主机名
    public final String getHostFromUrl(String url_ext) {
        String hostName = "";
        URL url = null;
        try {
            url = new URL(url_ext);
            hostName = url.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return hostName;
    }

    //通过threadID读取保存在数据库中的滑动位置
    public final int getSavedScrollY() {
        ForumViewStateEntity tmp = ForumViewStateHelper.getViewState(Integer.parseInt(threadId));
        if (tmp == null) {
            return 0;
        }
        return tmp.getScrollY();
    }

    public final String getAuthorLabel() {
        if (!TextUtils.isEmpty(authorName)) {
            return "楼主" + "(" + authorName + ")";
        }
        return "楼主";
    }

    public final String getDisplayTitle() {
        return TextUtils.isEmpty(authorName3) ? authorName2 : authorName3;
    }

    //回复楼主
    public final void openReplyDialog() {
        if (!isFastDoubleClick()) {
            if (UserManager.getInstance().isLogin()) {
                if (forumId2 == 0) {
                    Toast.makeText(SystemPostActivity.this.mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                    return;
                }
                canReply = false;
                if (!PostPermissionUtil.check(mContext, LOGIN_REQUEST_CODE)) {

                    return;
                }
                if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) return;

                openCommentDialog("0", "回复 ", getAuthorLabel(), "" + this.postId, null, 1, null);
            } else {
                SystemPostActivity.this.startActivity(new Intent(SystemPostActivity.this, LoginActivity.class));
            }
        }
    }

    public final void setupClickListeners() {
        //分享按钮的点击事件
        post_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountManager.getInstance().getShareMode() == 1) {
                    startShare();
                } else {
                    showShareDialog();
                }
            }
        });
        post_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(getOriginalTid(SystemPostActivity.this)) || getOriginalTid(SystemPostActivity.this).equals("0")) {
                    if (webContainer != null) {
                        setSelected(SystemPostActivity.this, true);
                        setJumpToReply(SystemPostActivity.this, true);
                        getWebview(SystemPostActivity.this).loadUrl("javascript:client_view_reply();");
                    }
                } else {
                    if (webContainer != null) {
                        Intent intent = new Intent(SystemPostActivity.this, SystemPostActivity.class);
                        intent.putExtra("tid", "" + getTid(SystemPostActivity.this));
                        intent.putExtra("toComment", true);
                        SystemPostActivity.this.startActivity(intent);
                    }
                }
            }
        });
    }

//保存滚动位置
    public final void saveScrollPosition() {
        ForumViewStateEntity tmp = ForumViewStateHelper.getViewState(Integer.parseInt(threadId));
        if (tmp == null) {
            ForumViewStateHelper.saveViewState(Integer.parseInt(threadId), getIWebview().getScrollY2(), 1);
        } else {
            tmp.setScrollY(getIWebview().getScrollY2());
            DbManager.getInstance().update(tmp);
        }
    }
//    收藏或取消收藏
    public final void collectPost(int id, int isCollect) {

        HttpClient.getInstance().create(ForumApi.class)
                .collect(id, isCollect)
                .enqueue(new HttpCallback<BaseEntity<CollectResponse>>() {
                    @Override
                    public void onFail(Call<BaseEntity<CollectResponse>> call, Throwable t, int statusCode) {
                    }

                    @Override
                    public void onSuc(BaseEntity<CollectResponse> response) {
                        if (collectState2 == 0) {
                            //收藏成功
                            collectState2 = 1;
                            Drawable drawable= ContextCompat.getDrawable(getAppContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected);
                            drawable = DrawableUtil.tint(drawable, ConfigHelper.getColorMainInt(SystemPostActivity.this.mContext));
                            imvCollect.setImageDrawable(drawable);
                            CollectToastUtil.INSTANCE.show(response.getData().getFavorite(), id, 2);
                            ConfigManager.getInstance().recordCollect(UserManager.getInstance().getUid() + "",id + "", getThreadTitle(SystemPostActivity.this), "4", true);
                        } else {
                            //收藏取消成功
                            collectState2 = 0;
                            Drawable drawable= ContextCompat.getDrawable(SystemPostActivity.this.mContext, R.mipmap.ic_forum_collection_unselected);
                            drawable = DrawableUtil.tint(drawable, ContextCompat.getColor(SystemPostActivity.this.mContext, R.color.color_666666));
                            imvCollect.setImageDrawable(drawable);
                            Toast.makeText(SystemPostActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                            ConfigManager.getInstance().recordCollect(UserManager.getInstance().getUid() + "",id + "", getThreadTitle(SystemPostActivity.this), "4", false);
                        }
                    }

                    @Override
                    public void onAfter() {
                        if (SystemPostActivity.this.isFinishing()) return;
                        if (getProgressDialog(SystemPostActivity.this) != null) {
                            getProgressDialog(SystemPostActivity.this).dismiss();
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<CollectResponse> response, int statusCode) {
                    }
                });
    }
    //点赞或取消点赞，name 为点赞成功后回调的js方法名
    public final void likePost(String name) {
        if (isFollowing) {
            return;
        }

        int tmpIsLike;
        if (likeState == 1) {
            tmpIsLike = 0;
        } else {
            tmpIsLike = 1;
        }

        isFollowing = true;

        final int isLikePost = tmpIsLike;
        HttpClient.getInstance().create(ForumApi.class)
                .thumbsUp(isLikePost, postId + "", "" + threadId, authorName2, 3)
                .enqueue(new HttpCallback<BaseEntity<ThumbsUpEntity>>() {
                    @Override
                    public void onAfter() {
                        setLikeRequesting(SystemPostActivity.this, false);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ThumbsUpEntity>> call, Throwable t, int statusCode) {
                        imageLoader.setState(likeState);
                        setLikeRequesting(SystemPostActivity.this, false);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ThumbsUpEntity> ret, int statusCode) {
                        imageLoader.setState(likeState);
                        if (likeState == 0) {
                            imageView.setImageResource(R.mipmap.ic_forum_like_unselected);
                        } else {
                            Drawable drawable= ContextCompat.getDrawable(getViewContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected);
                            drawable = DrawableUtil.tint(drawable, ConfigHelper.getColorMainInt(getDialogContext(SystemPostActivity.this)));
                            imageView.setImageDrawable(drawable);
                        }
                    }

                    @Override
                    public void onSuc(BaseEntity<ThumbsUpEntity> data) {
                        String uidString = "" + UserManager.getInstance().getUid();
                        String usernameString = "" + UserManager.getInstance().getUserName();
                        String authString = "" + UserManager.getInstance().getAuth();

                        PaiPostLikeEvent postLikeEvent = new PaiPostLikeEvent();
                        postLikeEvent.setFid(Integer.valueOf(getTid(SystemPostActivity.this)));
                        if ((likeState == 0)) {
                            postLikeEvent.setLike(true);
                        } else {
                            postLikeEvent.setLike(false);
                        }
                        MyApplication.getBus().post(postLikeEvent);

                        String tmp;
                        int tmpLong;
                        if ((likeState == 0)) {
                            tmp = post_zan_num.getText().toString();
                            if (StringUtils.isEmpty(tmp)) {
                                tmpLong = 0;
                            } else {
                                tmpLong = Integer.parseInt(post_zan_num.getText().toString());
                            }
                            tmpLong++;
                            post_zan_num.setVisibility(View.VISIBLE);
                            post_zan_num.setText(formatLikeCount(SystemPostActivity.this, String.valueOf(tmpLong)));
                        } else {
                            tmpLong = Integer.parseInt(post_zan_num.getText().toString());
                            tmpLong--;
                            if (tmpLong <= 0) {
                                post_zan_num.setVisibility(View.GONE);
                                post_zan_num.setText("");
                            } else {
                                post_zan_num.setVisibility(View.VISIBLE);
                                post_zan_num.setText(formatLikeCount(SystemPostActivity.this, String.valueOf(tmpLong)));
                            }
                        }
                        refreshLikeCount();

                        if (hasJsLikeCallback(SystemPostActivity.this)) {
                            Drawable drawable= ContextCompat.getDrawable(getPageContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected);
                            drawable = DrawableUtil.tint(drawable, ConfigHelper.getColorMainInt(getWebContext(SystemPostActivity.this)));
                            imageView.setImageDrawable(drawable);
                            String tmpString = name + "(" + uidString + "," + usernameString + "," + authString + ");";

                            JsHelper.callJs(getWebview(SystemPostActivity.this),tmpString);
                        } else {
                            getWebview(SystemPostActivity.this).loadUrl("javascript:client_ping_thread(" + uidString + ",\"" + usernameString + "\",\"" + authString + "\")");
                        }

                        if (likeState == 0) {
                            likeState = 1;
                        } else {
                            likeState = 0;
                        }
                        imageLoader.setState(likeState);

                        if (isLikePost == 1) {
                            ConfigManager.getInstance().recordLike(String.valueOf(UserManager.getInstance().getUid()),getTid(SystemPostActivity.this), getThreadTitle(SystemPostActivity.this), 1, "4");
                        }else {
                            ConfigManager.getInstance().recordLike(String.valueOf(UserManager.getInstance().getUid()),getTid(SystemPostActivity.this), getThreadTitle(SystemPostActivity.this), 2, "4");
                        }

                        if (isLikePost == 1 && data.getData() != null && data.getData().task_info != null) {
                            postBottomRedPacket.setTaskInfo(data.getData().task_info);
                            postBottomRedPacket.showTaskInfo(data.getData().task_info);                        }

                    }
                });
    }
}
