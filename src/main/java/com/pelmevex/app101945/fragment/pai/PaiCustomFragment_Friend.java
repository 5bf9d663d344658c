package com.pelmevex.app101945.fragment.pai;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.base.fragment.BaseScrollHomeFragment;
import com.pelmevex.app101945.fragment.pai.adapter.FriendAdapter;

/**
 * Shows a vertical list with a FriendAdapter. initData, initLazyData and onDataRefresh are empty, so
 * this fragment never requests data itself.
 */
public class PaiCustomFragment_Friend extends BaseScrollHomeFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private void initRecyclerView() {
        // 1 is LinearLayoutManager.VERTICAL, and false means items are not laid out in reverse.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), 1, false);
        recyclerView.setLayoutManager(layoutManager);
        FriendAdapter friendAdapter = new FriendAdapter(context);
        recyclerView.setAdapter(friendAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paicustom_friend;
    }

    @Override
    public void init() {
        // Runs in init, after recyclerView has been bound.
        initRecyclerView();
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initLazyData() {

    }

    @Override
    public void onDataRefresh() {

    }
}
