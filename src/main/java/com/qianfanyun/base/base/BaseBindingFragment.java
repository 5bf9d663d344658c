/*
 * Builds a fragment view from a view binding resolved by reflection from the subclass's generic
 * arguments, inflated into a frame with an overlay stacked on top. onCreateView creates the
 * binding, the overlay and the view model; onViewCreated then hands off to initView, so subclasses
 * can use all three there.
 */
package com.qianfanyun.base.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.qianfanyun.base.wedgit.LoadingView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A fragment whose view is the binding VB (VB.inflate(LayoutInflater, ViewGroup, boolean)) under a
 * LoadingView, with the view model VM; initView() runs once both exist.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding, VM extends ViewModel> extends Fragment {

    /**
     * Null until onAttach stores the attached context.
     */
    protected Context mContext;
    protected VB mBinding;
    protected VM mViewModel;
    protected LoadingView mLoadingView;

    protected abstract void initView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        try {
            Class<?> type = typeArgument(0);
            // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean);
            // passing the frame as parent with false gives the root FrameLayout params without
            // attaching it, and addView below attaches it once.
            mBinding = (VB) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, frame, false);
        } catch (ReflectiveOperationException e) {
            // Wraps any reflection failure, such as a binding class without that inflate method,
            // in an unchecked exception, so the fragment fails as its view is created.
            throw new IllegalStateException("cannot inflate the binding of " + getClass().getName(), e);
        }
        frame.addView(mBinding.getRoot());
        mLoadingView = new LoadingView(inflater.getContext());
        // Added second so it is drawn above the binding's root and covers the whole frame.
        frame.addView(mLoadingView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // ViewModelProvider(this) scopes the model to this fragment, so the same instance comes
        // back when the view is recreated while the fragment lives.
        mViewModel = new ViewModelProvider(this).get((Class<VM>) typeArgument(1));
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private Class<?> typeArgument(int index) {
        Class<?> cls = getClass();
        Type type = cls.getGenericSuperclass();
        // Climbs the class chain until the superclass written as BaseBindingFragment<...>; index 0
        // then gives VB and index 1 gives VM.
        while (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != BaseBindingFragment.class) {
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
        return (Class<?>) (arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg);
    }
}
