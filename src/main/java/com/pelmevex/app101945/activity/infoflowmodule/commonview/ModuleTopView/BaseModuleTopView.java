/*
 * A horizontal LinearLayout built in code from two TextViews: the title takes the spare width by
 * weight, and the description keeps its own width at the right end. setConfig copies one
 * ModuleTopConfig into both views and may be called again on reuse, because each call sets every
 * visibility and the click listener anew.
 */
package com.pelmevex.app101945.activity.infoflowmodule.commonview.ModuleTopView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app101945.util.UrlJumper;

import core.app.main.module.infoflow.common.top.ModuleTopConfig;

/**
 * Top bar of a module: its title and, on the right, the description; a click opens the module's
 * link. The bar hides when it has nothing to show.
 */
public class BaseModuleTopView extends LinearLayout {
    private final TextView titleView;
    private final TextView descView;

    public BaseModuleTopView(Context context) {
        this(context, null);
    }

    public BaseModuleTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        titleView = new TextView(context);
        // Width 0 with weight 1 gives the title all the width the description leaves over.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        descView = new TextView(context);
        addView(descView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setConfig(final ModuleTopConfig config) {
        titleView.setText(config.getTitle());
        titleView.setVisibility(config.isShowTitle() ? VISIBLE : GONE);
        descView.setText(config.getDescContent());
        descView.setVisibility(config.isShowDesc() ? VISIBLE : GONE);
        // With showTitle false and showDesc true, the bar stays visible with only the description;
        // with both false, the whole bar is hidden.
        setVisibility(config.isShowTitle() || config.isShowDesc() ? VISIBLE : GONE);
        if (TextUtils.isEmpty(config.getDirect())) {
            // The listener is set to null so that a reused bar from a module that had a link no
            // longer opens it.
            setOnClickListener(null);
        } else {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the config captured by the last setConfig call, since that call also
                    // replaced this listener.
                    UrlJumper.jump(getContext(), config.getDirect(), false);
                }
            });
        }
    }
}
