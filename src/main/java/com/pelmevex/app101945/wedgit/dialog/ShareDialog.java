/*
 * Builds a bottom sheet from the Builder's flags and a LocalShareEntity. show() turns the flags
 * into a list of action ids and passes them to the static sheet(), which wires the send, open and
 * cancel rows and hands the grid to ShareManagerAdapter with this object's handler. The adapter's
 * messages come back to handleMessage, which notifies the ShareListener and closes the sheet. The
 * Builder itself stays live as options, so setFollowState changes what the next show() offers.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.share.adapter.ShareManagerAdapter;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.share.ShareListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The share sheet of a thread (type 1), a user page (2), a forum (6) or a paid video (8): send
 * the link with the phone's share chooser, and the page's actions (ShareManagerAdapter): copy the
 * link, collect a board, and on a user page remark, report, blacklist, remove fan and manage. The
 * actions answer through handler messages: 7 collected, 10/11 blacklist, 20 remove fan, 999 done.
 */
public class ShareDialog {
    private final Context context;
    private final Builder options;
    /**
     * A Boolean rather than a boolean, so that null means "never set" and show() then leaves the
     * entity's own blacklist flag alone.
     */
    private Boolean inBlacklist;
    private ShareListener shareListener;
    private Dialog dialog;

    /**
     * Messages are handled on the main thread. Any message dismisses the sheet, including ids not
     * in the switch (such as 999) and messages that arrive while no listener is set.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (shareListener != null) {
                switch (msg.what) {
                    case 10:
                        shareListener.onAddBlacklist();
                        break;
                    case 11:
                        shareListener.onRemoveBlacklist();
                        break;
                    case 20:
                        shareListener.onRemoveFan();
                        break;
                    case 7:
                        // For the collect message, arg1 carries the new collect state to the
                        // listener.
                        shareListener.onCollectChanged(msg.arg1);
                        break;
                }
            }
            dismiss();
        }
    };

    private ShareDialog(Builder builder) {
        this.context = builder.context;
        this.options = builder;
    }

    public void setInBlacklist(boolean inBlacklist) {
        this.inBlacklist = inBlacklist;
    }

    /** On a user page the blacklist action is offered while the user is followed. */
    public void setFollowState(boolean followState) {
        // This writes into the shared Builder, so it only affects later calls to show(), not a
        // sheet that is already open.
        options.showBlacklist = followState;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void share(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap poster) {
        show(shareEntity, localShareEntity, poster);
    }

    public void show(final ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap poster) {
        LocalShareEntity local = localShareEntity;
        // When no entity is given, one is made from the share link with from set to -1. Because
        // the collect action needs from == 6, it is then never offered.
        if (local == null) {
            local = new LocalShareEntity(shareEntity == null ? "" : shareEntity.getLink(), null);
            local.setFrom(-1);
        }
        if (inBlacklist != null) {
            local.setIntoBlackList(inBlacklist);
        }
        // The ids are added in a fixed order. For example, with showShare, showReport and
        // showBlacklist set, the list is [2, 9, 10].
        List<Integer> actions = new ArrayList<>();
        if (options.showShare) {
            actions.add(2);
        }
        if (local.getFrom() == 6 && local.getHeadForumInfo() != null) {
            actions.add(7);
        }
        if (options.showRemark) {
            actions.add(8);
        }
        if (options.showReport) {
            actions.add(9);
        }
        if (options.showBlacklist) {
            actions.add(10);
        }
        if (options.showBeFollowed) {
            actions.add(20);
        }
        if (options.showAuthor) {
            actions.add(3);
        }
        // The link is passed only when sharing is enabled. With showShare false it is null, and
        // sheet() hides the send row.
        String link = options.showShare && shareEntity != null ? shareEntity.getLink() : null;
        // openShown is false on this path, so the browser row never appears from show().
        dialog = sheet(context, shareEntity == null ? null : shareEntity.getTitle(), link, false, local, actions, handler);
    }

    /**
     * The sheet every share menu shows: a row that sends the link with the phone's share chooser
     * (when there is a link), one that opens it in the browser (when asked), the actions' grid
     * (ShareManagerAdapter, answering through handler) and cancel.
     */
    public static Dialog sheet(final Context context, final String title, final String link, boolean openShown,
                               LocalShareEntity local, List<Integer> actions, Handler handler) {
        final Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        View send = view.findViewById(R.id.tv_share_send);
        // TextUtils.isEmpty treats both a null and an empty link as "no link".
        send.setVisibility(TextUtils.isEmpty(link) ? View.GONE : View.VISIBLE);
        send.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The shared text is the title, a space, then the link. For title "T" and link "L"
            // this gives "T L"; an empty or null title gives just "L".
            intent.putExtra(Intent.EXTRA_TEXT, (TextUtils.isEmpty(title) ? "" : title + " ") + link);
            context.startActivity(Intent.createChooser(intent, "分享"));
            dialog.dismiss();
        });
        View open = view.findViewById(R.id.tv_share_open);
        open.setVisibility(openShown && !TextUtils.isEmpty(link) ? View.VISIBLE : View.GONE);
        open.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // Checking resolveActivity first means that when no app handles the URI nothing is
            // started. The sheet still closes either way.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dialog.dismiss());
        RecyclerView list = view.findViewById(R.id.rv_share_actions);
        // The actions are laid out four to a row.
        list.setLayoutManager(new GridLayoutManager(context, 4));
        ShareManagerAdapter adapter = new ShareManagerAdapter(context, handler, actions);
        adapter.setShareEntity(local);
        list.setAdapter(adapter);

        // Android requires window features to be requested before setContentView, so this call
        // must keep its place.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Bottom gravity, full width and wrap-content height make the dialog sit along the
            // screen's bottom edge as a sheet.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        // dialog is null until show() runs, and the isShowing check makes repeated dismiss calls
        // harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Each setter returns the builder for chaining. showShare starts true and every other flag
     * starts false.
     */
    public static class Builder {
        private final Context context;
        private final int type;
        private boolean showShare = true;
        private boolean showFollow;
        private boolean showBlacklist;
        private boolean showBeFollowed;
        private boolean showReport;
        private boolean showRemark;
        private boolean showAuthor;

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
            this.showReport = showReport;
            return this;
        }

        public Builder setShowRemark(boolean showRemark) {
            this.showRemark = showRemark;
            return this;
        }

        /** The manage action (for the site's managers). */
        public Builder setShowAuthor(boolean showAuthor) {
            this.showAuthor = showAuthor;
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

        /**
         * The new ShareDialog keeps this builder as its options rather than copying the flags.
         */
        public ShareDialog build() {
            return new ShareDialog(this);
        }
    }
}
