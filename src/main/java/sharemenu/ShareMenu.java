package sharemenu;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.CusShareEntity;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.share.ShareListener;

import java.util.ArrayList;
import java.util.List;

import api.ForumApi;
import browser.IWebview;
import callback.HttpCallback;
import http.HttpClient;

/**
 * The share and manage menu of a post page: send or copy the link, open it in the browser,
 * collect, refresh the page, and with the manage part jump to a page, change the view mode or the
 * sort, close. The page hears the manage actions through its ShareListener.
 */
public class ShareMenu {

    private static final String SEND = "分享";
    private static final String COPY = "复制链接";
    private static final String OUT_OPEN = "在浏览器打开";
    private static final String COLLECT = "收藏";
    private static final String UNCOLLECT = "取消收藏";
    private static final String REFRESH = "刷新";
    private static final String JUMP_PAGE = "跳页";
    private static final String VIEW_MODE = "只看楼主";
    private static final String SORT = "倒序查看";
    private static final String CLOSE = "关闭";

    private final Builder options;
    private final boolean withMenu;
    private IWebview webview;
    private ShareListener shareListener;
    private boolean shareHidden;
    private boolean outOpenHidden;
    private List<CusShareEntity> customShareList = new ArrayList<>();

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
        this.customShareList = list == null ? new ArrayList<CusShareEntity>() : list;
    }

    public void show(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap screenshot) {
        open(withMenu, shareEntity == null ? null : shareEntity.getTitle(), shareEntity == null ? null : shareEntity.getLink(),
                localShareEntity);
    }

    public void showWithManage(boolean showManage, boolean showShare, ShareEntity shareEntity, LocalShareEntity localShareEntity,
                               Bitmap screenshot) {
        open(showManage, showShare && shareEntity != null ? shareEntity.getTitle() : null,
                showShare && shareEntity != null ? shareEntity.getLink() : null, localShareEntity);
    }

    /** Shares the page the web view shows (the page's own share request). */
    public void show(IWebview webview) {
        String url = null;
        if (webview != null && webview.getX5WebView() != null) {
            url = webview.getX5WebView().getUrl();
        } else if (webview != null && webview.getWebView() != null) {
            url = webview.getWebView().getUrl();
        }
        open(false, null, url, null);
    }

    private void open(boolean manage, final String title, final String link, final LocalShareEntity local) {
        final List<String> items = new ArrayList<>();
        boolean hasLink = !TextUtils.isEmpty(link);
        if (!shareHidden && hasLink) {
            items.add(SEND);
        }
        if (options.showCopyLink && hasLink) {
            items.add(COPY);
        }
        if (!outOpenHidden && hasLink) {
            items.add(OUT_OPEN);
        }
        if (options.collectVisible && local != null) {
            items.add(local.getIsCollect() == 1 ? UNCOLLECT : COLLECT);
        }
        if (options.showRefresh && webview != null) {
            items.add(REFRESH);
        }
        if (manage) {
            items.add(JUMP_PAGE);
            items.add(VIEW_MODE);
            items.add(SORT);
            items.add(CLOSE);
        }
        if (items.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(options.context)
                .setItems(items.toArray(new String[0]), (dialog, which) -> onItem(items.get(which), title, link, local))
                .setNegativeButton("取消", null)
                .show();
    }

    private void onItem(String item, String title, String link, LocalShareEntity local) {
        Context context = options.context;
        switch (item) {
            case SEND:
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, (TextUtils.isEmpty(title) ? "" : title + " ") + link);
                context.startActivity(Intent.createChooser(send, SEND));
                break;
            case COPY:
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
                Toast.makeText(context, "已复制链接", Toast.LENGTH_SHORT).show();
                break;
            case OUT_OPEN:
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                if (view.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(view);
                }
                break;
            case COLLECT:
            case UNCOLLECT:
                final int collect = COLLECT.equals(item) ? 1 : 0;
                HttpClient.getInstance().create(ForumApi.class).collectThread(Integer.parseInt(local.getTid()), collect)
                        .enqueue(new HttpCallback<BaseEntity<CollectResponse>>() {
                            @Override
                            public void onSuc(BaseEntity<CollectResponse> response) {
                                local.setIsCollect(collect);
                                if (shareListener != null) {
                                    shareListener.onCollectChanged(collect);
                                }
                            }
                        });
                break;
            case REFRESH:
                if (webview.getX5WebView() != null) {
                    webview.getX5WebView().reload();
                } else if (webview.getWebView() != null) {
                    webview.getWebView().reload();
                }
                break;
            case JUMP_PAGE:
                if (shareListener != null) {
                    shareListener.onJumpPage();
                }
                break;
            case VIEW_MODE:
                if (shareListener != null) {
                    shareListener.onViewModeChanged();
                }
                break;
            case SORT:
                if (shareListener != null) {
                    shareListener.onSortChanged();
                }
                break;
            case CLOSE:
                if (shareListener != null) {
                    shareListener.onClose();
                }
                break;
            default:
                break;
        }
    }

    public static class Builder {
        private final Context context;
        private final int type;
        private boolean collectVisible;
        private boolean showCopyLink;
        private boolean showRefresh;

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

        // Reporting, font size, deleting and the other page tools are not offered in this menu.
        public Builder setShowReport(boolean show) {
            return this;
        }

        public Builder setShowFontSize(boolean show) {
            return this;
        }

        public Builder setShowDelete(boolean show) {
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
            return new ShareMenu(this, false);
        }

        /** withMenu: the menu also offers the page's manage actions (jump, view mode, sort, close). */
        public ShareMenu buildWithMenu(boolean withMenu) {
            return new ShareMenu(this, withMenu);
        }
    }
}
