package com.pelmevex.app101945.wedgit.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelmevex.app101945.entity.forum.ForumShareEntity;
import com.pelmevex.app101945.wedgit.dialog.ShareDialog;
import com.qianfanyun.base.entity.webview.LocalShareEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The X5 post page's menu, on the app's share sheet (ShareDialog.sheet with ShareManagerAdapter's
 * actions): share, open in the browser, copy the link, collect, delete the thread when the page
 * allows it, refresh, sort, only the author, jump to a page. Share and open can be hidden by the
 * page.
 */
public class ForumShareDialog {

    public interface ShareListener {
        void onRefresh();

        void onSortSelected(int sort);

        void onFilterSelected(int filter);

        void onPageJumpClick();

        void onCollectChanged(int state);

        void onDismissed();
    }

    private final Context context;
    private ForumShareEntity shareEntity;
    private ShareListener listener;
    private boolean shareShown = true;
    private boolean openShown = true;
    private int sortType;
    private int filterType;
    private Dialog dialog;

    public ForumShareDialog(Context context, ForumShareEntity shareEntity) {
        this.context = context;
        this.shareEntity = shareEntity;
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public void setShareEntity(ForumShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }

    public void setSortFilter(int sortType, int filterType) {
        this.sortType = sortType;
        this.filterType = filterType;
    }

    public void hideShareButton() {
        shareShown = false;
    }

    public void showShareButton() {
        shareShown = true;
    }

    public void hideOpenButton() {
        openShown = false;
    }

    public void showOpenButton() {
        openShown = true;
    }

    /** The collect entry follows the entity's collect state: the sheet is made anew each time it shows. */
    public void updateCollect() {
    }

    public void show() {
        if (shareEntity == null) {
            return;
        }
        LocalShareEntity local = new LocalShareEntity(shareEntity.getTid(), shareEntity.getTitle(), 0, shareEntity.getFid(),
                shareEntity.getPackageStatus(), 0, null, shareEntity.getIsCollect(), null, filterType == 1, sortType == 1, null);
        local.setLink(shareEntity.getLink());
        local.setAuthorId(shareEntity.getAuthorId());
        List<Integer> actions = new ArrayList<>(Arrays.asList(2, 7, 1, 13, 12, 14));
        if (shareEntity.getCanDelete() == 1) {
            actions.add(2, 4);
        }
        dialog = ShareDialog.sheet(context, shareEntity.getTitle(), shareShown ? shareEntity.getLink() : null, openShown,
                local, actions, handler);
    }

    /** The actions' answers: 1 refresh, 4 deleted, 7 collected, 12 only the author, 13 sort, 14 jump. */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (listener != null) {
                switch (msg.what) {
                    case 1:
                        listener.onRefresh();
                        break;
                    case 4:
                        listener.onDismissed();
                        break;
                    case 7:
                        listener.onCollectChanged(msg.arg1);
                        break;
                    case 12:
                        listener.onFilterSelected(msg.arg1);
                        break;
                    case 13:
                        // arg1 is the order before the tap: 1 was descending.
                        listener.onSortSelected(msg.arg1 == 1 ? 0 : 1);
                        break;
                    case 14:
                        listener.onPageJumpClick();
                        break;
                    default:
                        break;
                }
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    };
}
