/*
 * Sets tab 1 with sort 1 at position 0 before the base init runs; onFirstPage then hands the board
 * data found in the page's ext to the hosting ForumListActivity and, when it has thread types, to
 * the app bus.
 */
package com.pelmevex.app101945.activity.Forum;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.entity.forum.ForumListActivityEntity;
import com.pelmevex.app101945.event.forum.ThemeTypesEvent;
import com.pelmevex.app101945.fragment.forum.ForumPlateTabFragment;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

/**
 * ForumListActivity's first tab: the board's latest threads, last replied first. Its first page
 * also fills the screen's header (setHeadInfo) and thread types and sorts (ThemeTypesEvent).
 */
public class ForumListLatestReplyFragment extends ForumPlateTabFragment {

    @Override
    public void init() {
        // Written into the existing arguments before super.init(), so the fragment must be created
        // with an arguments Bundle.
        getArguments().putInt("tab_id", 1);
        getArguments().putInt("sort_id", 1);
        getArguments().putInt("position", 0);
        super.init();
    }

    @Override
    protected void onFirstPage(ModuleDataEntity.DataEntity entity) {
        InfoFlowForumExtEntity forum = entity.getExt() == null ? null : entity.getExt().getForum();
        // Nothing is done when the page has no ext or forum, or when the fragment sits in another
        // activity.
        if (forum == null || !(getActivity() instanceof ForumListActivity)) {
            return;
        }
        ((ForumListActivity) getActivity()).setHeadInfo(
                BaseQfDelegateAdapter.getInfoFlowEntity(forum, ForumListActivityEntity.DataEntity.ForumEntity.class));
        if (forum.getType() != null) {
            ThemeTypesEvent event = new ThemeTypesEvent();
            event.setThemeType(forum.getType());
            event.setIsSort(forum.getIs_sort());
            // The sort list is written to JSON and parsed back to turn it into SortEntity objects.
            event.setSortList(JSON.parseArray(JSON.toJSONString(forum.getSort()), ForumListActivityEntity.DataEntity.SortEntity.class));
            MyApplication.getBus().post(event);
        }
    }

    public void refreshData() {
        reload();
    }
}
