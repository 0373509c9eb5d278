/*
 * Declares the welcome layout's version text view and image view and the bindable version name,
 * along with static factories that inflate activity_welcome or bind an existing view of it. The
 * overloads without a component use DataBindingUtil's default component. setVersionName is left to
 * the subclass.
 */
package com.unicom.yuhetian.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView mVersionTv;

  @NonNull
  public final android.widget.ImageView welcome;

  @Bindable
  protected String mVersionName;

  /**
   * Stores views the subclass has already located.
   */
  protected ActivityWelcomeBinding(@Nullable java.lang.Object _bindingComponent,
      @NonNull android.view.View _root, int _localFieldCount, android.widget.TextView mVersionTv,
      android.widget.ImageView welcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mVersionTv = mVersionTv;
    this.welcome = welcome;
  }

  public abstract void setVersionName(@Nullable String versionName);

  @Nullable
  public String getVersionName() {
    return mVersionName;
  }

  /**
   * Attaches to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, com.unicom.yuhetian.R.layout.activity_welcome, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, com.unicom.yuhetian.R.layout.activity_welcome, null, false, component);
  }

  /**
   * Wraps an already inflated activity_welcome view instead of inflating a new one.
   */
  public static ActivityWelcomeBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeBinding bind(@NonNull android.view.View view,
      @Nullable Object component) {
    return (ActivityWelcomeBinding)bind(component, view, com.unicom.yuhetian.R.layout.activity_welcome);
  }
}
