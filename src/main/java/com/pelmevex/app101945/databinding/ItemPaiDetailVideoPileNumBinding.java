/*
 * Wraps the item_pai_detail_video_pile_num layout, whose root is itself the single TextView. bind
 * therefore does no id lookups and only checks the root for null and casts it.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app101945.R;

/**
 * Holds just the root TextView, so getRoot and rootView give the same object.
 */
public final class ItemPaiDetailVideoPileNumBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public ItemPaiDetailVideoPileNumBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemPaiDetailVideoPileNumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPaiDetailVideoPileNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind gets the TextView root and not the parent;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_pai_detail_video_pile_num, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPaiDetailVideoPileNumBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView. A root that is not a
        // TextView throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemPaiDetailVideoPileNumBinding((TextView) rootView);
    }
}
