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
import com.unicom.yuhetian.ui.others.body.DispatchInfoBody;

/**
 * Base type for fragment_xmzy_detail. The reinforcement detail: departments, dates, staff, cost bearer and reason. None of its bound views has an id, so only the bindable item is exposed.
 */
public abstract class FragmentXmzyDetailBinding extends ViewDataBinding {
  @Bindable
  protected DispatchInfoBody.DataBean mItem;

  protected FragmentXmzyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable DispatchInfoBody.DataBean item);

  @Nullable
  public DispatchInfoBody.DataBean getItem() {
    return mItem;
  }

  @NonNull
  public static FragmentXmzyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentXmzyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentXmzyDetailBinding>inflateInternal(inflater, R.layout.fragment_xmzy_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentXmzyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentXmzyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentXmzyDetailBinding>inflateInternal(inflater, R.layout.fragment_xmzy_detail, null, false, component);
  }

  public static FragmentXmzyDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentXmzyDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentXmzyDetailBinding)bind(component, view, R.layout.fragment_xmzy_detail);
  }
}
