/*
 * Declares the public view fields and the bindable user record for the activity_user_info layout,
 * along with static factories that inflate that layout or bind an existing view of it. The
 * factories without a component argument pass DataBindingUtil's default component on to their
 * deprecated twins. setItem is left to the subclass, which writes the record into the views.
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
 * Only the views with ids are exposed, as public final fields assigned once by the constructor.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout detailBackRela;

  @NonNull
  public final android.widget.TextView userFamilyPhone;

  @NonNull
  public final android.widget.TextView userInfoBack;

  @NonNull
  public final android.widget.ImageView userInfoFamilyPhoneCall;

  @NonNull
  public final android.widget.ImageView userInfoPhoneCall;

  @NonNull
  public final android.widget.TextView userPhone;

  @Bindable
  protected com.unicom.yuhetian.ui.login.model.UserInfoModel.DataBean mItem;

  /**
   * Receives views the subclass has already located, in this fixed parameter order.
   */
  protected ActivityUserInfoBinding(@Nullable java.lang.Object _bindingComponent,
      @NonNull android.view.View _root, int _localFieldCount,
      android.widget.RelativeLayout detailBackRela,
      android.widget.TextView userFamilyPhone, android.widget.TextView userInfoBack,
      android.widget.ImageView userInfoFamilyPhoneCall,
      android.widget.ImageView userInfoPhoneCall, android.widget.TextView userPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailBackRela = detailBackRela;
    this.userFamilyPhone = userFamilyPhone;
    this.userInfoBack = userInfoBack;
    this.userInfoFamilyPhoneCall = userInfoFamilyPhoneCall;
    this.userInfoPhoneCall = userInfoPhoneCall;
    this.userPhone = userPhone;
  }

  /**
   * Implementations store the record, mark it dirty and request a rebind.
   */
  public abstract void setItem(@Nullable com.unicom.yuhetian.ui.login.model.UserInfoModel.DataBean Item);

  @Nullable
  public com.unicom.yuhetian.ui.login.model.UserInfoModel.DataBean getItem() {
    return mItem;
  }

  /**
   * Inflates into root, attaching only when attachToRoot is true.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, com.unicom.yuhetian.R.layout.activity_user_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, com.unicom.yuhetian.R.layout.activity_user_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_user_info instead of inflating a new one.
   */
  public static ActivityUserInfoBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull android.view.View view,
      @Nullable Object component) {
    return (ActivityUserInfoBinding)bind(component, view, com.unicom.yuhetian.R.layout.activity_user_info);
  }
}
