/*
 * Holds references to six TextViews of layout_zyyc_record_item_heard and provides factories to
 * inflate or bind that layout. The class declares no bindable variable and no setter, so this
 * class itself copies no data into the views. Overloads without a component add DataBindingUtil's
 * default and forward to the versions that pass the layout id to ViewDataBinding.
 */
package com.unicom.yuhetian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.unicom.yuhetian.R;

public abstract class LayoutZyycRecordItemHeardBinding extends ViewDataBinding {
  /**
   * Each view is marked non-null and fixed once the constructor runs; callers set their text
   * directly through these fields.
   */
  @NonNull
  public final TextView heardItemFive;

  @NonNull
  public final TextView heardItemFour;

  @NonNull
  public final TextView heardItemOne;

  /**
   * heardItemSix is the extra view that the item layout's binding lacks.
   */
  @NonNull
  public final TextView heardItemSix;

  @NonNull
  public final TextView heardItemThree;

  @NonNull
  public final TextView heardItemTwo;

  protected LayoutZyycRecordItemHeardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView heardItemFive, TextView heardItemFour, TextView heardItemOne,
      TextView heardItemSix, TextView heardItemThree, TextView heardItemTwo) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.heardItemFive = heardItemFive;
    this.heardItemFour = heardItemFour;
    this.heardItemOne = heardItemOne;
    this.heardItemSix = heardItemSix;
    this.heardItemThree = heardItemThree;
    this.heardItemTwo = heardItemTwo;
  }

  @NonNull
  public static LayoutZyycRecordItemHeardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutZyycRecordItemHeardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot true, the
    // view is added to root.
    return ViewDataBinding.<LayoutZyycRecordItemHeardBinding>inflateInternal(inflater, R.layout.layout_zyyc_record_item_heard, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutZyycRecordItemHeardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutZyycRecordItemHeardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach give a detached view with no parent layout parameters.
    return ViewDataBinding.<LayoutZyycRecordItemHeardBinding>inflateInternal(inflater, R.layout.layout_zyyc_record_item_heard, null, false, component);
  }

  public static LayoutZyycRecordItemHeardBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutZyycRecordItemHeardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding class to create for the view.
    return (LayoutZyycRecordItemHeardBinding)bind(component, view, R.layout.layout_zyyc_record_item_heard);
  }
}
