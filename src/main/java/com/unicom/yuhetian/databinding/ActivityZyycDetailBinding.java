/*
 * Base binding for activity_zyyc_detail. Final fields hold the back text, the map view, and the
 * audit button and its row, and mItem holds a bindable ZyycDetialBody.DataBean. Subclasses
 * implement setItem to store the item and schedule a rebind, while getItem only reads the field.
 * The inflate and bind factories all reach ViewDataBinding with the activity_zyyc_detail layout
 * id, with or without an explicit binding component.
 */
package com.unicom.yuhetian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.unicom.yuhetian.R;
import com.unicom.yuhetian.ui.others.body.ZyycDetialBody;

/**
 * Binding for the activity_zyyc_detail layout: the title, the map and the handle button with its
 * row, and the bindable item whose name is shown above the map.
 */
public abstract class ActivityZyycDetailBinding extends ViewDataBinding {
    @NonNull
    public final Button zyycAuditBtn;
    @NonNull
    public final LinearLayout zyycAuditBtnLlt;
    @NonNull
    public final TextView zyycBack;
    @NonNull
    public final MapView zyycMap;

    @Bindable
    protected ZyycDetialBody.DataBean mItem;

    /**
     * Each view is stored in its field in parameter order. The subclass passes slots picked from
     * its mapped array.
     */
    protected ActivityZyycDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button zyycAuditBtn,
        LinearLayout zyycAuditBtnLlt, TextView zyycBack, MapView zyycMap) {
        super(_bindingComponent, _root, _localFieldCount);
        this.zyycAuditBtn = zyycAuditBtn;
        this.zyycAuditBtnLlt = zyycAuditBtnLlt;
        this.zyycBack = zyycBack;
        this.zyycMap = zyycMap;
    }

    /**
     * Abstract so that the concrete binding decides which views depend on the item and how they
     * are refreshed.
     */
    public abstract void setItem(@Nullable ZyycDetialBody.DataBean Item);

    /**
     * Returns null before setItem is called, and also after setItem is given null.
     */
    @Nullable
    public ZyycDetialBody.DataBean getItem() {
        return mItem;
    }

    @NonNull
    public static ActivityZyycDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityZyycDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Each inflate path ends here or in the two-argument deprecated overload; the paths differ
        // only in parent and attach.
        return ViewDataBinding.<ActivityZyycDetailBinding>inflateInternal(inflater, R.layout.activity_zyyc_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityZyycDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityZyycDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityZyycDetailBinding>inflateInternal(inflater, R.layout.activity_zyyc_detail, null, false, component);
    }
    /**
     * Wraps an existing view, which should have been inflated from activity_zyyc_detail.
     */
    public static ActivityZyycDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityZyycDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityZyycDetailBinding)bind(component, view, R.layout.activity_zyyc_detail);
    }
}
