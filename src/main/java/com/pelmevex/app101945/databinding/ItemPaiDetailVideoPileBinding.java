/*
 * Wraps the item_pai_detail_video_pile layout, whose root is itself the single ImageView. bind
 * therefore does no id lookups and only checks the root for null and casts it.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app101945.R;

/**
 * Holds just the root ImageView, so getRoot and rootView give the same object.
 */
public final class ItemPaiDetailVideoPileBinding implements ViewBinding {
    @NonNull
    public final ImageView rootView;

    public ItemPaiDetailVideoPileBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemPaiDetailVideoPileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPaiDetailVideoPileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind gets the ImageView root and not the parent;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_pai_detail_video_pile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPaiDetailVideoPileBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView. A root that is not an
        // ImageView throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemPaiDetailVideoPileBinding((ImageView) rootView);
    }
}
