/*
 * Pages through a wallet record list whose title, adapter, per-page request, record display and
 * footer drawing all come from a subclass. init builds the list and then loadPage fetches page 1.
 * After that, three things trigger a load: stopping at the list's last item fetches the next page,
 * a pull fetches page 1 again, and a footer tap after a failure repeats the current page through
 * the shared handler. page, loading, hasMore and the request counter are shared by these paths,
 * and only the newest request's callbacks may change them.
 */
package com.pelmevex.app101945.activity.My.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import callback.HttpCallback;
import retrofit2.Call;

/**
 * A wallet list of records, newest first, a page at a time as the list reaches its end; the
 * adapter's footer shows 1103 loading, 1104 more to come, 1105 no more, 1106 failed.
 */
public abstract class WalletRecordsActivity<T> extends BaseActivity {

    public RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * The page that loadPage asks for. It starts at 1, a pull resets it to 1, and only the scroll
     * listener raises it, always just before a load.
     */
    private int page = 1;
    private boolean loading;
    /**
     * Stays false until a page arrives non-empty, so scroll paging waits for the first success. An
     * empty page or a failed later page turns it off again.
     */
    private boolean hasMore;
    /**
     * Counts loadPage calls. Each callback compares its own number with this and returns early if
     * a newer request has started, for example a pull during a scroll load.
     */
    private int request;

    /** The adapter's footer asks for the page again (1103) after a failed load. */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1103) {
                setFooterState(1103);
                loadPage();
            }
        }
    };

    protected abstract String title();

    /** The list's adapter, whose footer taps reach handler. */
    protected abstract RecyclerView.Adapter<?> createAdapter(Handler handler);

    /**
     * One request per page number, with pages counted from 1.
     */
    protected abstract Call<BaseEntity<List<T>>> call(int page);

    /** Shows the first page's records, or adds a later page's. */
    protected abstract void show(List<T> list, boolean first);

    protected abstract void setFooterState(int state);

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The toolbar and both views come from this layout, so it must be set before the
        // findViewById calls.
        setContentView(R.layout.activity_wallet_records);
        setBaseBackToolbar((Toolbar) findViewById(R.id.tool_bar), title());
        refreshLayout = findViewById(R.id.sw_records);
        recyclerView = findViewById(R.id.rv_records);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the handler here, which is how a footer retry tap reaches loadPage.
        recyclerView.setAdapter(createAdapter(handler));
        refreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadPage();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // Example: 20 records plus a footer give 21 items, so when position 20 is the last
                // one visible, 20 + 1 == 21 and the next page loads. loading keeps a second
                // request from starting while one is out.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && hasMore && !loading
                        && layoutManager.findLastVisibleItemPosition() + 1 == recyclerView.getAdapter().getItemCount()) {
                    page++;
                    setFooterState(1103);
                    loadPage();
                }
            }
        });
        mLoadingView.showLoading(false);
        loadPage();
    }

    private void loadPage() {
        loading = true;
        final int current = ++request;
        call(page).enqueue(new HttpCallback<BaseEntity<List<T>>>() {
            @Override
            public void onSuc(BaseEntity<List<T>> entity) {
                if (current != request) {
                    return;
                }
                // A null data list counts as empty, which ends the paging.
                List<T> list = entity.getData() == null ? new ArrayList<>() : entity.getData();
                // page == 1 tells show to replace the records rather than add to them, and the
                // loading view is settled only for the first page.
                show(list, page == 1);
                if (page == 1) {
                    if (list.isEmpty()) {
                        mLoadingView.showEmpty(false);
                    } else {
                        mLoadingView.dismissLoadingView();
                    }
                }
                hasMore = !list.isEmpty();
                setFooterState(hasMore ? 1104 : 1105);
            }

            @Override
            public void onFail(Call<BaseEntity<List<T>>> call, Throwable t, int errType) {
                if (current != request) {
                    return;
                }
                showFailed(errType);
            }

            @Override
            public void onOtherRet(BaseEntity<List<T>> entity, int errCode) {
                if (current != request) {
                    return;
                }
                showFailed(errCode);
            }

            @Override
            public void onAfter() {
                if (current != request) {
                    return;
                }
                // Only the newest request clears loading and stops the pull spinner; an older
                // request that returns late leaves both to the newer one.
                loading = false;
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void showFailed(int code) {
        // A failed first page fills the screen with a retry that loads page 1 again. A failed
        // later page stops scroll loading and shows 1106, whose tap repeats that same page through
        // handler.
        if (page == 1) {
            mLoadingView.showFailed(false, code);
            mLoadingView.setOnFailedClickListener(v -> loadPage());
        } else {
            hasMore = false;
            setFooterState(1106);
        }
    }
}
