/*
 * Builds the topic rank page in code: a RecyclerView under a vlayout DelegateAdapter, filled once
 * by a single request for page 1 of PaiApi.getTopicRank. A successful answer becomes a head module
 * followed by one rank module per topic; other answers leave the list empty.
 */
package com.pelmevex.app101945.fragment.pai;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowTopicHeardAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowTopicRankAdapter;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;

import java.util.ArrayList;
import java.util.List;

import api.PaiApi;
import callback.HttpCallback;
import http.HttpClient;

/** The topic square's first page: my topics and new topics at the top, then the topics by rank. */
public class PaiTopicRankFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout file is used; the list itself is the fragment's view.
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(inflater.getContext());
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter adapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(adapter);
        // Only page 1 is ever requested; there is no paging or refresh.
        HttpClient.getInstance().create(PaiApi.class).getTopicRank(1).enqueue(new HttpCallback<BaseEntity<List<InfoFlowTopicEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<InfoFlowTopicEntity>> response) {
                List<DelegateAdapter.Adapter> modules = new ArrayList<>();
                modules.add(new InfoFlowTopicHeardAdapter(getContext()));
                // Null data still shows the head module.
                if (response.getData() != null) {
                    for (InfoFlowTopicEntity topic : response.getData()) {
                        modules.add(new InfoFlowTopicRankAdapter(getContext(), topic));
                    }
                }
                // setAdapters replaces the list's modules with this new set.
                adapter.setAdapters(modules);
            }
        });
        return recyclerView;
    }
}
