/*
 * Declares the view references and the item variable for layout_xmzy_item, plus static factories
 * that inflate or bind it. Each overload without a component supplies DataBindingUtil's default
 * component and forwards to the overload that takes one. That overload hands the layout id to
 * ViewDataBinding. A concrete subclass such as LayoutXmzyItemBindingImpl implements setItem and
 * fills the five TextViews.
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
import com.unicom.yuhetian.ui.others.body.XmzyItemBody;

public abstract class LayoutXmzyItemBinding extends ViewDataBinding {
  /**
   * The five TextViews are fixed at construction and marked non-null; a subclass passes them in
   * from its mapped views array.
   */
  @NonNull
  public final TextView heardItemFive;

  @NonNull
  public final TextView heardItemFour;

  @NonNull
  public final TextView heardItemOne;

  @NonNull
  public final TextView heardItemThree;

  @NonNull
  public final TextView heardItemTwo;

  @Bindable
  protected XmzyItemBody.DataBean.DataListBean mItem;

  protected LayoutXmzyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView heardItemFive, TextView heardItemFour, TextView heardItemOne, TextView heardItemThree,
      TextView heardItemTwo) {
    // _localFieldCount is the number of observable fields tracked; the subclass shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.heardItemFive = heardItemFive;
    this.heardItemFour = heardItemFour;
    this.heardItemOne = heardItemOne;
    this.heardItemThree = heardItemThree;
    this.heardItemTwo = heardItemTwo;
  }

  /**
   * Implementations store the item and schedule the rebind that copies its values into the
   * TextViews.
   */
  public abstract void setItem(@Nullable XmzyItemBody.DataBean.DataListBean item);

  @Nullable
  public XmzyItemBody.DataBean.DataListBean getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutXmzyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater.inflate, attachToRoot true adds the new view to root; root is used
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutXmzyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_xmzy_item through DataBindingUtil and returns the
    // binding created for it.
    return ViewDataBinding.<LayoutXmzyItemBinding>inflateInternal(inflater, R.layout.layout_xmzy_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutXmzyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutXmzyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the view is created detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<LayoutXmzyItemBinding>inflateInternal(inflater, R.layout.layout_xmzy_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from this layout instead of inflating a new one.
   */
  public static LayoutXmzyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutXmzyItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is created for the view.
    return (LayoutXmzyItemBinding)bind(component, view, R.layout.layout_xmzy_item);
  }
}
