/*
 * Base binding for fragment_me. Final fields hold the logo image, the settings text and a
 * ShimmerLayout, and mMainViewModel holds the bindable MainViewModel that the layout reads.
 * setMainViewModel is abstract, so the concrete binding records the change and decides which views
 * to refresh, while getMainViewModel just returns the field. The factories inflate or bind with
 * the fragment_me layout id and use the default binding component when none is given.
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
 * Base binding for the fragment_me layout. The card texts follow mainViewModel.mUserInfoModel, the stored user.
 */
public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView meLogo;

  @NonNull
  public final android.widget.TextView meSetting;

  @NonNull
  public final io.supercharge.shimmerlayout.ShimmerLayout shimmerLayout;

  @Bindable
  protected com.unicom.yuhetian.ui.main.model.MainViewModel mMainViewModel;

  /**
   * Views are stored in parameter order, and _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected FragmentMeBinding(@Nullable java.lang.Object _bindingComponent,
      @NonNull android.view.View _root, int _localFieldCount,
      android.widget.ImageView meLogo,
      android.widget.TextView meSetting,
      io.supercharge.shimmerlayout.ShimmerLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.meLogo = meLogo;
    this.meSetting = meSetting;
    this.shimmerLayout = shimmerLayout;
  }

  /**
   * Callers hand the view model in here, and the concrete binding decides which views it
   * refreshes.
   */
  public abstract void setMainViewModel(@Nullable com.unicom.yuhetian.ui.main.model.MainViewModel mainViewModel);

  @Nullable
  public com.unicom.yuhetian.ui.main.model.MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  /**
   * Default-component inflate into a parent. With attachToRoot false, the parent only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, com.unicom.yuhetian.R.layout.fragment_me, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, com.unicom.yuhetian.R.layout.fragment_me, null, false, component);
  }

  /**
   * Wraps an existing fragment_me root view instead of inflating a new one.
   */
  public static FragmentMeBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeBinding bind(@NonNull android.view.View view,
      @Nullable Object component) {
    return (FragmentMeBinding)bind(component, view, com.unicom.yuhetian.R.layout.fragment_me);
  }
}
