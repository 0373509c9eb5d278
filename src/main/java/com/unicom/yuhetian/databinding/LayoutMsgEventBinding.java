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
import com.unicom.yuhetian.ui.main.model.MsgEventModel;

/**
 * Base type for layout_msg_event. One message row: icon, title, time, content and an unread dot. None of its views has an id, so only the bindable item is exposed.
 */
public abstract class LayoutMsgEventBinding extends ViewDataBinding {
  @Bindable
  protected MsgEventModel mItem;

  protected LayoutMsgEventBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable MsgEventModel item);

  @Nullable
  public MsgEventModel getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutMsgEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutMsgEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMsgEventBinding>inflateInternal(inflater, R.layout.layout_msg_event, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMsgEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutMsgEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMsgEventBinding>inflateInternal(inflater, R.layout.layout_msg_event, null, false, component);
  }

  public static LayoutMsgEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutMsgEventBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMsgEventBinding)bind(component, view, R.layout.layout_msg_event);
  }
}
