/*
 * Declares six TextView references and the item variable for layout_zyyc_record_item, with static
 * factories to inflate or bind that layout. Overloads without a component fill in
 * DataBindingUtil's default and delegate to the overload that passes the layout id to
 * ViewDataBinding. A concrete subclass such as LayoutZyycRecordItemBindingImpl fills the texts and
 * handles clicks on recordLook.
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
import com.unicom.yuhetian.ui.others.body.HandleIllegalBody;

public abstract class LayoutZyycRecordItemBinding extends ViewDataBinding {
  /**
   * The five heardItem views receive text from item; the subclass shown writes no text into
   * recordLook.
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

  /**
   * recordLook is the view whose click listener the subclass sets.
   */
  @NonNull
  public final TextView recordLook;

  @Bindable
  protected HandleIllegalBody.DataBean.DataListBean mItem;

  protected LayoutZyycRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView heardItemFive, TextView heardItemFour, TextView heardItemOne, TextView heardItemThree,
      TextView heardItemTwo, TextView recordLook) {
    // The subclass shown passes 0 because it observes no fields of item.
    super(_bindingComponent, _root, _localFieldCount);
    this.heardItemFive = heardItemFive;
    this.heardItemFour = heardItemFour;
    this.heardItemOne = heardItemOne;
    this.heardItemThree = heardItemThree;
    this.heardItemTwo = heardItemTwo;
    this.recordLook = recordLook;
  }

  /**
   * Implementations store the item, mark it dirty and request a rebind.
   */
  public abstract void setItem(@Nullable HandleIllegalBody.DataBean.DataListBean item);

  @Nullable
  public HandleIllegalBody.DataBean.DataListBean getItem() {
    // Null until setItem is called, or after setItem(null).
    return mItem;
  }

  @NonNull
  public static LayoutZyycRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up here, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutZyycRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_zyyc_record_item and returns its binding;
    // attachToRoot true adds the view to root.
    return ViewDataBinding.<LayoutZyycRecordItemBinding>inflateInternal(inflater, R.layout.layout_zyyc_record_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutZyycRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutZyycRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is returned detached.
    return ViewDataBinding.<LayoutZyycRecordItemBinding>inflateInternal(inflater, R.layout.layout_zyyc_record_item, null, false, component);
  }

  public static LayoutZyycRecordItemBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutZyycRecordItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding class to build for the view.
    return (LayoutZyycRecordItemBinding)bind(component, view, R.layout.layout_zyyc_record_item);
  }
}
