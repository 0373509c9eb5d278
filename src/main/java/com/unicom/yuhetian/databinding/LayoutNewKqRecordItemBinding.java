/*
 * Gives typed access to the views of layout_new_kq_record_item and to one bindable
 * AttendLogBody.DataBean.DataListBean item. The constructor receives eleven views and stores each
 * in a public final field, so callers can fill, show or hide them directly. setItem is left to a
 * subclass, which writes mItem and decides which views the item drives. The inflate and bind
 * overloads mirror each other: those without a component pass
 * DataBindingUtil.getDefaultComponent(), and all end in inflateInternal or bind with
 * layout_new_kq_record_item.
 */
package com.unicom.yuhetian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.unicom.yuhetian.R;
import com.unicom.yuhetian.ui.others.body.AttendLogBody;
import com.unicom.yuhetian.utils.recycler.ProgressViewTest;

public abstract class LayoutNewKqRecordItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView newKqRecordAb;

  /**
   * Exposed as an ImageView so a caller can attach a click listener or change its image without
   * looking it up.
   */
  @NonNull
  public final ImageView newKqRecordBtn;

  @NonNull
  public final TextView newKqRecordLate;

  /**
   * Declared as ProgressViewTest rather than a plain View, so its own methods can be called
   * without a cast.
   */
  @NonNull
  public final ProgressViewTest newKqRecordProgress;

  @NonNull
  public final TextView newKqRecordZt;

  /**
   * The six LinearLayout fields are containers; holding them lets a caller act on a whole group of
   * child views, such as its visibility, in one call.
   */
  @NonNull
  public final LinearLayout newRecordItemLlt;

  @NonNull
  public final LinearLayout newRecordItemRootCdLlt;

  @NonNull
  public final LinearLayout newRecordItemRootKgLlt;

  @NonNull
  public final LinearLayout newRecordItemRootLlt;

  @NonNull
  public final LinearLayout newRecordItemRootZcLlt;

  @NonNull
  public final LinearLayout newRecordItemRootZtLlt;

  /**
   * Backing field for getItem; it stays null until a subclass's setItem writes it.
   */
  @Bindable
  protected AttendLogBody.DataBean.DataListBean mItem;

  protected LayoutNewKqRecordItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView newKqRecordAb, ImageView newKqRecordBtn,
      TextView newKqRecordLate, ProgressViewTest newKqRecordProgress, TextView newKqRecordZt,
      LinearLayout newRecordItemLlt, LinearLayout newRecordItemRootCdLlt,
      LinearLayout newRecordItemRootKgLlt, LinearLayout newRecordItemRootLlt,
      LinearLayout newRecordItemRootZcLlt, LinearLayout newRecordItemRootZtLlt) {
    // The local field count comes from the subclass and tells the parent how many observable
    // fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.newKqRecordAb = newKqRecordAb;
    this.newKqRecordBtn = newKqRecordBtn;
    this.newKqRecordLate = newKqRecordLate;
    this.newKqRecordProgress = newKqRecordProgress;
    this.newKqRecordZt = newKqRecordZt;
    this.newRecordItemLlt = newRecordItemLlt;
    this.newRecordItemRootCdLlt = newRecordItemRootCdLlt;
    this.newRecordItemRootKgLlt = newRecordItemRootKgLlt;
    this.newRecordItemRootLlt = newRecordItemRootLlt;
    this.newRecordItemRootZcLlt = newRecordItemRootZcLlt;
    this.newRecordItemRootZtLlt = newRecordItemRootZtLlt;
  }

  /**
   * Subclasses store the item in mItem and schedule a rebind.
   */
  public abstract void setItem(@Nullable AttendLogBody.DataBean.DataListBean item);

  @Nullable
  public AttendLogBody.DataBean.DataListBean getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutNewKqRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewKqRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches this call or the one below with the same layout id, so the
    // returned type always matches this layout.
    return ViewDataBinding.<LayoutNewKqRecordItemBinding>inflateInternal(inflater, R.layout.layout_new_kq_record_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNewKqRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewKqRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view and give
    // it layout params.
    return ViewDataBinding.<LayoutNewKqRecordItemBinding>inflateInternal(inflater, R.layout.layout_new_kq_record_item, null, false, component);
  }

  public static LayoutNewKqRecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNewKqRecordItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_new_kq_record_item.
    return (LayoutNewKqRecordItemBinding)bind(component, view, R.layout.layout_new_kq_record_item);
  }
}
