/*
 * Abstract data binding for the layout_wx_item row, carrying one repair-record bean. A caller gets
 * an instance from an inflate or bind overload and hands the record to setItem. The subclass
 * LayoutWxItemBindingImpl overrides setItem to store the record and refresh the row. Overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads that take one.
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
import com.unicom.yuhetian.ui.others.body.SbWxBody;

/**
 * Binding for layout_wx_item: one repair record row.
 */
public abstract class LayoutWxItemBinding extends ViewDataBinding {
    /**
     * Backing field for the bindable item. It stays null until setItem runs, and getItem returns
     * it unchanged.
     */
    @Bindable
    protected SbWxBody.DataBean.AtEqMaintainListBean mItem;

    protected LayoutWxItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable SbWxBody.DataBean.AtEqMaintainListBean item);

    @Nullable
    public SbWxBody.DataBean.AtEqMaintainListBean getItem() {
        return mItem;
    }

    @NonNull
    public static LayoutWxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflated view is attached to root only when attachToRoot is true; root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutWxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutWxItemBinding>inflateInternal(inflater, R.layout.layout_wx_item, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutWxItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutWxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the row comes back detached, so the caller adds
        // it to a parent itself.
        return ViewDataBinding.<LayoutWxItemBinding>inflateInternal(inflater, R.layout.layout_wx_item, null, false, component);
    }
    public static LayoutWxItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutWxItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from layout_wx_item.
        return (LayoutWxItemBinding)bind(component, view, R.layout.layout_wx_item);
    }
}
