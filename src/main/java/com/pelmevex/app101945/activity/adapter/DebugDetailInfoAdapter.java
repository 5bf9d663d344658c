/*
 * Shows a copy of a DebugBean list as two-line rows built in code, and wires a tap that puts the
 * row's text on the clipboard. setData replaces the whole copy and redraws. Rows with nothing to
 * copy get no click handler.
 */
package com.pelmevex.app101945.activity.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.entity.DebugBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the debug detail page: a label and its value. A row marked copy copies its value when
 * tapped; a row that carries a token copies the token.
 */
public class DebugDetailInfoAdapter extends RecyclerView.Adapter<DebugDetailInfoAdapter.RowHolder> {

    private final Context context;
    /**
     * This adapter's own list, filled by copying in setData, so later changes to the caller's list
     * don't show until setData is called again.
     */
    private final List<DebugBean> rows = new ArrayList<>();

    public DebugDetailInfoAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DebugBean> data) {
        rows.clear();
        if (data != null) {
            rows.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // The padding is in raw pixels, not dp, so it looks smaller on denser screens.
        row.setPadding(32, 20, 32, 20);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView label = new TextView(context);
        label.setTextColor(0xFF333333);
        TextView value = new TextView(context);
        value.setTextColor(0xFF666666);
        row.addView(label);
        row.addView(value);
        return new RowHolder(row, label, value);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        final DebugBean bean = rows.get(position);
        holder.label.setText(bean.getLabel());
        // A row with no label hides the label view, so the value sits at the top instead of under
        // an empty line.
        holder.label.setVisibility(TextUtils.isEmpty(bean.getLabel()) ? View.GONE : View.VISIBLE);
        holder.value.setText(bean.getValue());
        // The token takes priority over the copy flag: a bean with a token copies the token even
        // when copy is set; without a token, a set copy flag copies the value, and otherwise
        // nothing is copied.
        final String copyText = !TextUtils.isEmpty(bean.getToken()) ? bean.getToken() : bean.getCopy() ? bean.getValue() : null;
        if (copyText == null) {
            // The listener is cleared because holders are reused: a row bound earlier with copy
            // text would otherwise keep its old listener and copy another row's text.
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is labelled "debug"; each tap replaces the clipboard's primary clip and
                // then shows a short toast.
                clipboard.setPrimaryClip(ClipData.newPlainText("debug", copyText));
                Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final TextView value;

        RowHolder(View itemView, TextView label, TextView value) {
            super(itemView);
            this.label = label;
            this.value = value;
        }
    }
}
