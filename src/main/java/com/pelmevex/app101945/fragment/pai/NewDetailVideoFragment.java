/*
 * Runs the full-screen video feed. Posts are paged from PaiApi.getVideoList into
 * NewDetailVideoAdapter, and each swipe snaps to exactly one post. When scrolling stops,
 * playCurrent starts the post that fills the screen through the shared PlayerControl and records
 * it in current, and loadPage fetches more posts when the end is two posts away. The share button
 * and the adapter's click both share the current post. Becoming visible either reloads from page
 * 1, if sign-in has happened since a like or follow was started, or resumes the player; becoming
 * hidden pauses it.
 */
package com.pelmevex.app101945.fragment.pai;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.fragment.pai.adapter.NewDetailVideoAdapter;
import com.pelmevex.app101945.wedgit.DragOutLayout;
import com.pelmevex.app101945.wedgit.dialog.ShareDialog;
import com.pelmevex.app101945.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.playvideo.PlayerControl;

import java.util.List;

import api.PaiApi;
import callback.HttpCallback;
import http.HttpClient;
import retrofit2.Call;
import user.UserManager;

/**
 * The short-video pager: one video post a screen, swiped up or down, the next page of posts loaded
 * as the last one comes near. The post that settles on screen is played (PlayerControl);
 * playState follows the player, for the rows' tap to pause or play. Opened with "type" 1 it is a
 * main tab and has no back button.
 */
public class NewDetailVideoFragment extends BaseHomeFragment {

    /** The player's state, in PlayerControl's codes (3 playing, 4 paused). */
    public static int playState;

    /**
     * Compared with the "type" argument: only this value hides the back button.
     */
    private static final int TYPE_HOME_TAB = 1;

    RecyclerView recyclerView;
    FrameLayout flBack;
    FrameLayout flShare;
    LinearLayout llTop;
    FrameLayout flContent;
    ProgressBar progressBar;
    DragOutLayout dragOutLayout;
    RelativeLayout titleLayout;
    CircleTaskProgress circle_task_progress;

