package com.pelmevex.app101945.wedgit.dialog;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.share.ShareCallback;
import com.qianfanyun.base.wedgit.share.ShareListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The share sheet of a forum (type 6) or a user page (type 2): send the link with the phone's
 * share chooser, copy it, and on a user page the follow and blacklist actions.
 */
public class ShareDialog {
    private final Context context;
    private final Builder options;
    private boolean inBlacklist;
    private ShareListener shareListener;
    private ShareCallback shareCallback;

    private ShareDialog(Builder builder) {
        this.context = builder.context;
        this.options = builder;
    }

    public void setInBlacklist(boolean inBlacklist) {
        this.inBlacklist = inBlacklist;
    }

    /** The follow state is shown on the user's page itself, not in the sheet. */
    public void setFollowState(boolean followState) {
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public void share(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap poster) {
        show(shareEntity, localShareEntity, poster);
    }

    public void show(final ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap poster) {
        final List<String> items = new ArrayList<>();
        if (options.showShare) {
            items.add(SEND);
            items.add(COPY);
        }
        if (options.showBeFollowed) {
            items.add(REMOVE_FAN);
        }
        if (options.showBlacklist) {
            items.add(inBlacklist ? UNBLACKLIST : BLACKLIST);
        }
        new AlertDialog.Builder(context)
                .setItems(items.toArray(new String[0]), (dialog, which) -> onItem(items.get(which), shareEntity))
                .setNegativeButton("取消", null)
                .show();
    }

    private void onItem(String item, ShareEntity shareEntity) {
        String link = shareEntity == null ? null : shareEntity.getLink();
        switch (item) {
            case SEND:
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, shareEntity == null ? "" : shareEntity.getTitle());
                send.putExtra(Intent.EXTRA_TEXT, (shareEntity == null || TextUtils.isEmpty(shareEntity.getTitle()) ? "" : shareEntity.getTitle() + " ") + link);
                context.startActivity(Intent.createChooser(send, SEND));
                break;
            case COPY:
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
                Toast.makeText(context, "已复制链接", Toast.LENGTH_SHORT).show();
                break;
            case REMOVE_FAN:
                if (shareListener != null) {
                    shareListener.onRemoveFan();
                }
                break;
            case BLACKLIST:
                if (shareListener != null) {
                    shareListener.onAddBlacklist();
                }
                if (shareCallback != null) {
                    shareCallback.onBlacklist();
                }
                break;
            case UNBLACKLIST:
                if (shareListener != null) {
                    shareListener.onRemoveBlacklist();
                }
                if (shareCallback != null) {
                    shareCallback.onUnblacklist();
                }
                break;
        }
    }

    private static final String SEND = "分享";
    private static final String COPY = "复制链接";
    private static final String REMOVE_FAN = "移除粉丝";
    private static final String BLACKLIST = "加入黑名单";
    private static final String UNBLACKLIST = "移出黑名单";

    public static class Builder {
        private final Context context;
        private final int type;
        private boolean showShare = true;
        private boolean showFollow;
        private boolean showBlacklist;
        private boolean showBeFollowed;

        public Builder(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        /** Whether the page is someone else's (the user actions apply). */
        public Builder setSelf(boolean self) {
            return this;
        }

        public Builder setShowFollow(boolean showFollow) {
            this.showFollow = showFollow;
            return this;
        }

        public Builder setShowBlacklist(boolean showBlacklist) {
            this.showBlacklist = showBlacklist;
            return this;
        }

        public Builder setShowReport(boolean showReport) {
            return this;
        }

        public Builder setShowRemark(boolean showRemark) {
            return this;
        }

        public Builder setShowAuthor(boolean showAuthor) {
            return this;
        }

        public Builder setShowBeFollowed(boolean showBeFollowed) {
            this.showBeFollowed = showBeFollowed;
            return this;
        }

        public Builder setShowShare(boolean showShare) {
            this.showShare = showShare;
            return this;
        }

        public ShareDialog build() {
            return new ShareDialog(this);
        }
    }
}
