/*
 * Shows one type of meet record in a RecyclerView built in code, paged through
 * MeetApi.getMeetRecords(type, status, page). setType changes the status filter, bumps generation
 * and loads page 1. Answers from an older generation are dropped, so switching the filter quickly
 * cannot mix results. Scrolling to the last row loads the next page, and a failed page is retried
 * through the handler when the adapter's footer sends 1106. The fragment is on the event bus from
 * onCreate to onDestroy, for greetings.
 */
package com.pelmevex.app101945.fragment.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.entity.MeetRecordListUserEntity;
import com.pelmevex.app101945.fragment.adapter.MyMeetFragmentAdapter;
import com.pelmevex.app101945.util.DatingHiUtil;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;

import java.util.List;

import account.AccountManager;
import api.MeetApi;
import callback.HttpCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * One tab of MyMeetActivity: the meet records of one kind ("type" argument: 2 like each other,
 * 1 my likes, 0 likes me, 3 special reminders), filtered by the like-time status chosen above.
 */
public class MyMeetFragment extends Fragment {

    /**
     * A page with at least this many rows counts as possibly not the last. A shorter page ends the
     * list.
     */
    private static final int PAGE_SIZE = 10;

    /** Told the filter status this page shows, so the screen can show its status row. */
    public interface OnStatusChangeListener {
        void onStatusChange(int status);
    }

    private OnStatusChangeListener listener;
    private int status;
    /**
     * The page to request next, or 0 once a short page shows there is nothing more. The scroll
     * check needs page > 1, so 0 stops scroll loading.
     */
    private int page = 1;
    private boolean loading;
    /**
     * Bumped by each setType. A response whose captured generation differs from this one is
     * ignored.
     */
    private int generation;
    private MyMeetFragmentAdapter adapter;
    /** The adapter's footer sends 1106 (retry) here. */
    private final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1106) {
            load();
        }
        return true;
    });

    public static MyMeetFragment newInstance(Bundle bundle, OnStatusChangeListener listener) {
        MyMeetFragment fragment = new MyMeetFragment();
        fragment.setArguments(bundle);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /** A greeting picked in the dialog a row opened (tag "MyMeetActivity"): the page in view sends it. */
    public void onEvent(PaiGreetEvent event) {
        // Each open page of this class gets the event. Only the page with the user-visible hint
        // sends the greeting, so it goes out once and not once per tab.
        if ("MyMeetActivity".equals(event.getTag()) && getUserVisibleHint()) {
            DatingHiUtil.INSTANCE.sayHi(event.getUid(), event.getNotifytext_id());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the type argument (0 without arguments) and the handler its footer
        // uses to request a retry.
        adapter = new MyMeetFragmentAdapter(inflater.getContext(), handler, getArguments() == null ? 0 : getArguments().getInt("type"));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Loads when the last row is visible, no load is pending, and page > 1. A last
                // page sets page to 0, which ends scroll loading.
                if (!loading && page > 1 && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    load();
                }
            }
        });
        if (listener != null) {
            // The listener hears the current status before the first load starts.
            listener.onStatusChange(status);
        }
        // Now that the adapter exists, setType loads the first page. A setType before this point
        // only stores the status.
        setType(status);
        return recyclerView;
    }

    /** Shows the records of the given like-time status, from the first page. */
    public void setType(int status) {
        this.status = status;
        page = 1;
        // Invalidates any request still pending for the previous status.
        generation++;
        if (adapter != null) {
            load();
        }
    }

    private void load() {
        // Set before the request so scroll events ignore the end of the list until the answer
        // comes.
        loading = true;
        // Captured with the generation, so the callbacks know which page and which setType this
        // answer belongs to.
        final int requested = page;
        final int requestGeneration = generation;
        adapter.setFooterState(1103);
        int type = getArguments() == null ? 0 : getArguments().getInt("type");
        HttpClient.getInstance().create(MeetApi.class).getMeetRecords(type, status, requested)
                .enqueue(new HttpCallback<BaseEntity<List<MeetRecordListUserEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<MeetRecordListUserEntity>> response) {
                        // A response for an older status is dropped before it can change the list
                        // or page.
                        if (requestGeneration != generation) {
                            return;
                        }
                        List<MeetRecordListUserEntity> list = response.getData();
                        if (requested == 1) {
                            // Page 1 replaces the rows and passes the account's meet mode with
                            // them. Later pages only append.
                            adapter.setData(list, AccountManager.getInstance().getMeetMode());
                        } else {
                            adapter.addData(list);
                        }
                        boolean more = list != null && list.size() >= PAGE_SIZE;
                        // Example: 10 rows for page 2 sets page to 3 with footer 1104. 7 rows, or
                        // a null list, sets page to 0 with footer 1105.
                        page = more ? requested + 1 : 0;
                        adapter.setFooterState(more ? 1104 : 1105);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<MeetRecordListUserEntity>>> call, Throwable t, int httpCode) {
                        if (requestGeneration != generation) {
                            return;
                        }
                        // page is left unchanged on failure, so the footer retry asks for the same
                        // page again.
                        adapter.setFooterState(1106);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<MeetRecordListUserEntity>> response, int ret) {
                        if (requestGeneration != generation) {
                            return;
                        }
                        adapter.setFooterState(1106);
                    }

                    @Override
                    public void onAfter() {
                        // Only the current generation clears loading. An old answer does not clear
                        // it, so it cannot release the flag while a newer request is still
                        // pending.
                        if (requestGeneration == generation) {
                            loading = false;
                        }
                    }
                });
    }
}
