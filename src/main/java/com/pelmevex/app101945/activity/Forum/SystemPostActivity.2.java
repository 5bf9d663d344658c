package com.pelmevex.app101945.activity.Forum;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.js.WapAppInterface;
import com.pelmevex.app101945.wedgit.dialog.ChooserDialog;
import com.pelmevex.app101945.wedgit.dialog.MenuDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.util.DrawableUtil;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.share.ShareListener;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.wangjing.utilslibrary.LogUtil;

import user.UserManager;

import sharemenu.ShareMenu;

import account.AccountManager;

import poster.PosterBuilder;

public class SystemPostActivity extends BaseActivity {
    public int fromType;
    public String postTitle;
    public String shareContent;
    public String avatarUrl;
    public String authorName;
    public String shareUrl;
    public ShareMenu shareHelper;
    public String callBackType;
    public MenuDialog loadingView;
    public ImageView imageView;
    public FrameLayout webContainer;
    public WapAppInterface wapAppInterface;
    public ChooserDialog loadingDialog2;
    public String searchText;
    public String postContent;
    public View fullVideoView;
    public int collectState;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    public int nightMode;
    public String shareDescription;
    public int likeState;
    public int commentCount;
    public int forumId2;
    public String sortText;
    public int favoriteState;
    public int shareLevel;
    public IX5WebChromeClient.CustomViewCallback customViewCallback;
    public String shareTitle;
    public String shareImageUrl;
    public JsReplyView jsReplyView;
    public String shareWebUrl;
    public String replyText;
    public int postId;
    public WxParams wxParams;
    public PosterBuilder posterBuilder;
    public String lastFloorId = "0";
    public boolean isLoading = false;
    public int pageNumber = 0;
    public int clickCount = 0;
    public boolean isFromJs = false;
    public String contentText = "";
    public boolean isCollect = false;
    public boolean isShowReplyBox = true;
    public boolean isFirstLoad = false;
    public long lastLoadTime = 0L;
    public boolean hasPackage = false;
    public boolean isFromNewJs = false;

