/*
 * Gives typed access to the views of the layout_new_kq_detail_child_item_child layout and to its
 * one bindable item, a LogDateListBean nested in ShiftDateListBean. Callers get an instance from
 * an inflate overload or from bind on an existing view. Every path ends in inflateInternal or bind
 * with this layout id, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass implements setItem and writes the mItem that
 * getItem returns.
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
import com.unicom.yuhetian.ui.others.body.KqItemDetailItemBody;

public abstract class LayoutNewKqDetailChildItemChildBinding extends ViewDataBinding {
  /**
   * Set once by the constructor to the TextView with id new_kq_detail_child_change; no bound value
   * writes to it, so callers set its content directly.
   */
  @NonNull
  public final TextView newKqDetailChildChange;

  /**
   * Backing field for getItem; it stays null until a subclass's setItem writes it.
   */
  @Bindable
  protected KqItemDetailItemBody.DataBean.ShiftDateListBean.LogDateListBean mItem;

  protected LayoutNewKqDetailChildItemChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView newKqDetailChildChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newKqDetailChildChange = newKqDetailChildChange;
  }

  public abstract void setItem(
      @Nullable KqItemDetailItemBody.DataBean.ShiftDateListBean.LogDateListBean item);

  @Nullable
  public KqItemDetailItemBody.DataBean.ShiftDateListBean.LogDateListBean getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutNewKqDetailChildItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewKqDetailChildItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNewKqDetailChildItemChildBinding>inflateInternal(inflater, R.layout.layout_new_kq_detail_child_item_child, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNewKqDetailChildItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewKqDetailChildItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view.
    return ViewDataBinding.<LayoutNewKqDetailChildItemChildBinding>inflateInternal(inflater, R.layout.layout_new_kq_detail_child_item_child, null, false, component);
  }

  public static LayoutNewKqDetailChildItemChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNewKqDetailChildItemChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from layout_new_kq_detail_child_item_child.
    return (LayoutNewKqDetailChildItemChildBinding)bind(component, view, R.layout.layout_new_kq_detail_child_item_child);
  }
}
