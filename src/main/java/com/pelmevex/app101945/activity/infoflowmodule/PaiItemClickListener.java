/*
 * Opens an ad's target when its image in the Pai carousel is tapped, then reports the click. The
 * stat code is picked at click time: "8_1" while ForumPlateActivity is the top activity, "5_1"
 * otherwise. This matches the exposure code in InfoFlowViewpagerAdPaiAdapter.
 */
package com.pelmevex.app101945.activity.infoflowmodule;

import android.view.View;

import com.pelmevex.app101945.activity.Forum.ForumPlateActivity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowViewPagerAdEntity;

import lib.app.common.util.AdStatUtils;
import lib.app.common.util.UiUtils;
import com.wangjing.utilslibrary.AppStateUtils;

public class PaiItemClickListener implements View.OnClickListener {
    public final PaiPagerAdapter pagerAdapter;
    public final InfoFlowViewPagerAdEntity.Item item;

    public PaiItemClickListener(PaiPagerAdapter pagerAdapter, InfoFlowViewPagerAdEntity.Item item) {
        this.pagerAdapter = pagerAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Navigation happens before the code is picked, so the top-activity check runs after
        // openDirect returns.
        UiUtils.openDirect(pagerAdapter.adapter.context, item.getDirect(), item.getNeed_login());
        String code = (AppStateUtils.getTopActivity() != null && AppStateUtils.getTopActivity() instanceof ForumPlateActivity) ? "8_1" : "5_1";
        AdStatUtils.reportClick(pagerAdapter.adapter.context, 0, code, String.valueOf(item.getId()));
        AdStatUtils.trackClick(item.getId(), code, item.getTitle());
    }
}
