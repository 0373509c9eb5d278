/*
 * Holds the item variable of the department-row binding and the static ways to obtain one. The
 * inflate overloads build the views from layout_user_detail_info_item, and bind wraps a root that
 * is already inflated. The overloads without a component use DataBindingUtil's default component.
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
import com.unicom.yuhetian.ui.others.model.InfoDetailModel;

/**
 * Base binding for layout_user_detail_info_item, one department row of the staff detail.
 */
public abstract class LayoutUserDetailInfoItemBinding extends ViewDataBinding {
  @Bindable
  protected InfoDetailModel mItem;

  protected LayoutUserDetailInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable InfoDetailModel item);

  /**
   * Returns null until setItem has run with a value.
   */
  @Nullable
  public InfoDetailModel getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutUserDetailInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the two-argument form below, and the layout id is fixed
   * to this row's layout.
   */
  @NonNull
  @Deprecated
  public static LayoutUserDetailInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutUserDetailInfoItemBinding>inflateInternal(inflater, R.layout.layout_user_detail_info_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root to a
   * parent itself.
   */
  @NonNull
  public static LayoutUserDetailInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUserDetailInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutUserDetailInfoItemBinding>inflateInternal(inflater, R.layout.layout_user_detail_info_item, null, false, component);
  }

  /**
   * The view must be the root of layout_user_detail_info_item, and the result is cast to this
   * binding type.
   */
  public static LayoutUserDetailInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUserDetailInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutUserDetailInfoItemBinding)bind(component, view, R.layout.layout_user_detail_info_item);
  }
}
