/*
 * Shows one post's comment list as a bottom dialog built entirely in code, loading comments page
 * by page from PaiApi.getReplyList and appending each one as a text block. show() stores the
 * target and counts in fields, onSaveInstanceState and onCreateDialog carry them across
 * recreation, and onCreateDialog builds the views and starts loading page 1. Both the say box and
 * a tapped comment go through reply(), which opens VideoCommentView. When the composer reports
 * success, reply() raises the count, prepends the new comment or reloads the list, and then
 * informs the listener.
 */
package com.pelmevex.app101945.wedgit.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelmevex.app101945.entity.common.CommonUserEntity;
import com.pelmevex.app101945.entity.pai.newpai.PaiReplyCallBackEntity;
import com.pelmevex.app101945.util.AgreementNavigator;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.wedgit.VideoCommentView;

import java.util.List;

import api.PaiApi;
import callback.HttpCallback;
import http.HttpClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import user.UserManager;

/**
 * The comments of a video post, in a sheet at the bottom: the count, the comments page by page
 * with their replies, and a box that opens the composer (signed in, face check passed). A tap on a
 * comment replies to it. Each comment made here is shown at once and reported to the listener.
 */
public class VideoCommentListView extends DialogFragment {

    /**
     * Receives the server result of each comment or reply sent from this sheet, after the sheet
     * has updated its own views.
     */
    public interface OnReplyListener {
        void onReply(PaiReplyCallBackEntity reply);
    }

    /**
     * A page with fewer items than this hides the more link, on the assumption that no further
     * page exists.
     */
    private static final int PAGE_SIZE = 10;

    private OnReplyListener onReplyListener;
    /**
     * The id of the post whose comments are listed; it is sent to getReplyList and to the
     * composer.
     */
    private int targetId;
    /**
     * The count shown in the title; it is raised locally after each successful reply rather than
     * fetched again.
     */
    private int replyNum;
    /**
     * Passed to the composer as the text being answered when the say box is used.
     */
    private String content;
    private int anonymousType;
    private String authorName;
    /**
     * The next page to request; it starts at 1 and advances only after a successful load.
     */
    private int page = 1;
    /**
     * These views are created in onCreateDialog and stay null before that, which the callbacks
     * check.
     */
    private TextView titleView;
    private LinearLayout listLayout;
    private TextView moreView;

    public void setOnReplyListener(OnReplyListener listener) {
        this.onReplyListener = listener;
    }

