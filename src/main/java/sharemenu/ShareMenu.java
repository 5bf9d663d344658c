/*
 * Collects page flags through setters. Each show variant reduces its input to a manage flag, a
 * title, a link and a LocalShareEntity, and calls open. open builds the list of action codes and
 * opens ShareDialog.sheet with this menu's handler. The sheet reports chosen actions back as
 * Messages carrying those codes: the handler reloads the web view for 1, forwards the others to
 * the ShareListener and closes the sheet. open and the handler share the dialog and webview
 * fields, so setWebView must come before show for refresh to be offered.
 */
package sharemenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.pelmevex.app101945.wedgit.dialog.ShareDialog;
import com.qianfanyun.base.entity.CusShareEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.share.ShareListener;

import java.util.ArrayList;
import java.util.List;

import browser.IWebview;

/**
 * The share and manage menu of a post page, on the app's share sheet (ShareDialog.sheet with
 * ShareManagerAdapter's actions): send the link or open it in the browser, copy it, collect,
 * report, delete the page's thread, refresh the page, and with the manage part jump to a page,
 * only the author's floors and the sort. The page hears the actions through its ShareListener.
 */
public class ShareMenu {

    /**
     * The Builder itself, read on every open, so Builder changes made after build show up in later
     * menus.
     */
    private final Builder options;
    /**
     * Set only by buildWithMenu; it decides whether show(ShareEntity...) adds the manage actions.
     */
    private final boolean withMenu;
    private IWebview webview;
    private ShareListener shareListener;
    /**
     * When set, the link is not passed to the sheet, and with no actions nothing opens.
     */
    private boolean shareHidden;
    private boolean outOpenHidden;
    private List<CusShareEntity> customShareList = new ArrayList<>();
    /**
     * The last sheet opened, kept so the handler can close it after an action.
     */
    private Dialog dialog;

    /** The actions' answers: 1 refresh, 4 deleted, 7 collected (arg1), 12 view mode, 13 sort, 14 jump. */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Reload prefers the X5 view when both are present; with neither, nothing reloads.
            if (msg.what == 1 && webview != null) {
                if (webview.getX5WebView() != null) {
                    webview.getX5WebView().reload();
                } else if (webview.getWebView() != null) {
                    webview.getWebView().reload();
                }
            }
            if (shareListener != null) {
                switch (msg.what) {
                    case 4:
                        shareListener.onClose();
                        break;
                    case 7:
                        shareListener.onCollectChanged(msg.arg1);
                        break;
                    case 12:
                        shareListener.onViewModeChanged();
                        break;
                    case 13:
                        shareListener.onSortChanged();
                        break;
                    case 14:
                        shareListener.onJumpPage();
                        break;
                    default:
                        break;
                }
            }
            // Runs for every message, including codes with no listener case, so any action closes
            // the sheet.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    };

    private ShareMenu(Builder options, boolean withMenu) {
        this.options = options;
        this.withMenu = withMenu;
    }

