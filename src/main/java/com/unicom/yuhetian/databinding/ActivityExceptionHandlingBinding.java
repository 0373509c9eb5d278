/*
 * Holds typed references to the views of the activity_exception_handling layout, among them the
 * reason EditText, the photo containers, the add-picture image and the save button. It also holds
 * the bindable ExcepModel item. The static inflate and bind methods all end in the data binding
 * library's inflateInternal or bind for that one layout, which returns the concrete subclass that
 * fills these fields. setItem is abstract so the subclass can flag the item dirty and schedule a
 * rebind, while getItem only returns the stored field.
 */
package com.unicom.yuhetian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.unicom.yuhetian.R;
import com.unicom.yuhetian.ui.others.model.ExcepModel;

public abstract class ActivityExceptionHandlingBinding extends ViewDataBinding {
    @NonNull
    public final TextView excepBack;
    @NonNull
    public final LinearLayout excepHandlingPhotos;
    @NonNull
    public final ImageView excepHandlingPicAdd;
    @NonNull
    public final LinearLayout excepHandlingPicLlt;
    @NonNull
    public final EditText excepReason;
    @NonNull
    public final Button excepSaveBtn;
   /**
    * Holds the model last given to setItem; it is null until then, and getItem returns it as is.
    */
   @Bindable
    protected ExcepModel mItem;

    /**
     * Keeps the views that the subclass found in the inflated hierarchy; the parent class gets the
     * binding component, the root and the count of observable fields.
     */
    protected ActivityExceptionHandlingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView excepBack,
        LinearLayout excepHandlingPhotos, ImageView excepHandlingPicAdd, LinearLayout excepHandlingPicLlt,
        EditText excepReason, Button excepSaveBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.excepBack = excepBack;
        this.excepHandlingPhotos = excepHandlingPhotos;
        this.excepHandlingPicAdd = excepHandlingPicAdd;
        this.excepHandlingPicLlt = excepHandlingPicLlt;
        this.excepReason = excepReason;
        this.excepSaveBtn = excepSaveBtn;
    }

    public abstract void setItem(@Nullable ExcepModel Item);

    @Nullable
    public ExcepModel getItem() {
        return mItem;
    }

    @NonNull
    public static ActivityExceptionHandlingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityExceptionHandlingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout parameters and the caller adds
        // the returned root itself.
        return (ActivityExceptionHandlingBinding)ViewDataBinding.<ActivityExceptionHandlingBinding>inflateInternal(inflater, R.layout.activity_exception_handling, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityExceptionHandlingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityExceptionHandlingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, producing a detached view tree that the caller attaches through
        // getRoot().
        return (ActivityExceptionHandlingBinding)ViewDataBinding.<ActivityExceptionHandlingBinding>inflateInternal(inflater, R.layout.activity_exception_handling, null, false, component);
    }
    public static ActivityExceptionHandlingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityExceptionHandlingBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view inflated from activity_exception_handling; the layout id lets the
        // library match that view to this binding type.
        return (ActivityExceptionHandlingBinding)bind(component, view, R.layout.activity_exception_handling);
    }

}
