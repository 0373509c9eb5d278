/*
 * Declares the typed handle for layout_lsjb_item, whose single bindable variable is a
 * LsjbItemBody.DataBean.DataListBean. Every inflate and bind overload funnels to ViewDataBinding
 * with that layout id, and the short forms supply DataBindingUtil's default component. The row's
 * bean is then passed to setItem, which the concrete subclass implements by refreshing the row's
 * text views.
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
import com.unicom.yuhetian.ui.others.body.LsjbItemBody;

/**
 * Binding for layout_lsjb_item: one repair record row.
 */
public abstract class LayoutLsjbItemBinding extends ViewDataBinding {
    /**
     * Bean most recently passed to setItem; null before the first call and whenever null is
     * passed.
     */
    @Bindable
    protected LsjbItemBody.DataBean.DataListBean mItem;

    protected LayoutLsjbItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable LsjbItemBody.DataBean.DataListBean item);

    @Nullable
    public LsjbItemBody.DataBean.DataListBean getItem() {
        return mItem;
    }

    /**
     * The parent is used for layout parameters, and the view is added to it only when attachToRoot
     * is true.
     */
    @NonNull
    public static LayoutLsjbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutLsjbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutLsjbItemBinding>inflateInternal(inflater, R.layout.layout_lsjb_item, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutLsjbItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutLsjbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutLsjbItemBinding>inflateInternal(inflater, R.layout.layout_lsjb_item, null, false, component);
    }
    /**
     * Wraps a view already inflated from layout_lsjb_item instead of inflating a new one.
     */
    public static LayoutLsjbItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutLsjbItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutLsjbItemBinding)bind(component, view, R.layout.layout_lsjb_item);
    }
}
