/*
 * Declares the typed view fields and two bindable variables, a UserInfoModel.DataBean item and an
 * EquipmentBody.DataBean equip, for the activity_user_detail layout. A subclass passes in the
 * seventeen views through the protected constructor and implements both setters. The static
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind with this layout
 * id. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.unicom.yuhetian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.unicom.yuhetian.R;
import com.unicom.yuhetian.ui.login.model.UserInfoModel;
import com.unicom.yuhetian.ui.others.body.EquipmentBody;

import io.supercharge.shimmerlayout.ShimmerLayout;

public abstract class ActivityUserDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailBack;

  @NonNull
  public final RelativeLayout detailBackRela;

  @NonNull
  public final TextView userDept;

  @NonNull
  public final TextView userDetailMore;

  @NonNull
  public final RecyclerView userDetailRecycler;

  @NonNull
  public final ImageView userLogo;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout userNameLlt;

  @NonNull
  public final TextView userPhone;

  @NonNull
  public final ImageView userPhoneCall;

  @NonNull
  public final TextView userPosition;

  @NonNull
  public final LinearLayout userShiftDetailDetail;

  @NonNull
  public final LinearLayout userShiftDetailItemLocation;

  @NonNull
  public final LinearLayout userShiftDetailLlt;

  @NonNull
  public final RecyclerView userShiftDetailRecycler;

  /**
   * A ShimmerLayout from the io.supercharge shimmerlayout library, held like the other views so
   * callers can drive it.
   */
  @NonNull
  public final ShimmerLayout userShimmerLayout;

  @NonNull
  public final TextView userState;

  /**
   * Bindable user record; only the subclass's setItem writes it, and getItem may return null until
   * then.
   */
  @Bindable
  protected UserInfoModel.DataBean mItem;

  /**
   * Bindable equipment record, kept apart from mItem and written only through setEquip.
   */
  @Bindable
  protected EquipmentBody.DataBean mEquip;

  /**
   * The subclass must pass the views in exactly this order, and _localFieldCount gives the number
   * of observable fields the superclass tracks.
   */
  protected ActivityUserDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailBack, RelativeLayout detailBackRela, TextView userDept, TextView userDetailMore,
      RecyclerView userDetailRecycler, ImageView userLogo, TextView userName,
      LinearLayout userNameLlt, TextView userPhone, ImageView userPhoneCall, TextView userPosition,
      LinearLayout userShiftDetailDetail, LinearLayout userShiftDetailItemLocation,
      LinearLayout userShiftDetailLlt, RecyclerView userShiftDetailRecycler,
      ShimmerLayout userShimmerLayout, TextView userState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailBack = detailBack;
    this.detailBackRela = detailBackRela;
    this.userDept = userDept;
    this.userDetailMore = userDetailMore;
    this.userDetailRecycler = userDetailRecycler;
    this.userLogo = userLogo;
    this.userName = userName;
    this.userNameLlt = userNameLlt;
    this.userPhone = userPhone;
    this.userPhoneCall = userPhoneCall;
    this.userPosition = userPosition;
    this.userShiftDetailDetail = userShiftDetailDetail;
    this.userShiftDetailItemLocation = userShiftDetailItemLocation;
    this.userShiftDetailLlt = userShiftDetailLlt;
    this.userShiftDetailRecycler = userShiftDetailRecycler;
    this.userShimmerLayout = userShimmerLayout;
    this.userState = userState;
  }

  /**
   * Abstract so the subclass decides how storing the item marks the binding dirty and rebinds.
   */
  public abstract void setItem(@Nullable UserInfoModel.DataBean Item);

  @Nullable
  public UserInfoModel.DataBean getItem() {
    // Returns the last value given to setItem, or null if none was set.
    return mItem;
  }

  /**
   * Abstract counterpart of setItem for the equipment variable.
   */
  public abstract void setEquip(@Nullable EquipmentBody.DataBean Equip);

  @Nullable
  public EquipmentBody.DataBean getEquip() {
    // Returns the last value given to setEquip, or null if none was set.
    return mEquip;
  }

  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_user_detail and returns its binding; the type argument
    // only fixes the return type.
    return ViewDataBinding.<ActivityUserDetailBinding>inflateInternal(inflater, R.layout.activity_user_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // For a screen with no parent view, e.g. an activity calling setContentView with the binding's
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object rather than a DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new layout is neither attached nor given a parent's
    // layout parameters.
    return ViewDataBinding.<ActivityUserDetailBinding>inflateInternal(inflater, R.layout.activity_user_detail, null, false, component);
  }

  public static ActivityUserDetailBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object rather than a DataBindingComponent.
   */
  @Deprecated
  public static ActivityUserDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_user_detail.
    return (ActivityUserDetailBinding)bind(component, view, R.layout.activity_user_detail);
  }
}
