/*
 * A one-row module whose row is a grey TextView built in code; it shows the entity's hint and
 * follows the entity's direct link through UrlJumper when tapped.
 */
package com.qianfan.module.adapter.a_131;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelmevex.app101945.util.UrlJumper;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowSearchEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

/** Module 131: a search box; a tap opens its search page. */
public class InfoFlowSearchAdapter extends QfModuleAdapter<InfoFlowSearchEntity, BaseView> {

    private final Context context;
    private final InfoFlowSearchEntity entity;

    public InfoFlowSearchAdapter(Context context, InfoFlowSearchEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public InfoFlowSearchEntity getEntity() {
        return entity;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The module number is used as the view type.
        return 131;
    }

    @NonNull
    @Override
    public BaseView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView box = new TextView(context);
        // The padding is in raw pixels, not dp, so it looks smaller on denser screens.
        box.setPadding(32, 24, 32, 24);
        box.setBackgroundColor(0xFFEFEFF4);
        box.setTextColor(0xFF999999);
        // Full width, with the height of the text.
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseView(box);
    }

    @Override
    public void bindData(BaseView holder, int position, int globalPosition) {
        ((TextView) holder.itemView).setText(entity.getHint());
        // The listener is set again on each bind and reads the adapter's entity when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlJumper.jump(context, entity.getDirect(), false);
            }
        });
    }
}
