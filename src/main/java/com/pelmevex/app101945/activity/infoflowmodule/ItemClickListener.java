/*
 * Opens an ad's target when its image in the main carousel is tapped, and reports the click under
 * code "4_1", the same code the main module uses for exposures.
 */
package com.pelmevex.app101945.activity.infoflowmodule;

import android.view.View;

import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowViewPagerAdEntity;

import lib.app.common.util.AdStatUtils;
import lib.app.common.util.UiUtils;

public class ItemClickListener implements View.OnClickListener {
    public final MainPagerAdapter pagerAdapter;
    public final InfoFlowViewPagerAdEntity.Item item;

    public ItemClickListener(MainPagerAdapter pagerAdapter, InfoFlowViewPagerAdEntity.Item item) {
        this.pagerAdapter = pagerAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The context comes from the owning module adapter; the item was fixed when this listener
        // was built for one page.
        UiUtils.openDirect(pagerAdapter.adapter.context, item.getDirect(), item.getNeed_login());
        AdStatUtils.reportClick(pagerAdapter.adapter.context, 0, "4_1", String.valueOf(item.getId()));
        AdStatUtils.trackClick(item.getId(), "4_1", item.getTitle());
    }
}
