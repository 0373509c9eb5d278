/*
 * Declares the typed view fields and the bindable leave item for the activity_qj_work_detial
 * layout. A subclass supplies the views through the protected constructor and implements setItem.
 * The static inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind with
 * this layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

import com.unicom.yuhetian.R;
import com.unicom.yuhetian.ui.others.body.LeaveLogDetailBody;

public abstract class ActivityQjWorkDetialBinding extends ViewDataBinding {
  @NonNull
  public final TextView qjWorkAgree;

  @NonNull
  public final LinearLayout qjWorkAuditLlt;

  @NonNull
  public final TextView qjWorkBack;

  @NonNull
  public final LinearLayout qjWorkPicLlt;

  @NonNull
  public final RecyclerView qjWorkRecycler;

  @NonNull
  public final TextView qjWorkRefuse;

  @NonNull
  public final TextView workName;

  @NonNull
  public final TextView workPic;

  /**
   * Written only through the subclass's setItem; getItem returns it and may return null before any
   * item is set.
   */
  @Bindable
  protected LeaveLogDetailBody.DataBean mItem;

  /**
   * The subclass must pass the views in exactly this parameter order; _localFieldCount is the
   * number of observable fields the superclass tracks.
   */
  protected ActivityQjWorkDetialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView qjWorkAgree, LinearLayout qjWorkAuditLlt, TextView qjWorkBack,
      LinearLayout qjWorkPicLlt, RecyclerView qjWorkRecycler, TextView qjWorkRefuse,
      TextView workName, TextView workPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qjWorkAgree = qjWorkAgree;
    this.qjWorkAuditLlt = qjWorkAuditLlt;
    this.qjWorkBack = qjWorkBack;
    this.qjWorkPicLlt = qjWorkPicLlt;
    this.qjWorkRecycler = qjWorkRecycler;
    this.qjWorkRefuse = qjWorkRefuse;
    this.workName = workName;
    this.workPic = workPic;
  }

  /**
   * The implementation in this document stores the item, marks it dirty and requests a rebind, so
   * the screen updates on the next binding pass.
   */
  public abstract void setItem(@Nullable LeaveLogDetailBody.DataBean Item);

  @Nullable
  public LeaveLogDetailBody.DataBean getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityQjWorkDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object rather than a DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityQjWorkDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding; the type argument only fixes
    // the return type.
    return ViewDataBinding.<ActivityQjWorkDetialBinding>inflateInternal(inflater, R.layout.activity_qj_work_detial, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQjWorkDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object rather than a DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityQjWorkDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new layout is neither attached nor given a parent's
    // layout parameters.
    return ViewDataBinding.<ActivityQjWorkDetialBinding>inflateInternal(inflater, R.layout.activity_qj_work_detial, null, false, component);
  }

  /**
   * For a view already inflated from this layout, e.g. an activity's content view.
   */
  public static ActivityQjWorkDetialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object rather than a DataBindingComponent.
   */
  @Deprecated
  public static ActivityQjWorkDetialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_qj_work_detial.
    return (ActivityQjWorkDetialBinding)bind(component, view, R.layout.activity_qj_work_detial);
  }
}
