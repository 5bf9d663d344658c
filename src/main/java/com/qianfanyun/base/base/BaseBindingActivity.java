/*
 * Builds the activity content from a view binding found by reflection on the subclass's generic
 * type arguments. BaseActivity.onCreate calls initExtraViews before init, and this override
 * inflates the binding, sets it as content and fetches the view model there.
 */
package com.qianfanyun.base.base;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A BaseActivity whose content is the view binding VB (made with VB.inflate(LayoutInflater)) and
 * whose view model VM comes from ViewModelProvider; both exist when init(Bundle) runs.
 */
public abstract class BaseBindingActivity<VB extends ViewBinding, VM extends ViewModel> extends BaseActivity {

    protected VB binding;
    protected VM viewModel;

    @Override
    public void initExtraViews() {
        super.initExtraViews();
        // The guard stops recursion: setContentView calls initExtraViews again through
        // attachLoadingView, and by then binding is already set.
        if (binding == null) {
            binding = inflateBinding();
            setContentView(binding.getRoot());
            viewModel = new ViewModelProvider(this).get(this.<VM>typeArgument(1));
        }
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding() {
        try {
            Class<VB> type = typeArgument(0);
            return (VB) type.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate the binding of " + getClass().getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> Class<T> typeArgument(int index) {
        Type type = getClass().getGenericSuperclass();
        Class<?> cls = getClass();
        // Walks up from the concrete class until it reaches the superclass written as
        // BaseBindingActivity<...>, so subclasses further down the chain still resolve the
        // arguments.
        while (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != BaseBindingActivity.class) {
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
        // A parameterized argument such as Foo<Bar> is reduced to its raw class Foo; a plain class
        // is returned as is.
        return (Class<T>) (arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg);
    }
}
