/*
 * Holds typed references to the views of the activity_kq_item_detail layout and one bindable
 * LogMonthBody.DataBean item. Every static factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that same layout id. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). Callers pass the item through setItem, which
 * ActivityKqItemDetailBindingImpl implements by storing it in mItem and scheduling a rebind of the
 * text views; getItem only returns mItem.
 */
package com.unicom.yuhetian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.unicom.yuhetian.R;
import com.unicom.yuhetian.ui.others.body.LogMonthBody;

public abstract class ActivityKqItemDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView kqItemDetailBack;

  @NonNull
  public final MaterialCalendarView kqItemDetailCalendar;

  @NonNull
  public final TextView kqItemDetailDate;

  @NonNull
  public final LinearLayout kqItemDetailLlt;

  @NonNull
  public final LinearLayout kqItemDetailLlt2;

  @NonNull
  public final RecyclerView kqItemDetailRecycler;

  @NonNull
  public final TextView newKqRecordAverageAttNumDetail;

  @NonNull
  public final TextView newKqRecordAverageDurationDetail;

  /**
   * Current item shown by the layout; it is null until setItem runs, and a null item makes the
   * subclass show zeros in its counters.
   */
  @Bindable
  protected LogMonthBody.DataBean mItem;

  /**
   * Only stores the view references handed over by the subclass; _localFieldCount goes to
   * ViewDataBinding unchanged and is 0 for ActivityKqItemDetailBindingImpl.
   */
  protected ActivityKqItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView kqItemDetailBack, MaterialCalendarView kqItemDetailCalendar,
      TextView kqItemDetailDate, LinearLayout kqItemDetailLlt, LinearLayout kqItemDetailLlt2,
      RecyclerView kqItemDetailRecycler, TextView newKqRecordAverageAttNumDetail,
      TextView newKqRecordAverageDurationDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.kqItemDetailBack = kqItemDetailBack;
    this.kqItemDetailCalendar = kqItemDetailCalendar;
    this.kqItemDetailDate = kqItemDetailDate;
    this.kqItemDetailLlt = kqItemDetailLlt;
    this.kqItemDetailLlt2 = kqItemDetailLlt2;
    this.kqItemDetailRecycler = kqItemDetailRecycler;
    this.newKqRecordAverageAttNumDetail = newKqRecordAverageAttNumDetail;
    this.newKqRecordAverageDurationDetail = newKqRecordAverageDurationDetail;
  }

  /**
   * Abstract here; the concrete class stores the value, flags it as changed and requests a rebind,
   * and null is accepted.
   */
  public abstract void setItem(@Nullable LogMonthBody.DataBean item);

  @Nullable
  public LogMonthBody.DataBean getItem() {
    return mItem;
  }

  /**
   * Uses the default component; root may be null, and attachToRoot decides whether the inflated
   * view is added to it.
   */
  @NonNull
  public static ActivityKqItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKqItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityKqItemDetailBinding>inflateInternal(inflater, R.layout.activity_kq_item_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKqItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKqItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<ActivityKqItemDetailBinding>inflateInternal(inflater, R.layout.activity_kq_item_detail, null, false, component);
  }

  public static ActivityKqItemDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKqItemDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast relies on that view having come from
    // activity_kq_item_detail.
    return (ActivityKqItemDetailBinding)bind(component, view, R.layout.activity_kq_item_detail);
  }
}
