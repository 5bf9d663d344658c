/*
 * Shows a paged list from EntityLoader in a RecyclerView inside a SwipeRefreshLayout. initData
 * sets up the loader, the bus subscription and the views, then asks for the first page. More pages
 * are requested on pull-to-refresh, when the list end is reached while idle, on handler message
 * 1204, and from scrollToTopAndRefresh. Every request goes through loadData, whose callback passes
 * the response to showData, which fills the adapter and advances page. The page, canLoad and
 * firstLoad fields are shared by all of these paths.
 */
package com.pelmevex.app101945.fragment.pai;

import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.api.EntityLoader;
import com.pelmevex.app101945.callback.HttpCallback;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.pelmevex.app101945.base.ImageLoader;
import com.pelmevex.app101945.event.ItemUpdateEvent;
import com.pelmevex.app101945.entity.pai.Pai24hActiveEntity;
import com.pelmevex.app101945.fragment.pai.adapter.Pai24hActiveAdapter;
import com.wangjing.utilslibrary.LogUtil;
import com.squareup.okhttp.Request;

import java.util.List;

public class Pai24hActiveFragment extends BaseHomeFragment {

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String requestTag;
    private EntityLoader<Pai24hActiveEntity> dataLoader;
    /**
     * Sent unchanged with every request; it is never reassigned here.
     */
    private int type = 1;
    private LinearLayoutManager layoutManager;
    private Pai24hActiveAdapter adapter;
    private List<Pai24hActiveEntity.DataEntity> dataList;
    /**
     * Stays true until the first response with ret 0. While it is true, loading and failure appear
     * on placeholderView; after that, failures go to the adapter footer.
     */
    private boolean firstLoad = true;
    /**
     * The next page to request. showData increments it after each accepted ret-0 response, and a
     * refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Holds false between a request's onBefore and onAfter. Only the scroll path checks it.
     */
    private boolean canLoad = true;

    // The adapter posts message 1204 to ask for the next page
    private  Handler handler = new Handler(){
        public  void handleMessage(Message msg){
            super.handleMessage(msg);
            if (msg.what==1204){
                loadData();
                adapter.setFooterState(5);
            }
        }
    };


    @Override
    public void init() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paitotalhactive;
    }



    @Override
    public void initData() {
        // The loader and tag must exist before loadData runs. requestTag is also used in onDestroy
        // to cancel image loads.
        dataLoader = new EntityLoader<>();
        requestTag = getClass().getName();
        // Subscribes onEventMainThread to the bus; onDestroy unregisters it.
        MyApplication.getBus().register(this);
        initViews();
        loadData();
    }


    private void initViews(){
        swiperefreshlayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // initViews has to run before loadData, because the callbacks and showData use adapter and
        // swiperefreshlayout.
        adapter = new Pai24hActiveAdapter(getContext(),handler);
        recyclerView.setAdapter(adapter);
        initListeners();
    }

    private void initListeners(){
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setFooterState(5);
                // With page at 1, showData clears the adapter before adding. A response that is
                // still in flight for a later page no longer matches page and is dropped.
                page = 1;
                loadData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads only when scrolling stops with the last adapter position fully visible.
                // For example, with 21 items, a fully visible position 20 gives 20 + 1 == 21.
                if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 == adapter.getItemCount()
                        && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Keeps a second page request from starting while one is still in flight.
                    if (canLoad) {
                        adapter.setFooterState(5);
                        loadData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void loadData(){
        // Records page at call time. If a page-3 request is in flight and a refresh sets page to
        // 1, the later page-3 response fails 3 == 1 and is ignored.
        final int requestPage = page;
        dataLoader.requestData(page,type, requestTag, new HttpCallback<Pai24hActiveEntity>() {

            @Override
            public void onSuccess(Pai24hActiveEntity o) {
                super.onSuccess(o);
                if (requestPage == page) {
                    showData(o);
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // onAfter sets this back to true whether the request succeeded or failed.
                canLoad = false;
                if (firstLoad) {
                    placeholderView.showLoading(false);
                }
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                try {
                    // Before any data has loaded, a failure shows on the placeholder with
                    // tap-to-retry; after that, it sets footer state 8.
                    if (firstLoad) {
                        placeholderView.showFailed(errorCode);
                        placeholderView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadData();
                            }
                        });
                    } else {
                        adapter.setFooterState(8);
                    }
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {

                    canLoad = true;

                    // The null check covers a callback arriving after the view fields have been
                    // cleared.
                    if (swiperefreshlayout != null && swiperefreshlayout.isRefreshing()) {
                        swiperefreshlayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void showData(Pai24hActiveEntity entity){
        // A non-zero ret is handled like onError, with ret passed to the placeholder as the error
        // code.
        if (entity.getRet() != 0) {
            if (firstLoad) {
                placeholderView.showFailed(entity.getRet());
                placeholderView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadData();
                    }
                });
            } else {
                adapter.setFooterState(8);
            }
        } else {
            if (firstLoad) {
                placeholderView.dismissLoading();
                // firstLoad is cleared only here, so retries after an early failure still use the
                // placeholder.
                firstLoad = false;
            }

            if (entity.getData().size() != 0) {
                if (adapter == null) {
                    adapter = new Pai24hActiveAdapter(context,handler);
                }
                // Page 1 replaces the list contents, while later pages append. Both branches then
                // move page forward by one.
                if (page == 1) {
                    adapter.clear();
                    adapter.addData(entity.getData());
                    ++page;
                } else {
                    adapter.addData(entity.getData());
                    ++page;
                }
                adapter.setFooterState(6);
            } else {
                // An empty page empties the list only on page 1. page still advances, so the next
                // scroll load asks for the following page.
                if (page == 1) {
                    adapter.clear();
                }
                adapter.setFooterState(7);
                ++page;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels image loads started under requestTag.
        ImageLoader.cancel(requestTag);
        // Queued 1204 messages and a pending delayed refresh are removed before the handler is
        // dropped, so none of them runs after destroy.
        handler.removeCallbacksAndMessages(null);
        handler=null;
        dataLoader = null;
        adapter = null;
        dataList = null;
        layoutManager = null;
        // Detaches the adapter so the list no longer points at it.
        if (recyclerView != null) recyclerView.setAdapter(null);
        MyApplication.getBus().unregister(this);
    }

    public void onEventMainThread(ItemUpdateEvent event){
        LogUtil.d("onEventMainThread","24 active: " + event.isChanged());
        // Only events with isChanged true change the row at event.getPosition().
        if (event.isChanged()){
            adapter.updateItem(event.getPosition(),event.getStatus());
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        if(recyclerView!=null){
            // Jumps to row 20 first so the smooth scroll covers at most 20 rows. For example,
            // first visible 150 jumps to 20, then glides to 0.
            if(layoutManager.findFirstVisibleItemPosition()>20){
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
            // If a refresh is already showing, nothing new is loaded.
            if (!swiperefreshlayout.isRefreshing()){
                swiperefreshlayout.setRefreshing(true);
                // After 1000 ms, it resets page and reloads as pull-to-refresh does; onAfter then
                // hides the refresh indicator.
                handler.postDelayed(new Runnable(){
                    public void run() {
                        adapter.setFooterState(5);
                        page = 1;
                        loadData();
                    }
                }, 1000);
            }

        }
    }
}
