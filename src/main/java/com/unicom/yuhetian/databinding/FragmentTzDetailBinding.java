package com.unicom.yuhetian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.unicom.yuhetian.R;
import com.unicom.yuhetian.ui.others.body.MsgDetailBody;

/**
 * Base type for fragment_tz_detail. The notification detail: title, sender, time and content. None of its views has an id, so only the bindable item is exposed.
 */
public abstract class FragmentTzDetailBinding extends ViewDataBinding {
  @Bindable
  protected MsgDetailBody.DataBean mItem;

  protected FragmentTzDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable MsgDetailBody.DataBean item);

  @Nullable
  public MsgDetailBody.DataBean getItem() {
    return mItem;
  }

  @NonNull
  public static FragmentTzDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTzDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTzDetailBinding>inflateInternal(inflater, R.layout.fragment_tz_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTzDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTzDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTzDetailBinding>inflateInternal(inflater, R.layout.fragment_tz_detail, null, false, component);
  }

  public static FragmentTzDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentTzDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTzDetailBinding)bind(component, view, R.layout.fragment_tz_detail);
  }
}
