/*
 * Shows the tasks from UploadTaskManager whose task state is 1 in a pull-refresh list. onLazyLoad
 * registers on the app bus, builds the list and adapter once, then starts a Handler loop that
 * rebuilds the list every 3 seconds. The same uploadingTasks object is handed to the adapter, so
 * refreshes clear and refill it in place before notifying the view. Bus events, becoming visible
 * again after being hidden, and the timer all lead to the same refreshUploadingList; onDestroy
 * unregisters and stops the loop.
 */
package com.pelmevex.app101945.activity.My.fragment;

import publishevent.ForumRefreshEvent;
import publishevent.PublishCancelEvent;
import publishevent.PublishFailEvent;
import publishevent.PublishSuccessEvent;

import android.os.Handler;

import butterknife.BindView;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.LinearSpacesBottomItemDecoration;
import com.qianfanyun.base.base.fragment.BaseLazyFragment;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import upload.UploadTask;
import upload.UploadTaskManager;

public class PublishUploadingFragment extends BaseLazyFragment {


    @BindView(R.id.pull_recyclerView)
    PullRefreshRecycleView pullRecyclerView;

    /**
     * Passed to PublishUploadingAdapter as its data list, so it must be mutated in place rather
     * than reassigned, or the adapter would keep the old list.
     */
    public List<UploadTask> uploadingTasks = new ArrayList<>();
    public Handler refreshHandler;
    public Runnable refreshRunnable;
    /**
     * Set once the fragment has been hidden; onUserVisible refreshes only after this is true.
     */
    public boolean wasPaused = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_publish_uploading;
    }

    private void initUploadingList() {
        // Reads the manager's tasks field directly and keeps only tasks in state 1, in the
        // manager's order.
        for(UploadTask task : UploadTaskManager.getInstance().tasks) {
            if(task.getTaskState() == 1) {
                uploadingTasks.add(task);
            }
        }
        // An empty result shows the empty-state message instead of a list; otherwise the loading
        // view is removed.
        if(uploadingTasks.size() == 0) {
            mLoadingView.showEmpty("取消发送或发送失败的内容可以被存为草稿", false);
        } else {
            mLoadingView.dismissLoadingView();
        }
        pullRecyclerView.getRecycleView().setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
        // The adapter receives uploadingTasks itself, which is why later refreshes refill that
        // same list.
        pullRecyclerView.setAdapter(new PublishUploadingAdapter(this, R.layout.item_my_draft_uploading, uploadingTasks));
        pullRecyclerView.setmPageSize(999);
        pullRecyclerView.addItemDecoration(new LinearSpacesBottomItemDecoration(DensityUtils.dp2px(getActivity(), 14.0f), true));
    }

    private void refreshUploadingList() {
        // Cleared and refilled rather than replaced because the adapter holds this exact list; the
        // result is a full rebuild each time.
        uploadingTasks.clear();
        for(UploadTask task : UploadTaskManager.getInstance().tasks) {
            if(task.getTaskState() == 1) {
                uploadingTasks.add(task);
            }
        }
        // The view is notified before the loading view switches between empty state and list.
        pullRecyclerView.notifyDataSetChanged();
        if(uploadingTasks.size() == 0) {
            mLoadingView.showEmpty("取消发送或发送失败的内容可以被存为草稿", false);
        } else {
            mLoadingView.dismissLoadingView();

        }
    }

    @Override
    public void onLazyLoad() {
        // Registration comes before the first load, matching the unregister in onDestroy.
        MyApplication.getBus().register(this);
        mLoadingView.showLoading(false);
        initUploadingList();
        // A Handler created without a looper binds to the current thread's looper, so refreshes
        // run on the thread that ran onLazyLoad.
        refreshHandler = new Handler();
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                refreshUploadingList();
                // The runnable reposts itself after each refresh, which keeps refreshing every
                // 3000 ms until onDestroy removes it.
                refreshHandler.postDelayed(this, 3000);
            }
        };
        // The first timed refresh is also delayed, since initUploadingList has just filled the
        // list.
        refreshHandler.postDelayed(refreshRunnable, 3000);
        //每3秒刷新的方法
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        wasPaused = true;
    }

    @Override
    public void onUserVisible() {
        // Only after an earlier hide does becoming visible reset the pull view and rebuild the
        // list.
        if(wasPaused == true) {
            pullRecyclerView.reset();
            refreshUploadingList();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        // Guarded because both are assigned only in onLazyLoad.
        if (refreshHandler != null && refreshRunnable != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Each onEvent overload takes a different event type, and all of them trigger the same full
     * rebuild of the list.
     */
    public void onEvent(FileEntity obj) {
        refreshUploadingList();
    }

    public void onEvent(ForumRefreshEvent data){
        refreshUploadingList();
    }

    public void onEvent(PublishSuccessEvent data){
        refreshUploadingList();
    }

    public void onEvent(PublishCancelEvent data){
        refreshUploadingList();
    }

    public void onEvent(PublishFailEvent data){
        refreshUploadingList();
    }
}
