package com.pelmevex.app101945.fragment.pai;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.base.BaseListFragment;
import com.pelmevex.app101945.fragment.pai.adapter.FriendAdapter;

/**
 * Shows a vertical list with a FriendAdapter. initData, loadLazy and refreshData are empty, so
 * this fragment never requests data itself.
 */
public class PaiCustomFragment_Friend extends BaseListFragment {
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
    protected void afterViews() {
        // Runs in afterViews, after recyclerView has been bound.
        initRecyclerView();
    }

    @Override
    public View getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadLazy() {

    }

    @Override
    public void refreshData() {

    }
}
