/*
 * Header row at the top of the topic list, with two entry points: a "my topics" entry and a "new
 * topic" entry. Its only state is the context, used for inflation and for starting activities.
 * Because it has no data entity, getEntity returns null.
 */
package com.pelmevex.app101945.activity.infoflowmodule;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.activity.Pai.PaiMyTopicActivity;
import com.pelmevex.app101945.activity.Pai.PaiNewTopicActivity;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import user.UserManager;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * 话题榜顶部
 */

public class InfoFlowTopicHeardAdapter extends QfModuleAdapter<Object,BaseView> {

    /**
     * Used both to inflate the header and to start every activity launched from it.
     */
    public Context context;

    public InfoFlowTopicHeardAdapter(Context context) {
        this.context=context;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public BaseView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_pai_topic_top,parent,false);
        return new BaseView(view);
    }

    @Override
    public void bindData(@NonNull BaseView holder, int position, int globalPosition) {

        // The topic count badge is hidden on every bind, so a recycled view never shows a stale
        // count.
        View tvMytopicNum=holder.getView(R.id.tv_mytopic_num);
        tvMytopicNum.setVisibility(View.GONE);

        View relMyTopic=holder.getView(R.id.rel_mytopic);
        relMyTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked when the entry is tapped, not when the row is bound. A
                // logged-out tap goes to LoginActivity instead of PaiMyTopicActivity.
                if(UserManager.getInstance().isLogin()){
                    Intent intent=new Intent(context, PaiMyTopicActivity.class);
                    context.startActivity(intent);
                }else {
                    Intent intent=new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });


        View relNewTopic=holder.getView(R.id.rel_newtopic);
        relNewTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new-topic screen opens with no login check.
                Intent intent=new Intent(context, PaiNewTopicActivity.class);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Constant view type shared by every instance of this header.
        return 1170;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Object getEntity() {
        // There is no backing data object, so callers that read the entity receive null.
        return null;
    }
}
