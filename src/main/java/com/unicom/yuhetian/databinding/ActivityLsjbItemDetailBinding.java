/*
 * Holds typed references to the views of the activity_lsjb_item_detail layout and declares no
 * bindable variable. Nothing in this class or its subclass pushes data into those views, so any
 * content has to be set on the public fields from outside. Every static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent().
 * ActivityLsjbItemDetailBindingImpl builds instances from its mapped view array.
 */
package com.unicom.yuhetian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.unicom.yuhetian.R;

public abstract class ActivityLsjbItemDetailBinding extends ViewDataBinding {
  /**
   * Each field is final and assigned once by the constructor, so every reference stays fixed for
   * the life of the binding and is marked non-null.
   */
  @NonNull
  public final RecyclerView addDetailLsjbUserList;

  @NonNull
  public final TextView itemDetailLsjbDateEnd;

  @NonNull
  public final LinearLayout itemDetailLsjbDateEndLlt;

  @NonNull
  public final TextView itemDetailLsjbDateEndToday;

  @NonNull
  public final LinearLayout itemDetailLsjbDateEndTodayLlt;

  @NonNull
  public final TextView itemDetailLsjbDateStart;

  @NonNull
  public final LinearLayout itemDetailLsjbDateStartLlt;

  @NonNull
  public final TextView itemDetailLsjbDateStartToday;

  @NonNull
  public final LinearLayout itemDetailLsjbDateStartTodayLlt;

  @NonNull
  public final TextView itemDetailLsjbDk;

  @NonNull
  public final TextView itemDetailLsjbReason;

  @NonNull
  public final TextView itemDetailLsjbTime;

  @NonNull
  public final LinearLayout itemDetailLsjbTimeLlt;

  @NonNull
  public final TextView itemDetailLsjbTimeTips;

  @NonNull
  public final TextView itemDetailLsjbType;

  @NonNull
  public final TextView lsjbItemDetailBack;

  @NonNull
  public final TextView lsjbItemDetailName;

  /**
   * Parameters come in alphabetical order of field name, and the subclass must pass views in that
   * order; swapping two arguments of the same type would still compile but point a field at the
   * wrong view.
   */
  protected ActivityLsjbItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView addDetailLsjbUserList, TextView itemDetailLsjbDateEnd,
      LinearLayout itemDetailLsjbDateEndLlt, TextView itemDetailLsjbDateEndToday,
      LinearLayout itemDetailLsjbDateEndTodayLlt, TextView itemDetailLsjbDateStart,
      LinearLayout itemDetailLsjbDateStartLlt, TextView itemDetailLsjbDateStartToday,
      LinearLayout itemDetailLsjbDateStartTodayLlt, TextView itemDetailLsjbDk,
      TextView itemDetailLsjbReason, TextView itemDetailLsjbTime, LinearLayout itemDetailLsjbTimeLlt,
      TextView itemDetailLsjbTimeTips, TextView itemDetailLsjbType, TextView lsjbItemDetailBack,
      TextView lsjbItemDetailName) {
    // _localFieldCount is passed unchanged; the subclass gives 0 because no observable field is
    // tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.addDetailLsjbUserList = addDetailLsjbUserList;
    this.itemDetailLsjbDateEnd = itemDetailLsjbDateEnd;
    this.itemDetailLsjbDateEndLlt = itemDetailLsjbDateEndLlt;
    this.itemDetailLsjbDateEndToday = itemDetailLsjbDateEndToday;
    this.itemDetailLsjbDateEndTodayLlt = itemDetailLsjbDateEndTodayLlt;
    this.itemDetailLsjbDateStart = itemDetailLsjbDateStart;
    this.itemDetailLsjbDateStartLlt = itemDetailLsjbDateStartLlt;
    this.itemDetailLsjbDateStartToday = itemDetailLsjbDateStartToday;
    this.itemDetailLsjbDateStartTodayLlt = itemDetailLsjbDateStartTodayLlt;
    this.itemDetailLsjbDk = itemDetailLsjbDk;
    this.itemDetailLsjbReason = itemDetailLsjbReason;
    this.itemDetailLsjbTime = itemDetailLsjbTime;
    this.itemDetailLsjbTimeLlt = itemDetailLsjbTimeLlt;
    this.itemDetailLsjbTimeTips = itemDetailLsjbTimeTips;
    this.itemDetailLsjbType = itemDetailLsjbType;
    this.lsjbItemDetailBack = lsjbItemDetailBack;
    this.lsjbItemDetailName = lsjbItemDetailName;
  }

  /**
   * Uses the default component; root may be null, and attachToRoot decides whether the inflated
   * view is added to it.
   */
  @NonNull
  public static ActivityLsjbItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLsjbItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component goes straight to inflateInternal together with the layout id, and null is
    // allowed.
    return ViewDataBinding.<ActivityLsjbItemDetailBinding>inflateInternal(inflater, R.layout.activity_lsjb_item_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLsjbItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLsjbItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<ActivityLsjbItemDetailBinding>inflateInternal(inflater, R.layout.activity_lsjb_item_detail, null, false, component);
  }

  public static ActivityLsjbItemDetailBinding bind(@NonNull View view) {
    // Same as the two-argument bind, with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLsjbItemDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_lsjb_item_detail.
    return (ActivityLsjbItemDetailBinding)bind(component, view, R.layout.activity_lsjb_item_detail);
  }
}
