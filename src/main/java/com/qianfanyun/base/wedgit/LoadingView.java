/*
 * Lays a state overlay over a screen, kept in state: hidden, a loading spinner, a failure message,
 * or an empty message with an optional icon. Every show method ends in the private show, which
 * sets state, toggles the spinner, icon and text, picks a white or transparent background, makes
 * the view visible and brings it to the front. Every hide method ends in dismissLoadingView. A tap
 * on the overlay goes to the failed or empty listener according to state. A back button and a
 * share image sit in the top corners, and most public methods forward to these few.
 */
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Page-state overlay laid over a screen's content: loading, failed (tap to retry), empty, or gone.
 */
public class LoadingView extends FrameLayout {

    public static final int STATE_GONE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_EMPTY = 3;

    private final ProgressBar progressBar;
    private final ImageView iconView;
    private final TextView textView;
    private final TextView backButton;
    private final ImageView shareIv;
    /**
     * Starts as STATE_GONE to match the hidden visibility set at the end of the constructor.
     */
    private int state = STATE_GONE;
    private OnClickListener onFailedClickListener;
    private OnClickListener onEmptyClickListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so taps on the overlay don't reach the content beneath and can go to the retry
        // or empty listener.
        setClickable(true);
        setBackgroundColor(Color.WHITE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        iconView = new ImageView(context);
        textView = new TextView(context);
        textView.setTextColor(Color.DKGRAY);
        textView.setGravity(Gravity.CENTER);
        box.addView(progressBar);
        box.addView(iconView);
        box.addView(textView);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        backButton = new TextView(context);
        backButton.setText("<");
        backButton.setTextColor(Color.DKGRAY);
        // This padding is in raw pixels, not dp.
        backButton.setPadding(32, 32, 32, 32);
        backButton.setVisibility(GONE);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        shareIv = new ImageView(context);
        shareIv.setVisibility(GONE);
        addView(shareIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // One listener serves the whole overlay, and the state at tap time picks the callback, so
        // taps while loading, or with no listener set, do nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_FAILED && onFailedClickListener != null) {
                    onFailedClickListener.onClick(v);
                } else if (state == STATE_EMPTY && onEmptyClickListener != null) {
                    onEmptyClickListener.onClick(v);
                }
            }
        });
        setVisibility(GONE);
    }

    private void show(int newState, boolean overContent, String text, int icon) {
        state = newState;
        progressBar.setVisibility(newState == STATE_LOADING ? VISIBLE : GONE);
        // Icon 0 means none; the previous image stays set on the hidden view.
        iconView.setVisibility(icon != 0 ? VISIBLE : GONE);
        if (icon != 0) {
            iconView.setImageResource(icon);
        }
        textView.setText(text == null ? "" : text);
        // Null or empty text hides the text view, so loading shows the spinner alone.
        textView.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
        // Over the content the overlay is see-through, so the page stays visible behind it.
        setBackgroundColor(overContent ? Color.TRANSPARENT : Color.WHITE);
        setVisibility(VISIBLE);
        // Keeps the overlay above siblings added to the parent after it.
        bringToFront();
    }

    public void showLoading() {
        showLoading(false);
    }

    /** @param overContent true keeps the page visible behind a transparent spinner */
    public void showLoading(boolean overContent) {
        show(STATE_LOADING, overContent, null, 0);
    }

    public void showLoadingView(boolean overContent) {
        showLoading(overContent);
    }

    public void showContentLoading() {
        showLoading(true);
    }

    public void showRefreshLoading() {
        showLoading(true);
    }

    /**
     * Only state and visibility change; the back button and the last text and icon stay as they
     * were until the next show.
     */
    public void dismissLoadingView() {
        state = STATE_GONE;
        setVisibility(GONE);
    }

    public void dismissLoading() {
        dismissLoadingView();
    }

    public void hide() {
        dismissLoadingView();
    }

    public void dismiss() {
        dismissLoadingView();
    }

    public void showContent() {
        dismissLoadingView();
    }

    /** Back to the plain state: hidden, with the back button hidden. */
    public void reset() {
        dismissLoadingView();
        hideBackButton();
    }

    public void showSuccess() {
        dismissLoadingView();
    }

    public void setLoading(boolean loading) {
        // Turning loading off hides the overlay only while it is still loading, so a failed or
        // empty state shown in the meantime stays.
        if (loading) {
            showLoading();
        } else if (state == STATE_LOADING) {
            dismissLoadingView();
        }
    }

    public void setLoadingVisible(boolean visible) {
        // Changes only the spinner, not state or the overlay's visibility.
        progressBar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEmptyVisible(boolean visible) {
        // Only hides an empty state; passing true does nothing.
        if (!visible && state == STATE_EMPTY) {
            dismissLoadingView();
        }
    }

    public void showFailed(int code) {
        showFailed(false, code);
    }

    public void showFailed(boolean overContent, int code) {
        // The code is put into the retry text: code 404 gives the failure message with (404)
        // before the tap-to-retry hint.
        show(STATE_FAILED, overContent, "加载失败(" + code + ")，点击重试", 0);
    }

    public void showFailed(boolean overContent, String text) {
        show(STATE_FAILED, overContent, text, 0);
    }

    public void showError(int code) {
        showFailed(code);
    }

    public void showFailedMessage(String text, boolean overContent) {
        showFailed(overContent, text);
    }

    public void showFailure(boolean overContent, int code) {
        showFailed(overContent, code);
    }

    public void showFailedWithText(boolean overContent, int code, String text) {
        // Null or empty text falls back to the failure message with the code, without the retry
        // hint.
        show(STATE_FAILED, overContent, text == null || text.isEmpty() ? "加载失败(" + code + ")" : text, 0);
    }

    public void showErrorText(boolean overContent, String text) {
        showFailed(overContent, text);
    }

    public void showEmpty() {
        showEmpty(false);
    }

    public void showEmpty(boolean overContent) {
        show(STATE_EMPTY, overContent, "暂无内容", 0);
    }

    public void showEmpty(String text, boolean overContent) {
        show(STATE_EMPTY, overContent, text, 0);
    }

    public void showEmptyMessage(String text, boolean overContent) {
        showEmpty(text, overContent);
    }

    public void showEmpty(int icon, String text) {
        show(STATE_EMPTY, false, text, icon);
    }

    public void showEmpty(int icon, String text, boolean overContent) {
        show(STATE_EMPTY, overContent, text, icon);
    }

    /** A user page that can't be shown: the reason as text, with the page's own back button. */
    public void showUserState(String uid, boolean followed, boolean overContent, boolean showBack, String text) {
        // Shown as the failed state, so the page's retry listener gets overlay taps; the back
        // button's visibility is set after show.
        show(STATE_FAILED, overContent, text, 0);
        backButton.setVisibility(showBack ? VISIBLE : GONE);
    }

    public void setFinishListener(OnClickListener listener) {
        // Same as the listener part of showBackButton; the button's visibility is left unchanged.
        backButton.setOnClickListener(listener);
    }

    public ImageView getShareIv() {
        return shareIv;
    }

    public void showBackButton(OnClickListener listener) {
        backButton.setOnClickListener(listener);
        backButton.setVisibility(VISIBLE);
    }

    /** The back button with this listener, shown with the given visibility (View.VISIBLE / GONE). */
    public void setBackListener(OnClickListener listener, int visibility) {
        backButton.setOnClickListener(listener);
        // Visibility is taken as given, so View.INVISIBLE keeps the button's space.
        backButton.setVisibility(visibility);
    }

    public void hideBackButton() {
        backButton.setVisibility(GONE);
    }

    public void setOnFailedClickListener(OnClickListener listener) {
        onFailedClickListener = listener;
    }

    public void setRetryListener(OnClickListener listener) {
        setOnFailedClickListener(listener);
    }

    /** type picks the button of the failed state; 0 is its retry button, the only one here. */
    public void setRetryListener(OnClickListener listener, int type) {
        setOnFailedClickListener(listener);
    }

    public void setOnEmptyClickListener(OnClickListener listener) {
        onEmptyClickListener = listener;
    }

    public boolean isShowing() {
        // Both conditions must hold, so a caller hiding the view directly also counts as not
        // showing, even with state left set.
        return getVisibility() == VISIBLE && state != STATE_GONE;
    }

    public boolean isShowEmpty() {
        // The three state checks build on isShowing, so each is false while the view is hidden.
        return isShowing() && state == STATE_EMPTY;
    }

    public boolean isLoading() {
        return isShowing() && state == STATE_LOADING;
    }

    public boolean isShowingFailed() {
        return isShowing() && state == STATE_FAILED;
    }
}
