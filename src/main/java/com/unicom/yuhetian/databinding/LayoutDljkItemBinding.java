/*
 * Declares the typed entry points for the layout_dljk_item row. The static inflate and bind
 * methods pass the layout resource id to ViewDataBinding, which builds the concrete subclass, and
 * the object they return keeps the bound AtEquipUserListBean in mItem for setItem and getItem.
 * Callers who have no custom component use the overloads that supply
 * DataBindingUtil.getDefaultComponent().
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
import com.unicom.yuhetian.ui.others.body.ElectricBody;

/**
 * Binding for layout_dljk_item: one battery row.
 */
public abstract class LayoutDljkItemBinding extends ViewDataBinding {
    @Bindable
    protected ElectricBody.DataBean.AtEquipUserListBean mItem;

    protected LayoutDljkItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable ElectricBody.DataBean.AtEquipUserListBean item);

    @Nullable
    public ElectricBody.DataBean.AtEquipUserListBean getItem() {
        // Returns whatever the last setItem call stored, or null if setItem has not been called
        // yet.
        return mItem;
    }

    @NonNull
    public static LayoutDljkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutDljkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The row is added to root only when attachToRoot is true; otherwise root, if given,
        // supplies just the layout parameters.
        return ViewDataBinding.<LayoutDljkItemBinding>inflateInternal(inflater, R.layout.layout_dljk_item, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutDljkItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutDljkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attaching, the row comes back detached, and the caller must
        // add it to a view group itself.
        return ViewDataBinding.<LayoutDljkItemBinding>inflateInternal(inflater, R.layout.layout_dljk_item, null, false, component);
    }
    public static LayoutDljkItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutDljkItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutDljkItemBinding)bind(component, view, R.layout.layout_dljk_item);
    }
}
