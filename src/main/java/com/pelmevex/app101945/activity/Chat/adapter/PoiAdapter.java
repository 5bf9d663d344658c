package com.pelmevex.app101945.activity.Chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.pelmevex.app101945.R;

import java.util.ArrayList;

/**
 * The places found, then a footer with the paging state: 1103 loading, 1104 more to come, 1105 no
 * more. Tapping a place hands it to the screen (handler what 2, the place as obj).
 */
public class PoiAdapter extends FooterListAdapter<PoiInfo> {

    public PoiAdapter(Context context, Handler handler) {
        super(context, handler, new ArrayList<>(), R.layout.item_chat_notice, 1104);
    }

    @Override
    protected void bindFooter(TextView footer) {
        footer.setText(footerState == 1103 ? "正在加载…" : footerState == 1104 ? "" : "没有更多地点了");
    }

    @Override
    protected void bindItem(View row, final PoiInfo place) {
        ((TextView) row.findViewById(R.id.tv_title)).setText(place.name);
        ((TextView) row.findViewById(R.id.tv_content)).setText(place.address);
        row.setOnClickListener(v -> handler.obtainMessage(2, place).sendToTarget());
    }
}
