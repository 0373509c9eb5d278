/*
 * Holds typed references to the views of the activity_pb_detail layout plus one bindable
 * UserInfoModel.DataBean item. The views include a MaterialCalendarView, a Button, a
 * RelativeLayout and a RecyclerView. Every static factory ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with that layout id. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). setItem is abstract, and getItem only returns mItem.
 */
package com.unicom.yuhetian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.unicom.yuhetian.R;
import com.unicom.yuhetian.ui.login.model.UserInfoModel;

public abstract class ActivityPbDetailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final Button pbDetailAddBtn;

  @NonNull
  public final TextView pbDetailBack;

  @NonNull
  public final TextView pbDetailChoiceDate;

  @NonNull
  public final TextView pbDetailDept;

  @NonNull
  public final TextView pbDetailFaceLogo;

  @NonNull
  public final TextView pbDetailName;

  @NonNull
  public final RecyclerView pbDetailRecycler;

  @NonNull
  public final RelativeLayout pbDetailTop;

  /**
   * Protected so that a subclass can assign it; this class never writes it, so getItem returns
   * null until that happens.
   */
  @Bindable
  protected UserInfoModel.DataBean mItem;

  /**
   * Only stores the view references; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityPbDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCalendarView calendarView, Button pbDetailAddBtn, TextView pbDetailBack,
      TextView pbDetailChoiceDate, TextView pbDetailDept, TextView pbDetailFaceLogo,
      TextView pbDetailName, RecyclerView pbDetailRecycler, RelativeLayout pbDetailTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.pbDetailAddBtn = pbDetailAddBtn;
    this.pbDetailBack = pbDetailBack;
    this.pbDetailChoiceDate = pbDetailChoiceDate;
    this.pbDetailDept = pbDetailDept;
    this.pbDetailFaceLogo = pbDetailFaceLogo;
    this.pbDetailName = pbDetailName;
    this.pbDetailRecycler = pbDetailRecycler;
    this.pbDetailTop = pbDetailTop;
  }

  /**
   * Abstract entry point for supplying the item; the annotation allows null.
   */
  public abstract void setItem(@Nullable UserInfoModel.DataBean item);

  @Nullable
  public UserInfoModel.DataBean getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityPbDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root may be null, and attachToRoot decides whether the inflated
    // view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPbDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPbDetailBinding>inflateInternal(inflater, R.layout.activity_pb_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPbDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPbDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<ActivityPbDetailBinding>inflateInternal(inflater, R.layout.activity_pb_detail, null, false, component);
  }

  public static ActivityPbDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPbDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_pb_detail.
    return (ActivityPbDetailBinding)bind(component, view, R.layout.activity_pb_detail);
  }
}
