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
import com.unicom.yuhetian.ui.others.body.LeaveLogBody;

/**
 * Base type for layout_qj_record_item. One leave record: who, its approval state, its type and its period. None of its bound views has an id, so only the bindable item is exposed.
 */
public abstract class LayoutQjRecordItemBinding extends ViewDataBinding {
  @Bindable
  protected LeaveLogBody.DataBean.LeaveListBean mItem;

  protected LayoutQjRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable LeaveLogBody.DataBean.LeaveListBean item);

  @Nullable
  public LeaveLogBody.DataBean.LeaveListBean getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutQjRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutQjRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutQjRecordItemBinding>inflateInternal(inflater, R.layout.layout_qj_record_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutQjRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutQjRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutQjRecordItemBinding>inflateInternal(inflater, R.layout.layout_qj_record_item, null, false, component);
  }

  public static LayoutQjRecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutQjRecordItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutQjRecordItemBinding)bind(component, view, R.layout.layout_qj_record_item);
  }
}
