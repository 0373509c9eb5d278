/*
 * Gives the directory-row binding its item variable and the static factories that create it.
 * inflate builds the views from layout_user_item, with or without a parent, and bind wraps a root
 * that already exists. The non-deprecated overloads pass DataBindingUtil's default component to
 * the deprecated ones, which accept it as a plain Object.
 */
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
import com.unicom.yuhetian.ui.others.body.UserInfoListBody;

/**
 * Base binding for layout_user_item, one row of the staff directory.
 */
public abstract class LayoutUserItemBinding extends ViewDataBinding {
  @Bindable
  protected UserInfoListBody.DataBean.UserListBean mItem;

  protected LayoutUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable UserInfoListBody.DataBean.UserListBean item);

  /**
   * Returns the last item given to setItem, or null if none has been given.
   */
  @Nullable
  public UserInfoListBody.DataBean.UserListBean getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the new root is added to the given parent as part of inflation.
   */
  @NonNull
  @Deprecated
  public static LayoutUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutUserItemBinding>inflateInternal(inflater, R.layout.layout_user_item, root, attachToRoot, component);
  }

  /**
   * Without a parent the root is returned detached, so an adapter or caller must attach it.
   */
  @NonNull
  public static LayoutUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutUserItemBinding>inflateInternal(inflater, R.layout.layout_user_item, null, false, component);
  }

  public static LayoutUserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view passed in must be the root of layout_user_item for the cast to this type to hold.
   */
  @Deprecated
  public static LayoutUserItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutUserItemBinding)bind(component, view, R.layout.layout_user_item);
  }
}