    public void setWebView(IWebview webview) {
        this.webview = webview;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setShareHidden(boolean shareHidden) {
        this.shareHidden = shareHidden;
    }

    public void setOutOpenHidden(boolean outOpenHidden) {
        this.outOpenHidden = outOpenHidden;
    }

    /** The share targets a page asked for; the menu then shares that page. */
    public void setCustomShareList(List<CusShareEntity> list) {
        // Null becomes an empty list, so the field is never null.
        this.customShareList = list == null ? new ArrayList<CusShareEntity>() : list;
    }

    public void show(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap screenshot) {
        // A null shareEntity gives a null title and link, leaving the sheet without a link.
        open(withMenu, shareEntity == null ? null : shareEntity.getTitle(), shareEntity == null ? null : shareEntity.getLink(),
                localShareEntity);
    }

    public void showWithManage(boolean showManage, boolean showShare, ShareEntity shareEntity, LocalShareEntity localShareEntity,
                               Bitmap screenshot) {
        // With showShare false the title and link are dropped even when shareEntity has them, so
        // only actions can make the sheet open.
        open(showManage, showShare && shareEntity != null ? shareEntity.getTitle() : null,
                showShare && shareEntity != null ? shareEntity.getLink() : null, localShareEntity);
    }

    /** Shares the page the web view shows (the page's own share request). */
    public void show(IWebview webview) {
        // Reads the URL from the view passed in, not the webview field. No LocalShareEntity is
        // given, so collect, report and delete are left out.
        String url = null;
        if (webview != null && webview.getX5WebView() != null) {
            url = webview.getX5WebView().getUrl();
        } else if (webview != null && webview.getWebView() != null) {
            url = webview.getWebView().getUrl();
        }
        open(false, null, url, null);
    }

    private void open(boolean manage, String title, String link, LocalShareEntity local) {
        boolean hasLink = !TextUtils.isEmpty(link);
        List<Integer> actions = new ArrayList<>();
        // Collect, report and delete are offered only with a caller's LocalShareEntity; without
        // one, an entity for the link is made with from set to -1.
        if (local == null) {
            local = new LocalShareEntity(link, null);
            local.setFrom(-1);
        } else {
            if (options.collectVisible) {
                actions.add(7);
            }
            if (options.showReport) {
                actions.add(9);
            }
            if (options.showDelete) {
                actions.add(4);
            }
        }
        if (options.showCopyLink && hasLink) {
            // Inserted at the front so copy link comes first; e.g. with every option and a local
            // entity the list is 2, 7, 9, 4, 1, 14, 12, 13.
            actions.add(0, 2);
        }
        // Needs the webview field, because the handler reloads that view.
        if (options.showRefresh && webview != null) {
            actions.add(1);
        }
        if (manage) {
            actions.add(14);
            actions.add(12);
            actions.add(13);
        }
        // No actions and no link the sheet may share means no dialog opens, and the field keeps
        // the previous dialog.
        if (actions.isEmpty() && (shareHidden || !hasLink)) {
            return;
        }
        // outOpenHidden is passed inverted. The handler is passed so the sheet's actions come back
        // as Messages.
        dialog = ShareDialog.sheet(options.context, title, shareHidden ? null : link, !outOpenHidden, local, actions, handler);
    }

    public static class Builder {
        private final Context context;
        private final int type;
        private boolean collectVisible;
        private boolean showCopyLink;
        private boolean showRefresh;
        private boolean showReport;
        private boolean showDelete;

        public Builder(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        public Builder setCollectVisible(boolean collectVisible) {
            this.collectVisible = collectVisible;
            return this;
        }

        public Builder setShowCopyLink(boolean showCopyLink) {
            this.showCopyLink = showCopyLink;
            return this;
        }

        public Builder setShowRefresh(boolean showRefresh) {
            this.showRefresh = showRefresh;
            return this;
        }

        public Builder setShowReport(boolean show) {
            this.showReport = show;
            return this;
        }

        // The font size and the other page tools are not offered in this menu.
        public Builder setShowFontSize(boolean show) {
            return this;
        }

        public Builder setShowDelete(boolean show) {
            this.showDelete = show;
            return this;
        }

        public Builder setShowSetting(boolean show) {
            return this;
        }

        public Builder setShowPush(boolean show) {
            return this;
        }

        public Builder setShowComplain(boolean show) {
            return this;
        }

        public Builder setShowSearch(boolean show) {
            return this;
        }

        public Builder setShowForum(boolean show) {
            return this;
        }

        public Builder setShowBrowse(boolean show) {
            return this;
        }

        public Builder setShowSave(boolean show) {
            return this;
        }

        public Builder setShowWeb(boolean show) {
            return this;
        }

        public ShareMenu build() {
            // Without the manage actions; the same as buildWithMenu(false).
            return new ShareMenu(this, false);
        }

        /** withMenu: the menu also offers the page's manage actions (jump, view mode, sort, close). */
        public ShareMenu buildWithMenu(boolean withMenu) {
            return new ShareMenu(this, withMenu);
        }
    }
}
