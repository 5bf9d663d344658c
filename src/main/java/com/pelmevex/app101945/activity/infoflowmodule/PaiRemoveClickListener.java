/*
 * Closes the current ad in a Pai carousel.
 */
package com.pelmevex.app101945.activity.infoflowmodule;

import android.view.View;

public class PaiRemoveClickListener implements View.OnClickListener {
    public final PaiPagerAdapter pagerAdapter;

    public PaiRemoveClickListener(PaiPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View v) {
        // With two or more items, the item at currentPosition is deleted from the shared list and
        // the pager is rebuilt; for example, 3 items with index 1 showing leave 2 items.
        if (pagerAdapter.adapter.items.size() > 1) {
            pagerAdapter.adapter.items.remove(pagerAdapter.adapter.currentPosition);
            pagerAdapter.adapter.bindPager(pagerAdapter.pager, pagerAdapter.indicator, pagerAdapter.position);
        } else {
            // The last item removes the whole module: auto scroll stops, and the adapter leaves
            // whichever lists are set and the delegate adapter.
            pagerAdapter.pager.stopAutoScroll();
            if (pagerAdapter.adapter.delegateAdapters != null) {
                pagerAdapter.adapter.delegateAdapters.remove(pagerAdapter.adapter);
            }
            if (pagerAdapter.adapter.moduleAdapters != null) {
                pagerAdapter.adapter.moduleAdapters.remove(pagerAdapter.adapter);
            }
            pagerAdapter.adapter.delegateAdapter.removeAdapter(pagerAdapter.adapter);
        }
    }
}