    /**
     * Builds the share menu from the activity's current state and wires its callbacks to this
     * activity.
     */
    private void initShareMenu() {
        // Collect shows unless the collect setting is 0, and report only when shareLevel is 1.
        // Copy link needs a non-empty shareContent.
        ShareMenu.Builder builder = new ShareMenu.Builder(mContext, 0)
                .setCollectVisible(AccountManager.getInstance().getCollectSetting() != 0)
                .setShowReport(shareLevel == 1)
                .setShowCopyLink(!TextUtils.isEmpty(shareContent));
        // While loading, every optional entry is hidden and the menu is built with
        // buildWithMenu(true). Otherwise, refresh appears only on page 0 or below, for a uid equal
        // to forumId2, with refresh setting 1, hasPackage set and no comments. Font size appears
        // only past page 0, and delete only when collectState is 0.
        if (!isLoading) {
            builder.setShowRefresh(pageNumber <= 0 && UserManager.getInstance().getUid() == forumId2 && AccountManager.getInstance().getRefreshSetting() == 1 && hasPackage && commentCount == 0)
                    .setShowFontSize(pageNumber > 0)
                    .setShowDelete(collectState == 0);
            shareHelper = builder.build();
        } else {
            builder.setShowRefresh(false)
                    .setShowFontSize(false)
                    .setShowDelete(false)
                    .setShowSetting(false)
                    .setShowPush(false)
                    .setShowComplain(false)
                    .setShowSearch(false)
                    .setShowForum(false)
                    .setShowBrowse(false)
                    .setShowSave(false).setShowWeb(false);
            shareHelper = builder.buildWithMenu(true);
        }

        // Runs after either branch, since both assign shareHelper before the web view and listener
        // are attached.
        shareHelper.setWebView( getIWebview());
        shareHelper.setShareListener(new ShareListener() {
            @Override
            public void onReplyChanged(int type) {
                super.onReplyChanged(type);
                setReplyBoxState(SystemPostActivity.this, type);
                // Only an inspire state of 1 moves to 2. Any other value is left unchanged.
                if (getInspireState(SystemPostActivity.this) == 1) {
                    setInspireState(SystemPostActivity.this, 2);
                }
                setDisplayState(SystemPostActivity.this, 1);
                resetToDefault(SystemPostActivity.this);
            }

            @Override
            public void onJumpPage() {
                super.onJumpPage();
                //跳页
                getPageJumpDialog(SystemPostActivity.this).getInputView().setText(null);
                // Builds the page label from the current and total page. For example, page 3 of 10
                // gives "当前3/10页".
                String pageStr = "当前" + getCurrentPage(SystemPostActivity.this) + "/" + getTotalPages(SystemPostActivity.this) + "页";
                getPageJumpDialog(SystemPostActivity.this).getPageTextView().setText(pageStr);
                // Mode 4 is SOFT_INPUT_STATE_VISIBLE, so the keyboard opens together with the jump
                // dialog.
                getPageJumpDialog(SystemPostActivity.this).getWindow().setSoftInputMode(4);
                getPageJumpDialog(SystemPostActivity.this).show();


            }

            @Override
            public void onViewModeChanged() {
                super.onViewModeChanged();
                // At scroll position 0 the page mode becomes 1, and anywhere below the top it
                // becomes 0.
                if (getScrollY(SystemPostActivity.this) == 0) {
                    setPageMode(SystemPostActivity.this, 1);
                } else {
                    setPageMode(SystemPostActivity.this, 0);
                }
                refreshReplyState(SystemPostActivity.this);
                reloadReplyList(SystemPostActivity.this);
                resetToDefault(SystemPostActivity.this);

            }

            @Override
            public void onCollectChanged(int type) {
                super.onCollectChanged(type);
                //收藏
                setCollectState(SystemPostActivity.this, type);
                // State 1 tints the icon with the main theme color. Any other state uses grey
                // 666666.
                if (getCollectState2(SystemPostActivity.this) == 1) {
                    imvCollect.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(contextForReload(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected),
                            ConfigHelper.getColorMainInt(contextForStatus(SystemPostActivity.this))));
                } else {
                    imvCollect.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(contextForIcon(SystemPostActivity.this), R.mipmap.ic_forum_collection_unselected),
                            ContextCompat.getColor(contextForColor(SystemPostActivity.this), R.color.color_666666)));
                }


            }

            @Override
            public void onClose() {
                super.onClose();
                //关闭
                finish();
            }

            @Override
            public void onTabChanged(int type) {
                super.onTabChanged(type);
                setSelectedTab(SystemPostActivity.this, type);
                setDisplayState(SystemPostActivity.this, 1);
                resetToDefault(SystemPostActivity.this);
            }

            @Override
            public void onSortChanged() {
                super.onSortChanged();
                refreshReplyState(SystemPostActivity.this);
                reloadReplyList(SystemPostActivity.this);
                resetToDefault(SystemPostActivity.this);
            }

            @Override
            public void onLoaded() {
                super.onLoaded();
                // Logs the current time in milliseconds under the load-timing tag.
                LogUtil.e("cost_time_load", System.currentTimeMillis() + "");
                if (isVideoPlaying(SystemPostActivity.this)) {
                    // While a video is playing, a fixed thread URL is shared instead of the
                    // current page URL.
                    loadShareWeb("https://forum.example/wap/thread/view-thread/tid/211583/share_user_id/1730");
                } else {
                    loadShareWeb(getPageUrl(SystemPostActivity.this));
                }
            }

        });

    }

    // Static accessors used from callbacks outside the activity's own methods
    public static int getPostId(SystemPostActivity activity) {
        return activity.postId;
    }

    public static boolean handleOverrideUrlLoading(SystemPostActivity activity, android.webkit.WebResourceRequest request) {
        return activity.afterShouldOverrideUrlLoading(request);
    }

    public static Context getActivityContext(SystemPostActivity activity) {
        return activity.mContext;
    }
}
