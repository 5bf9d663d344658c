/*
 * A fragment with a fixed list of friends and no paging or network loading.
 */
package com.pelmevex.app101945.fragment.pai;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.fragment.pai.adapter.FriendAdapter;
import com.qianfanyun.base.base.fragment.BaseScrollHomeFragment;

/**
 * Vertical list filled by FriendAdapter, set up once in initData. The refresh,
 * lazy-load, data-refresh and scroll-top hooks do nothing.
 */
public class PaiCustomFragment_New extends BaseScrollHomeFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static PaiCustomFragment_New newInstance() {
        Bundle args = new Bundle();
        PaiCustomFragment_New fragment = new PaiCustomFragment_New();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paicustom_new;
    }

    @Override
    public void initData() {
        initRecycler();

    }

    private void initRecycler() {
        // A vertical, non-reversed layout is used, so items stack top to bottom.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives only the context. Nothing in this class gives it data afterwards.
        FriendAdapter adapter = new FriendAdapter(context);
        recyclerView.setAdapter(adapter);


    }

    @Override
    public void refreshList() {

    }

    @Override
    public void initLazyData() {

    }

    @Override
    public void onDataRefresh() {

    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onScrollTop() {

    }
}
