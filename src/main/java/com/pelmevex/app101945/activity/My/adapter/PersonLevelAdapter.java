/*
 * Builds each tag as a TextView in code, with no layout file. onCreateViewHolder sizes the padding
 * and margins from screen density. onBindViewHolder sets the text and a fresh rounded
 * GradientDrawable, whose colour comes from the bean's bgcolor; the text colour is always white.
 * The adapter keeps its own copy of the list, so later changes to the caller's list don't show
 * until setData is called again.
 */
package com.pelmevex.app101945.activity.My.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.entity.my.UserTagEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a user's certification tags: one rounded label per group, in the group's text and
 * background colour.
 */
public class PersonLevelAdapter extends RecyclerView.Adapter<PersonLevelAdapter.TagViewHolder> {

    private final Context context;
    private final List<UserTagEntity.GroupsBean> data = new ArrayList<>();

    public PersonLevelAdapter(Context context, List<UserTagEntity.GroupsBean> data) {
        this.context = context;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    /**
     * Replaces the whole list, and null clears it. notifyDataSetChanged redraws every row, since
     * no finer change is worked out.
     */
    public void setData(List<UserTagEntity.GroupsBean> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to px by truncation. At density 2.75, 6dp gives 16px and 2dp gives 5px.
        int padH = (int) (6 * density);
        int padV = (int) (2 * density);
        textView.setPadding(padH, padV, padH, padV);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setTextColor(Color.WHITE);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The right margin equals the horizontal padding and the bottom margin is twice the
        // vertical padding, for example 16px and 10px at density 2.75.
        params.setMargins(0, 0, padH, padV * 2);
        textView.setLayoutParams(params);
        return new TagViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        UserTagEntity.GroupsBean bean = data.get(position);
        holder.textView.setText(bean.getText());
        // A new drawable is made on each bind so that every tag keeps its own colour instead of
        // sharing one object.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        // Gray is used when bgcolor is empty or can't be parsed.
        int color = Color.GRAY;
        if (!TextUtils.isEmpty(bean.getBgcolor())) {
            try {
                // A leading # is added when absent, so "ff6600" and "#ff6600" both parse.
                // Color.parseColor throws IllegalArgumentException on anything else, which is
                // caught below and leaves the gray.
                String bg = bean.getBgcolor().startsWith("#") ? bean.getBgcolor() : "#" + bean.getBgcolor();
                color = Color.parseColor(bg);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        background.setColor(color);
        holder.textView.setBackground(background);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public TagViewHolder(TextView itemView) {
            super(itemView);
            this.textView = itemView;
        }
    }
}
