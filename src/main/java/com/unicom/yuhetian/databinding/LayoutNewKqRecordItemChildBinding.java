/*
 * Declares the binding type for the layout_new_kq_record_item_child layout. It holds the layout's
 * id-bearing state TextView and the bound AttendLogDetailListBean. Its static inflate and bind
 * methods create the binding through ViewDataBinding and return it as this type, and a subclass
 * supplies setItem and the actual view updates.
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
import com.unicom.yuhetian.ui.others.body.KqDetailBody;

public abstract class LayoutNewKqRecordItemChildBinding extends ViewDataBinding {
    @NonNull
    public final TextView newKqRecordItemChildState;
    /**
     * Written only through a subclass's setItem and read back by getItem. It is null until an item
     * is set.
     */
    @Bindable
    protected KqDetailBody.DataBean.AttendLogDetailListBean mItem;

    protected LayoutNewKqRecordItemChildBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView newKqRecordItemChildState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newKqRecordItemChildState = newKqRecordItemChildState;
    }
    /**
     * An implementation must store the item in mItem and schedule a rebind so the views reflect
     * it.
     */
    public abstract void setItem(@Nullable KqDetailBody.DataBean.AttendLogDetailListBean item);
    @Nullable
    public KqDetailBody.DataBean.AttendLogDetailListBean getItem() {
        return mItem;
    }

    @NonNull
    public static LayoutNewKqRecordItemChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutNewKqRecordItemChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this one layout resource, builds its binding and casts the result to this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_new_kq_record_item_child, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutNewKqRecordItemChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutNewKqRecordItemChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the returned root view is not attached
        // anywhere.
        return ViewDataBinding.<LayoutNewKqRecordItemChildBinding>inflateInternal(inflater, R.layout.layout_new_kq_record_item_child, null, false, component);
    }
    /**
     * For a view already inflated from this layout, for example a row view being reused. The
     * default component is used.
     */
    public static LayoutNewKqRecordItemChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutNewKqRecordItemChildBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutNewKqRecordItemChildBinding) bind(component, view, R.layout.layout_new_kq_record_item_child);
    }
}
