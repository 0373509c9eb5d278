/*
 * Holds typed references to the views of the activity_dc_detail layout, plus the bindable
 * DcItemDetailBody item that those views show. Callers get an instance through one of the static
 * inflate or bind methods. Each of them ends in the data binding library's inflateInternal or bind
 * for that one layout, and the library returns the concrete subclass that fills these fields.
 * setItem is abstract so the subclass can mark the item dirty and schedule a rebind, while getItem
 * only reads the stored field.
 */
package com.unicom.yuhetian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.unicom.yuhetian.R;
import com.unicom.yuhetian.ui.others.body.DcItemDetailBody;

public abstract class ActivityDcDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView dcDetailBack;
    @NonNull
    public final LinearLayout dcDetailBotLlt;
    @NonNull
    public final LinearLayout dcDetailLlt;
    @NonNull
    public final TextView dcDetailLocation;
    @NonNull
    public final TextView dcDetailLocationGo;
    @NonNull
    public final TextureMapView dcDetailMap;
    @NonNull
    public final RecyclerView dcDetailRecycler;
    @NonNull
    public final RelativeLayout dcDetailTop;
    @NonNull
    public final TextView dcDetailWc;
    @NonNull
    public final Button dcOpenFaceBtn;
   /**
    * Holds the last value passed to setItem and is read back by getItem and by the subclass when
    * it fills the views; it is null until an item is set.
    */
   @Bindable
    protected DcItemDetailBody mItem;

    /**
     * Receives views that the subclass already found in the inflated hierarchy and keeps them in
     * final fields; the parent gets the binding component, the root and the count of observable
     * fields.
     */
    protected ActivityDcDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dcDetailBack,
        LinearLayout dcDetailBotLlt, LinearLayout dcDetailLlt, TextView dcDetailLocation, TextView dcDetailLocationGo,
        TextureMapView dcDetailMap, RecyclerView dcDetailRecycler, RelativeLayout dcDetailTop, TextView dcDetailWc,
        Button dcOpenFaceBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dcDetailBack = dcDetailBack;
        this.dcDetailBotLlt = dcDetailBotLlt;
        this.dcDetailLlt = dcDetailLlt;
        this.dcDetailLocation = dcDetailLocation;
        this.dcDetailLocationGo = dcDetailLocationGo;
        this.dcDetailMap = dcDetailMap;
        this.dcDetailRecycler = dcDetailRecycler;
        this.dcDetailTop = dcDetailTop;
        this.dcDetailWc = dcDetailWc;
        this.dcOpenFaceBtn = dcOpenFaceBtn;
    }

    /**
     * The subclass stores the item and requests a rebind, so the view text changes on the next
     * binding pass rather than during this call.
     */
    public abstract void setItem(@Nullable DcItemDetailBody Item);

    @Nullable
    public DcItemDetailBody getItem() {
        return mItem;
    }

    @NonNull
    public static ActivityDcDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDcDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout parameters and the caller adds
        // the returned root itself.
        return (ActivityDcDetailBinding)ViewDataBinding.<ActivityDcDetailBinding>inflateInternal(inflater, R.layout.activity_dc_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDcDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDcDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing no parent and false produces a detached view tree that the caller must attach,
        // for example through getRoot().
        return (ActivityDcDetailBinding)ViewDataBinding.<ActivityDcDetailBinding>inflateInternal(inflater, R.layout.activity_dc_detail, null, false, component);
    }
    public static ActivityDcDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDcDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view instead of inflating one; the layout id lets the library
        // match a view from activity_dc_detail to this binding type.
        return (ActivityDcDetailBinding)bind(component, view, R.layout.activity_dc_detail);
    }

}
