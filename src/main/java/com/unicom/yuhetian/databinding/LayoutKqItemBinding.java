/*
 * Offers typed inflate and bind methods for the layout_kq_item shift row, each passing
 * R.layout.layout_kq_item to ViewDataBinding, together with a slot for one AttendLogBody shift
 * entry. The subclass's setItem fills mItem and schedules the update of the shift name and the two
 * counts; getItem reads the field back. The overloads without a component forward the default one
 * from DataBindingUtil.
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
import com.unicom.yuhetian.ui.others.body.AttendLogBody;

/**
 * Base binding for layout_kq_item, one shift of a day's attendance.
 */
public abstract class LayoutKqItemBinding extends ViewDataBinding {
  @Bindable
  protected AttendLogBody.DataBean.DataListBean mItem;

  protected LayoutKqItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable AttendLogBody.DataBean.DataListBean item);

  @Nullable
  public AttendLogBody.DataBean.DataListBean getItem() {
    // This is null before the first setItem.
    return mItem;
  }

  @NonNull
  public static LayoutKqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutKqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The row is added to root only if attachToRoot is true.
    return ViewDataBinding.<LayoutKqItemBinding>inflateInternal(inflater, R.layout.layout_kq_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutKqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutKqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the row.
    return ViewDataBinding.<LayoutKqItemBinding>inflateInternal(inflater, R.layout.layout_kq_item, null, false, component);
  }

  public static LayoutKqItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutKqItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated row and casts the result to this type.
    return (LayoutKqItemBinding)bind(component, view, R.layout.layout_kq_item);
  }
}
