/*
 * Gives typed access to the views of the layout_new_kq_detail_child_item layout and to its one
 * bindable item, a ShiftDateListBean. Callers get an instance from an inflate overload or from
 * bind on an existing view. Every path ends in ViewDataBinding.inflateInternal or bind with this
 * layout id, and the overloads without a component pass DataBindingUtil.getDefaultComponent(). A
 * subclass implements setItem, which writes the mItem that getItem returns.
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
import androidx.recyclerview.widget.RecyclerView;

import com.unicom.yuhetian.R;
import com.unicom.yuhetian.ui.others.body.KqItemDetailItemBody;

public abstract class LayoutNewKqDetailChildItemBinding extends ViewDataBinding {
  /**
   * Set once by the constructor to the RecyclerView the subclass found inside this layout; callers
   * fill it themselves.
   */
  @NonNull
  public final RecyclerView newKqDetailChildRecycler;

  /**
   * Backing field for getItem; only a subclass's setItem writes it, so it stays null until the
   * first setItem.
   */
  @Bindable
  protected KqItemDetailItemBody.DataBean.ShiftDateListBean mItem;

  protected LayoutNewKqDetailChildItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView newKqDetailChildRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newKqDetailChildRecycler = newKqDetailChildRecycler;
  }

  public abstract void setItem(@Nullable KqItemDetailItemBody.DataBean.ShiftDateListBean item);

  @Nullable
  public KqItemDetailItemBody.DataBean.ShiftDateListBean getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutNewKqDetailChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so this is the usual entry point; with attachToRoot true the
    // inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewKqDetailChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNewKqDetailChildItemBinding>inflateInternal(inflater, R.layout.layout_new_kq_detail_child_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNewKqDetailChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewKqDetailChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view, and no parent layout params are applied.
    return ViewDataBinding.<LayoutNewKqDetailChildItemBinding>inflateInternal(inflater, R.layout.layout_new_kq_detail_child_item, null, false, component);
  }

  public static LayoutNewKqDetailChildItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNewKqDetailChildItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from layout_new_kq_detail_child_item.
    return (LayoutNewKqDetailChildItemBinding)bind(component, view, R.layout.layout_new_kq_detail_child_item);
  }
}
