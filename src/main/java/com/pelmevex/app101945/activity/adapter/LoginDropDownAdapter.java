/*
 * Adapts a list of saved login entries, owned by the caller, to a dropdown with one row per entry
 * showing its user name. Rows are recycled through convertView, and each call to getView attaches
 * both click listeners again so that a reused row reports its current position. The adapter never
 * edits the list itself: the owner reacts to onItemClick or onItemDelete, changes the list and
 * refreshes the dropdown.
 */
package com.pelmevex.app101945.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmevex.app101945.R;
import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.List;

/**
 * The accounts remembered on this device, under the login page's user name: tapping a row picks
 * the account, its delete button asks to forget it.
 */
public class LoginDropDownAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    private final Context context;
    /**
     * Kept by reference, not copied, so changes the owner makes to this list show up on the next
     * refresh.
     */
    private final List<UserLoginEntity> accounts;
    private OnItemClickListener onItemClickListener;
    private OnItemDeleteListener onItemDeleteListener;

    public LoginDropDownAdapter(Context context, List<UserLoginEntity> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.onItemDeleteListener = listener;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an entry's id changes when an entry above it is
        // deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given and inflates only when it is not; the user
        // name is set in both cases.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_login_dropdown, parent, false);
        ((TextView) row.findViewById(R.id.tv_username)).setText(accounts.get(position).getUserName());
        // Both listeners are replaced on every call because a recycled row still holds the
        // closures of the position it showed before.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        row.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDeleteListener != null) {
                    onItemDeleteListener.onItemDelete(position);
                }
            }
        });
        return row;
    }
}
