/*
 * Shows a paged message list with pull-to-refresh, loading when scrolling stops at the last row,
 * and a confirm dialog that clears the messages on the server; its requests pass type 1 to
 * DataRequest. Refresh, scroll and retry all call loadMessages, which reads the shared page field.
 * Its callback ignores replies for a page that has since changed. On page 0 a reply replaces the
 * list, otherwise it is appended, and updateFooter then sets the footer from the reply size. No
 * field tracks an in-flight request or the end of the data, so the scroll trigger depends only on
 * the visible position.
 */
package com.pelmevex.app101945.activity.My.mypai;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.api.DataRequest;
import com.pelmevex.app101945.activity.adapter.PaiAdapter;
import com.pelmevex.app101945.callback.HttpCallback;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app101945.entity.SimpleReplyEntity;
import com.pelmevex.app101945.entity.my.ResultTipMessageEntity;
import com.pelmevex.app101945.wedgit.ConfirmDialog;
import com.squareup.okhttp.Request;

public class PaiMessageActivity extends BaseActivity {

    @BindView(R.id.rl_clear_msg)
    RelativeLayout rl_clear_msg;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Assigned in init before initViews, which uses it for the layout manager, toasts and dialog.
     */
    Context context;

    /**
     * Request page value. 0 stands for a fresh list; scroll loads set it from the adapter's item
     * count.
     */
    int page = 0;

    DataRequest<ResultTipMessageEntity> messageLoader;
    DataRequest<SimpleReplyEntity> clearLoader;
    /**
     * Limits the full-screen loading view to the very first request.
     */
    private boolean firstLoad = true;
    PaiAdapter adapter;

    public static final int TRYAGAIN = 1;//重试

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_message);
        // Binding needs the layout from setContentView and must finish before initViews touches
        // the bound fields.
        ButterKnife.bind(this);
        setSlideBack();
        context = this;
        initViews();
    }

    @Override
    protected void setAppTheme() {
    }

    protected void initData() {

    }

    private void initViews() {
        messageLoader = new DataRequest<>();
        clearLoader = new DataRequest<>();
        // handler is initialized as a field during construction, so PaiAdapter receives a non-null
        // instance.
        adapter = new PaiAdapter(this, handler);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With page at 0, handleResult clears the adapter first, so a refresh replaces the
                // rows.
                page = 0;
                loadMessages();
            }
        });
        recyclerView.setAdapter(adapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The only condition is that the last row is visible when scrolling stops.
                    if (lastVisiblePosition + 1 == adapter.getItemCount()) {//滚动到最后一页
                        adapter.setFooterState(1);//显示加载更多
                        // Example: 21 items from getItemCount give a request with page 20.
                        page = adapter.getItemCount() - 1;//重新赋页数
                        loadMessages();//加载更多
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Refreshed on each scroll event so the idle check uses the current last visible
                // row.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Runs after the adapter and listeners exist, so the first reply has a list to fill.
        loadMessages();

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_clear_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearDialog();
            }
        });
    }

    private void loadMessages() {
        // Kept so the callback can compare it with page when the reply arrives.
        final int requestPage = page;
        messageLoader.getMessageList(1,requestPage+"", new HttpCallback<ResultTipMessageEntity>() {
            @Override
            public void onSuccess(ResultTipMessageEntity resultTipMessageEntity) {
                // A reply whose page no longer matches is dropped. For example, after a refresh
                // resets page to 0, a pending page-20 reply is not appended to the new list.
                if (requestPage != page) {
                    return;
                }
                handleResult(resultTipMessageEntity);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (firstLoad){
                    mLoadingView.showLoading();
                    firstLoad = false;
                }

            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Ends the pull-to-refresh spinner once the request finishes.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                Toast.makeText(context,getResources().getString(R.string.loading_failed),Toast.LENGTH_SHORT).show();
                adapter.setFooterState(3);
                // The full-screen failure view and its retry are used only for page 0; other pages
                // only get footer state 3.
                if (page == 0){
                    mLoadingView.showFailed(false,errorCode);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadMessages();
                        }
            });
        }
    }

    // Lives inside the request callback, so super.onSuccess is HttpCallback's handler. A ret of 0
    // is success; any other value shows the error footer and, on page 0, the failure view.
    public void handleResult(ResultTipMessageEntity resultTipMessageEntity){
        super.onSuccess(resultTipMessageEntity);
        mLoadingView.dismissLoadingView();
        int ret = resultTipMessageEntity.getRet();
        if (ret==0){
            int size = resultTipMessageEntity.getData().size();
            // Page 0 is a first load or a refresh, so existing rows are removed before adding.
            if (page == 0){
                adapter.clear();
            }
            adapter.addData(resultTipMessageEntity.getData());
            // Uses this reply's size only, so the footer reflects the latest page.
            updateFooter(size);
        }else {
            adapter.setFooterState(3);
            if (page == 0) {
                mLoadingView.showFailed(false, ret);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resets page so the retried reply replaces the list.
                        page = 0;
                        loadMessages();
                    }
                });
            }
        }
    }
});
  }

  private void updateFooter(int size){
      // Example: 10 or more rows give footer state 1, while 0 to 9 rows give state 2.
      if (size >= 10)
          adapter.setFooterState(1);
      else if (size >= 0 && size < 10)
          adapter.setFooterState(2);
      }

      /**
       * Given to PaiAdapter. A TRYAGAIN message reloads with the current page, and returning false
       * lets the Handler's own handleMessage also run.
       */
      Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            //重试
            case TRYAGAIN:
                loadMessages();
                break;
        }
        return false;
    }
});

    /**
     * 清空消息提示框
     */
    private void showClearDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogTheme);
        // The dialog can be closed only by its confirm or cancel button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.showInfo(context.getString(R.string.isclear),
                context.getString(R.string.sure),
                context.getString(R.string.cancel));
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // An item count minus one of 0 counts as empty and produces a toast instead of a
                // request. Otherwise the mid from adapter.getMessageItem() is sent with type 1.
                if ((adapter.getItemCount()-1) != 0){
                    clearLoader.clearMessages(1,adapter.getMessageItem().getMid(), new HttpCallback<SimpleReplyEntity>() {
                        @Override
                        public void onSuccess(SimpleReplyEntity simpleReplyEntity) {
                            handleResult(simpleReplyEntity);
                        }

                        @Override
                        public void onBefore(Request request) {
                            super.onBefore(request);
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();
                        }

                        @Override
                        public void onError(Request request, Exception e, int errorCode) {
                            Toast.makeText(context,getResources().getString(R.string.loading_failed),Toast.LENGTH_SHORT).show();
                        }

                        // The local rows are cleared only when the server returns ret 0.
                        public void handleResult(SimpleReplyEntity simpleReplyEntity){
                            super.onSuccess(simpleReplyEntity);
                            if (simpleReplyEntity.getRet()==0){
                                adapter.clear();
                            }
                        }
                    });
                }else
                    Toast.makeText(context,"暂无消息",Toast.LENGTH_SHORT).show();
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaves the screen directly through finish.
        finish();
    }
}
