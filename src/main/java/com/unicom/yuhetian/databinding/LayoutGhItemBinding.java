/*
 * Gives typed inflate and bind entry points for the layout_gh_item row, each resolving to
 * R.layout.layout_gh_item through ViewDataBinding. The binding it returns holds one SbGhBody list
 * entry in mItem; the concrete subclass's setItem stores it and schedules the redraw, while
 * getItem reads it back. The short overloads fill in DataBindingUtil.getDefaultComponent() and
 * forward to the longer ones.
 */
package com.unicom.yuhetian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.unicom.yuhetian.R;
import com.unicom.yuhetian.ui.others.body.SbGhBody;

/**
 * Binding for layout_gh_item: one replacement record row.
 */
public abstract class LayoutGhItemBinding extends ViewDataBinding {
    @Bindable
    protected SbGhBody.DataBean.ListBean mItem;

    protected LayoutGhItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable SbGhBody.DataBean.ListBean item);

    @Nullable
    public SbGhBody.DataBean.ListBean getItem() {
        // Null until a list entry is first set.
        return mItem;
    }

    @NonNull
    public static LayoutGhItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutGhItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the row is added to root or only takes its layout
        // parameters.
        return ViewDataBinding.<LayoutGhItemBinding>inflateInternal(inflater, R.layout.layout_gh_item, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutGhItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutGhItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent, so no layout parameters are applied until the caller adds the row
        // somewhere.
        return ViewDataBinding.<LayoutGhItemBinding>inflateInternal(inflater, R.layout.layout_gh_item, null, false, component);
    }
    public static LayoutGhItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutGhItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses an already inflated view; the cast returns this row's binding type.
        return (LayoutGhItemBinding)bind(component, view, R.layout.layout_gh_item);
    }
}
