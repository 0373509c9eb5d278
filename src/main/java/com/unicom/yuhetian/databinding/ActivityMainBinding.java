/*
 * Exposes the activity_main views: a FrameLayout used as the fragment container, a RadioGroup, and
 * three RadioButtons. Each inflate or bind factory reaches ViewDataBinding with the activity_main
 * layout id. The concrete binding for that layout then passes the found views into the protected
 * constructor, which stores them in final fields. The deprecated overloads take an explicit
 * binding component, and the others use DataBindingUtil's default.
 */
package com.unicom.yuhetian.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the activity_main layout: the fragment container and the tab group; no variable.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * The group and each button are separate fields, so code can listen on the group or check one
   * button directly.
   */
  @NonNull
  public final android.widget.RadioGroup fragChanger;

  @NonNull
  public final android.widget.FrameLayout fragContainer;

  @NonNull
  public final android.widget.RadioButton fragHome;

  @NonNull
  public final android.widget.RadioButton fragMe;

  @NonNull
  public final android.widget.RadioButton fragMsg;

  /**
   * Parameters follow the alphabetical field order (changer, container, home, me, msg), not the
   * order of the views in the layout.
   */
  protected ActivityMainBinding(@Nullable java.lang.Object _bindingComponent,
      @NonNull android.view.View _root, int _localFieldCount,
      android.widget.RadioGroup fragChanger,
      android.widget.FrameLayout fragContainer,
      android.widget.RadioButton fragHome,
      android.widget.RadioButton fragMe,
      android.widget.RadioButton fragMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragChanger = fragChanger;
    this.fragContainer = fragContainer;
    this.fragHome = fragHome;
    this.fragMe = fragMe;
    this.fragMsg = fragMsg;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the activity_main mapping. A root with attachToRoot true gets the
    // inflated view added to it.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, com.unicom.yuhetian.R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, com.unicom.yuhetian.R.layout.activity_main, null, false, component);
  }

  /**
   * Binds an existing activity_main root view instead of inflating a new one.
   */
  public static ActivityMainBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull android.view.View view,
      @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, com.unicom.yuhetian.R.layout.activity_main);
  }
}
