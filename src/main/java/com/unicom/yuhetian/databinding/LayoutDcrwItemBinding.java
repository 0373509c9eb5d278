/*
 * Declares the typed handle for layout_dcrw_item, which exposes the row's root ShimmerLayout and a
 * bindable item. The static inflate and bind factories pass R.layout.layout_dcrw_item to
 * ViewDataBinding.inflateInternal or bind. The data binding library then returns its
 * implementation subclass, where setItem and the text filling live. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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
import com.unicom.yuhetian.ui.others.body.DcItemBody;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Base binding for layout_dcrw_item, one inspection task row of the task list.
 */
public abstract class LayoutDcrwItemBinding extends ViewDataBinding {
  /**
   * Final and public, so a caller can reach the row's root ShimmerLayout from the binding without
   * a view lookup. It is set once, in the constructor.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  @Bindable
  protected DcItemBody.DataBean.AtExamineLogListBean mItem;

  protected LayoutDcrwItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerLayout = shimmerLayout;
  }

  public abstract void setItem(@Nullable DcItemBody.DataBean.AtExamineLogListBean item);

  @Nullable
  public DcItemBody.DataBean.AtExamineLogListBean getItem() {
    return mItem;
  }

  /**
   * The parent supplies layout params for the row root. attachToRoot decides whether the row is
   * added to that parent right away.
   */
  @NonNull
  public static LayoutDcrwItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDcrwItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDcrwItemBinding>inflateInternal(inflater, R.layout.layout_dcrw_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static LayoutDcrwItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDcrwItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDcrwItemBinding>inflateInternal(inflater, R.layout.layout_dcrw_item, null, false, component);
  }

  /**
   * For a view already inflated from layout_dcrw_item, returns the binding on it, creating one if
   * needed.
   */
  public static LayoutDcrwItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDcrwItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDcrwItemBinding)bind(component, view, R.layout.layout_dcrw_item);
  }
}
