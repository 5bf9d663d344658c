/*
 * Holds the views of one RecyclerView row that uses one of two layouts, looking up only the views
 * that belong to the layout picked by the view type.
 */
package com.pelmevex.app101945.fragment.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;

public class DualLayoutViewHolder extends RecyclerView.ViewHolder {


    public View primaryView;
    public View secondaryView;
    public TextView primaryText;
    public TextView secondaryText;

    public DualLayoutViewHolder(View itemView, int viewType) {
        super(itemView);
        // Type 0 fills only the primary pair and type 1 only the secondary pair; the other pair
        // stays null, and any other type leaves all four null.
        switch (viewType) {
            case 0:
                primaryText = (TextView) itemView.findViewById(R.id.tv);
                primaryView = itemView.findViewById(R.id.view);
                break;
            case 1:
                secondaryText = (TextView) itemView.findViewById(R.id.tv2);
                secondaryView = itemView.findViewById(R.id.view2);
                break;
        }
    }
}