    /**
     * Saves the arguments given to show() so a recreated fragment rebuilds the same list; the
     * views themselves are rebuilt, not saved.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("targetId", targetId);
        outState.putInt("replyNum", replyNum);
        outState.putString("content", content);
        outState.putInt("anonymousType", anonymousType);
        outState.putString("authorName", authorName);
    }

    /** authorName is whom a comment answers ("name(楼主)"); sourceType and author are the list's. */
    public void show(Context context, FragmentManager fragmentManager, int targetId, int replyNum, int sourceType,
                     String content, int anonymousType, String authorName, CommonUserEntity author) {
        // The fields must be set before show() commits the fragment, because onCreateDialog reads
        // them when it builds the dialog.
        this.targetId = targetId;
        this.replyNum = replyNum;
        this.content = content;
        this.anonymousType = anonymousType;
        this.authorName = authorName;
        show(fragmentManager, "VideoCommentListView");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After recreation the fields hold defaults, so they are restored from the bundle before
        // any view uses them.
        if (savedInstanceState != null) {
            targetId = savedInstanceState.getInt("targetId");
            replyNum = savedInstanceState.getInt("replyNum");
            content = savedInstanceState.getString("content");
            anonymousType = savedInstanceState.getInt("anonymousType");
            authorName = savedInstanceState.getString("authorName");
        }
        Context context = requireContext();
        // 12dp in pixels, for example 24px at density 2.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        // titleView must exist before showCount, which writes into it.
        showCount();
        ScrollView scrollView = new ScrollView(context);
        LinearLayout scrolled = new LinearLayout(context);
        scrolled.setOrientation(LinearLayout.VERTICAL);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        moreView = new TextView(context);
        moreView.setText("查看更多评论");
        moreView.setGravity(Gravity.CENTER);
        moreView.setPadding(0, padding, 0, padding);
        // Stays hidden until a full page has loaded.
        moreView.setVisibility(View.GONE);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled while a request is running so repeated taps don't fetch the same page
                // twice; each loadPage callback enables it again.
                moreView.setEnabled(false);
                loadPage();
            }
        });
        // The more link sits below the last comment inside the scrolled content, so it scrolls
        // with the list.
        scrolled.addView(listLayout);
        scrolled.addView(moreView);
        scrollView.addView(scrolled);
        // Only the title is added here; commentSheet appends the scroll view and the say box after
        // it.
        box.addView(titleView);
        Dialog dialog = commentSheet(context, box, scrollView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reply id of 0 marks a comment on the post itself, which is the case reply()
                // inserts directly at the top.
                reply(0, authorName, content);
            }
        });
        // Each new dialog starts from the first page, since its list views were just created
        // empty.
        page = 1;
        loadPage();
        return dialog;
    }

    /**
     * The sheet at the bottom that both comment lists show: box (with its head already in it),
     * then body half the screen high, then the "说点什么..." box, which calls onSay.
     */
    static Dialog commentSheet(Context context, LinearLayout box, View body, View.OnClickListener onSay) {
        // The same 12dp padding as in onCreateDialog, computed from the given context.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView sayView = new TextView(context);
        sayView.setText("说点什么...");
        sayView.setPadding(padding, padding, padding, padding);
        sayView.setBackgroundColor(0xFFEEEEEE);
        sayView.setOnClickListener(onSay);
        // The body is fixed at half the display height whatever its content; for example, 1000px
        // on a 2000px-high screen.
        box.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (context.getResources().getDisplayMetrics().heightPixels * 0.5f)));
        box.addView(sayView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Dialog dialog = new Dialog(context);
        dialog.setContentView(box);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // Set after setContentView so the window spans the full width at the bottom while its
            // height wraps the box.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private void showCount() {
        // For example, 5 gives "5条评论", and 0 or any negative count gives "暂无评论".
        titleView.setText(replyNum > 0 ? replyNum + "条评论" : "暂无评论");
    }

    private void loadPage() {
        // Requests the current page value; since page advances only on success, a failed load asks
        // for the same page again.
        HttpClient.getInstance().create(PaiApi.class).getReplyList(targetId, page).enqueue(new HttpCallback<BaseEntity<List<PaiReplyEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<PaiReplyEntity>> result) {
                // Nothing is added when the list view doesn't exist.
                if (listLayout == null) {
                    return;
                }
                List<PaiReplyEntity> replies = result.getData();
                if (replies != null) {
                    for (PaiReplyEntity reply : replies) {
                        listLayout.addView(commentView(reply));
                    }
                }
                // Advances even when the page came back empty or null.
                page++;
                moreView.setEnabled(true);
                // 10 or more items show the link; 7 items hide it.
                moreView.setVisibility(replies != null && replies.size() >= PAGE_SIZE ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onOtherRet(BaseEntity<List<PaiReplyEntity>> result, int ret) {
                // On a server error code, the list and page stay as they were, so the next tap
                // repeats the request.
                if (moreView != null) {
                    moreView.setEnabled(true);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<PaiReplyEntity>>> call, Throwable t, int httpCode) {
                // On a network failure the same applies: only the link is enabled again.
                if (moreView != null) {
                    moreView.setEnabled(true);
                }
            }
        });
    }

    /** A comment and, indented below it, its replies. */
    private View commentView(final PaiReplyEntity reply) {
        // Uses the list's context, so this must only run after onCreateDialog has created
        // listLayout.
        Context context = listLayout.getContext();
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setPadding(0, padding, 0, padding);
        TextView text = new TextView(context);
        // Plain "name：content" text for the comment, and the same form for each reply below.
        text.setText(reply.getUsername() + "：" + reply.getContent());
        item.addView(text);
        if (reply.getItems() != null) {
            for (PaiReplyEntity sub : reply.getItems()) {
                TextView subText = new TextView(context);
                // All sub-replies are listed, each indented by 3 × 8dp.
                subText.setPadding(padding * 3, 0, 0, 0);
                subText.setText(sub.getUsername() + "：" + sub.getContent());
                item.addView(subText);
            }
        }
        // A tap anywhere in the block, sub-replies included, answers the top comment by its id.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reply(reply.getId(), reply.getUsername(), reply.getContent());
            }
        });
        return item;
    }

    private void reply(final int replyId, String name, String replied) {
        // When not signed in, opens the login screen and does not open the composer.
        if (!UserManager.getInstance().isLogin()) {
            AgreementNavigator.gotoLogin(requireContext());
            return;
        }
        // When FaceAuthLimitUtil reports a limit, the composer is not opened.
        if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
            return;
        }
        VideoCommentView commentView = new VideoCommentView();
        commentView.setOnReplySuccess(new Function1<PaiReplyCallBackEntity, Unit>() {
            @Override
            public Unit invoke(PaiReplyCallBackEntity result) {
                // The count is raised even when the views are gone, so the listener and a later
                // title agree.
                replyNum++;
                if (titleView != null) {
                    showCount();
                    // A new top-level comment with returned data is inserted at the top without a
                    // fetch. A reply to a comment, or a result without data, clears the list and
                    // reloads from page 1 so the nested reply appears.
                    if (replyId == 0 && result.getReply() != null && result.getReply().getData() != null) {
                        listLayout.addView(commentView(result.getReply().getData()), 0);
                    } else {
                        listLayout.removeAllViews();
                        page = 1;
                        loadPage();
                    }
                }
                if (onReplyListener != null) {
                    onReplyListener.onReply(result);
                }
                return Unit.INSTANCE;
            }
        });
        // Shown through the fragment manager this sheet is attached to, next to the sheet and not
        // inside it.
        commentView.show(getParentFragmentManager(), targetId, replyId, name, replied, false, anonymousType);
    }
}
