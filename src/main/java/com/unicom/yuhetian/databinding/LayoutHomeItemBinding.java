/*
 * Declares the binding for one home grid tile: static inflate and bind calls build it from
 * R.layout.layout_home_item through ViewDataBinding, and the result keeps a HomeEntity in mItem.
 * The subclass's setItem stores the entity and queues a pass that pushes its picture id and name
 * into the tile's views. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the ones that take it.
 */
package com.unicom.yuhetian.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for one home grid tile (layout_home_item): its icon and name come from the bound item.
 */
public abstract class LayoutHomeItemBinding extends ViewDataBinding {
  @Bindable
  protected com.unicom.yuhetian.ui.main.entity.HomeEntity mItem;

  protected LayoutHomeItemBinding(@Nullable java.lang.Object _bindingComponent,
      @NonNull android.view.View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable com.unicom.yuhetian.ui.main.entity.HomeEntity item);

  @Nullable
  public com.unicom.yuhetian.ui.main.entity.HomeEntity getItem() {
    // Gives back the entity last passed to setItem, or null.
    return mItem;
  }

  @NonNull
  public static LayoutHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends its layout parameters and the tile stays
    // detached.
    return ViewDataBinding.<LayoutHomeItemBinding>inflateInternal(inflater, com.unicom.yuhetian.R.layout.layout_home_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the tile with no parent and no attaching.
    return ViewDataBinding.<LayoutHomeItemBinding>inflateInternal(inflater, com.unicom.yuhetian.R.layout.layout_home_item, null, false, component);
  }

  public static LayoutHomeItemBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeItemBinding bind(@NonNull android.view.View view,
      @Nullable Object component) {
    // Binds to an existing tile view; the cast is to this base type.
    return (LayoutHomeItemBinding)bind(component, view, com.unicom.yuhetian.R.layout.layout_home_item);
  }
}
