package com.pelmevex.app101945.wedgit.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.pelmevex.app101945.entity.forum.ForumShareEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The X5 post page's menu: share, open in the browser, collect, refresh, sort, only the author,
 * jump to a page. Share and open can be hidden by the page.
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

    /** The collect entry follows the entity's collect state the next time the menu shows. */
    public void updateCollect() {
    }

    public void show() {
        final List<String> items = new ArrayList<>();
        if (shareShown) items.add("分享");
        if (openShown) items.add("浏览器打开");
        items.add(shareEntity != null && shareEntity.getIsCollect() == 1 ? "取消收藏" : "收藏");
        items.add("刷新");
        items.add(sortType == 1 ? "正序查看" : "倒序查看");
        items.add(filterType == 1 ? "查看全部" : "只看楼主");
        items.add("跳页");
        new AlertDialog.Builder(context)
                .setItems(items.toArray(new String[0]), (dialog, which) -> onItem(items.get(which)))
                .setNegativeButton("取消", null)
                .show();
    }

    private void onItem(String item) {
        if (listener == null || shareEntity == null) return;
        switch (item) {
            case "分享":
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, shareEntity.getTitle() + "\n" + shareEntity.getLink());
                context.startActivity(Intent.createChooser(send, shareEntity.getTitle()));
                break;
            case "浏览器打开":
                context.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(shareEntity.getLink())));
                break;
            case "刷新":
                listener.onRefresh();
                break;
            case "正序查看":
            case "倒序查看":
                listener.onSortSelected(sortType == 1 ? 0 : 1);
                break;
            case "查看全部":
            case "只看楼主":
                listener.onFilterSelected(filterType == 1 ? 0 : 1);
                break;
            case "跳页":
                listener.onPageJumpClick();
                break;
            default:
                listener.onCollectChanged(shareEntity.getIsCollect() == 1 ? 0 : 1);
        }
    }
}
