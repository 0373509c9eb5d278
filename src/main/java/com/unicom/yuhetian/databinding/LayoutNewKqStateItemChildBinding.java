/*
 * Declares the binding type for the layout_new_kq_state_item_child layout. It exposes that
 * layout's newKqStateItemClick TextView and the bound LogDetailListBean. Its static inflate and
 * bind overloads create or attach the binding through ViewDataBinding, and setItem is left to a
 * subclass to store the item and refresh the views.
 */
package com.unicom.yuhetian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.unicom.yuhetian.R;
import com.unicom.yuhetian.ui.others.body.NewKqStateBody;

public abstract class LayoutNewKqStateItemChildBinding extends ViewDataBinding {
    @NonNull
    public final TextView newKqStateItemClick;
    /**
     * The bound row. It is assigned by a subclass's setItem, returned by getItem, and null until
     * then.
     */
    @Bindable
    protected NewKqStateBody.DataBean.LogDetailListBean mItem;

    protected LayoutNewKqStateItemChildBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView newKqStateItemClick) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newKqStateItemClick = newKqStateItemClick;
    }
    /**
     * Implementations are expected to store the item in mItem and request a rebind.
     */
    public abstract void setItem(@Nullable NewKqStateBody.DataBean.LogDetailListBean item);
    @Nullable
    public NewKqStateBody.DataBean.LogDetailListBean getItem() {
        return mItem;
    }

    @NonNull
    public static LayoutNewKqStateItemChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutNewKqStateItemChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout_new_kq_state_item_child under root, attaching it only when attachToRoot
        // is true, and returns its binding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_new_kq_state_item_child, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutNewKqStateItemChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutNewKqStateItemChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and no attachment, so the caller must add the returned root view itself.
        return ViewDataBinding.<LayoutNewKqStateItemChildBinding>inflateInternal(inflater, R.layout.layout_new_kq_state_item_child, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static LayoutNewKqStateItemChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutNewKqStateItemChildBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds the existing view against this layout's resource id and casts the result to this
        // type.
        return (LayoutNewKqStateItemChildBinding) bind(component, view, R.layout.layout_new_kq_state_item_child);
    }
}