    private NewDetailVideoAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The next page to request; it is advanced only after a page arrives.
     */
    private int page = 1;
    private boolean loading;
    private boolean noMore;
    /**
     * Adapter position of the post sent to the player, or -1 when none has been.
     */
    private int current = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_detail_video;
    }

    @Override
    public void init() {
        // A fragment without arguments, or with any other type, keeps its back button.
        boolean homeTab = getArguments() != null && getArguments().getInt("type") == TYPE_HOME_TAB;
        flBack.setVisibility(homeTab ? View.GONE : View.VISIBLE);
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });
        // The same listener is used by the share button and the adapter, so both share the current
        // post.
        View.OnClickListener shareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        };
        flShare.setOnClickListener(shareListener);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Snapping leaves one post fully on screen after each swipe, which lets playCurrent find
        // it with findFirstCompletelyVisibleItemPosition.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new NewDetailVideoAdapter(context, recyclerView, circle_task_progress, requireActivity(), getChildFragmentManager(), new NewDetailVideoAdapter.OnFailCallback() {
            @Override
            public void onFail2(int position) {
                // An ad slot that has no ad is taken out of the pager.
                adapter.removeItem(position);
            }
        });
        adapter.setClickListener(shareListener);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playCurrent();
                    // Prefetches near the end; e.g. with 10 posts, a last visible index of 8 meets
                    // 8 >= 10 - 2 and loads. loadPage drops repeated calls while one is running.
                    if (layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                        loadPage();
                    }
                }
            }
        });
        // The player is a shared singleton; this listener keeps the static playState in step for
        // the adapter's rows.
        PlayerControl.INSTANCE.setOnStateChangedListener(new PlayerControl.OnStateChangedListener() {
            @Override
            public void onStateChanged(int state) {
                playState = state;
            }
        });
        loadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
            }
        });
    }

    @Override
    public void onLazyLoad() {
        loadingView.showLoading();
        loadPage();
    }

    @Override
    public void onUserVisible() {
        // Back from sign-in started by a like or a follow: the posts are loaded again as the
        // signed-in user sees them (liked, followed).
        if ((adapter.isCommentPending() || adapter.isFollowPending()) && UserManager.getInstance().isLogin()) {
            // Back to a first-page load: the new list replaces the old one, and current = -1 lets
            // playCurrent restart even at position 0.
            adapter.resetFlags();
            page = 1;
            noMore = false;
            current = -1;
            loadPage();
        } else {
            // Otherwise the post that was paused in onUserInvisible plays on.
            PlayerControl.INSTANCE.play();
        }
    }

    @Override
    public void onUserInvisible() {
        PlayerControl.INSTANCE.pause();
    }

    @Override
    public void onDestroyView() {
        // The player is stopped and its listener dropped, so the singleton stops calling into this
        // fragment once the view is gone.
        PlayerControl.INSTANCE.stop();
        PlayerControl.INSTANCE.setOnStateChangedListener(null);
        super.onDestroyView();
    }

    private void loadPage() {
        // Blocks overlapping requests, and any request after an empty page until onUserVisible
        // clears noMore.
        if (loading || noMore) {
            return;
        }
        loading = true;
        // The requested page is captured, so the callback judges and advances from it rather than
        // from whatever page holds by then.
        final int loadingPage = page;
        HttpClient.getInstance().create(PaiApi.class).getVideoList(loadingPage).enqueue(new HttpCallback<BaseEntity<List<PaiNewDetailEntity>>>() {
            @Override
            public void onAfter() {
                loading = false;
            }

            @Override
            public void onSuc(BaseEntity<List<PaiNewDetailEntity>> result) {
                if (adapter == null) {
                    return;
                }
                List<PaiNewDetailEntity> list = result.getData();
                // A null or empty list ends paging.
                noMore = list == null || list.isEmpty();
                if (loadingPage == 1) {
                    // An empty first page shows the empty view and leaves page at 1.
                    if (noMore) {
                        loadingView.showEmpty();
                        return;
                    }
                    loadingView.dismissLoadingView();
                    adapter.setList(list);
                    // Posted so that the new rows are laid out before playCurrent looks for the
                    // visible one.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            playCurrent();
                        }
                    });
                } else if (!noMore) {
                    adapter.addData(list);
                }
                // E.g. after page 3 arrives the next request is page 4; an empty later page still
                // advances it, but noMore blocks any request for it.
                page = loadingPage + 1;
            }

            @Override
            public void onOtherRet(BaseEntity<List<PaiNewDetailEntity>> result, int ret) {
                // Only a failed first page replaces the screen; a later page that fails leaves
                // page and noMore unchanged, so the next stop near the end asks for it again.
                if (loadingPage == 1) {
                    loadingView.showFailed(false, ret);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<PaiNewDetailEntity>>> call, Throwable t, int httpCode) {
                if (loadingPage == 1) {
                    loadingView.showFailed(false, httpCode);
                }
            }
        });
    }

    /** Plays the post that fills the screen, from its start, when it is not the one playing. */
    private void playCurrent() {
        if (adapter == null) {
            return;
        }
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        // Skips while snapping leaves no fully visible post, when the post is already the one
        // playing, and positions past the list.
        if (position < 0 || position == current || position >= adapter.getItemCount()) {
            return;
        }
        current = position;
        // start is given the post's play URL and plays it from the beginning.
        PlayerControl.INSTANCE.start(adapter.getPlayUrlAt(position));
    }

    private void share() {
        // Before anything has played, the first post is shared.
        int position = current < 0 ? 0 : current;
        if (adapter == null || position >= adapter.getItemCount()) {
            return;
        }
        PaiNewDetailEntity entity = adapter.getEntityAt(position);
        // The first attachment's thumbnail, or an empty string when there is none.
        String thumb = entity.getAttaches() == null || entity.getAttaches().isEmpty() ? "" : entity.getAttaches().get(0).getThumb_url();
        // The share uses the post's id, its text, its play URL, that thumbnail and its author's
        // getDirect() value.
        ShareEntity shareEntity = new ShareEntity(entity.getTarget_id() + "", entity.getContent(), adapter.getPlayUrlAt(position), entity.getContent(), thumb, 8, 1, entity.getAuthor().getDirect());
        new ShareDialog.Builder(context, 8).build().show(shareEntity, null, null);
    }
}
