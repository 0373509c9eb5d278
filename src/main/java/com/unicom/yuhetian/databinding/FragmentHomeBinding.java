/*
 * Holds the fragment_home views: a notice row with a TextSwitcher, and four sections that each
 * pair a LinearLayout row with a ShimmerRecyclerView. Code using the binding reaches the sections
 * through these final fields, and the binding itself sets no data. Each factory passes the
 * fragment_home layout id to ViewDataBinding. That builds the concrete binding, which feeds the
 * found views into the protected constructor.
 */
package com.unicom.yuhetian.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the fragment_home layout: the notice bar and the four function sections; no variable.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * Each section is two fields, a row LinearLayout and its ShimmerRecyclerView, and the two share
   * the middle name part (Jygl, Kq, Pb, Qt).
   */
  @NonNull
  public final android.widget.LinearLayout homeItemJyglLlt;

  @NonNull
  public final com.cooltechworks.views.shimmer.ShimmerRecyclerView homeItemJyglRecycler;

  @NonNull
  public final android.widget.LinearLayout homeItemKqLlt;

  @NonNull
  public final com.cooltechworks.views.shimmer.ShimmerRecyclerView homeItemKqRecycler;

  @NonNull
  public final android.widget.LinearLayout homeItemPbLlt;

  @NonNull
  public final com.cooltechworks.views.shimmer.ShimmerRecyclerView homeItemPbRecycler;

  @NonNull
  public final android.widget.LinearLayout homeItemQtLlt;

  @NonNull
  public final com.cooltechworks.views.shimmer.ShimmerRecyclerView homeItemQtRecycler;

  @NonNull
  public final android.widget.LinearLayout homeNotices;

  /**
   * A TextSwitcher shows one of its child views at a time, and text goes in through its setText or
   * setCurrentText.
   */
  @NonNull
  public final android.widget.TextSwitcher homeTs;

  /**
   * Parameters follow the alphabetical field order, so the section pairs arrive as Jygl, Kq, Pb,
   * Qt, followed by the notice row and the switcher. The concrete subclass reorders its slots to
   * match.
   */
  protected FragmentHomeBinding(@Nullable java.lang.Object _bindingComponent,
      @NonNull android.view.View _root, int _localFieldCount,
      android.widget.LinearLayout homeItemJyglLlt,
      com.cooltechworks.views.shimmer.ShimmerRecyclerView homeItemJyglRecycler,
      android.widget.LinearLayout homeItemKqLlt,
      com.cooltechworks.views.shimmer.ShimmerRecyclerView homeItemKqRecycler,
      android.widget.LinearLayout homeItemPbLlt,
      com.cooltechworks.views.shimmer.ShimmerRecyclerView homeItemPbRecycler,
      android.widget.LinearLayout homeItemQtLlt,
      com.cooltechworks.views.shimmer.ShimmerRecyclerView homeItemQtRecycler,
      android.widget.LinearLayout homeNotices,
      android.widget.TextSwitcher homeTs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeItemJyglLlt = homeItemJyglLlt;
    this.homeItemJyglRecycler = homeItemJyglRecycler;
    this.homeItemKqLlt = homeItemKqLlt;
    this.homeItemKqRecycler = homeItemKqRecycler;
    this.homeItemPbLlt = homeItemPbLlt;
    this.homeItemPbRecycler = homeItemPbRecycler;
    this.homeItemQtLlt = homeItemQtLlt;
    this.homeItemQtRecycler = homeItemQtRecycler;
    this.homeNotices = homeNotices;
    this.homeTs = homeTs;
  }

  /**
   * Default-component inflate into a parent. With attachToRoot false, the parent only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, com.unicom.yuhetian.R.layout.fragment_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no parent layout parameters until it is added.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, com.unicom.yuhetian.R.layout.fragment_home, null, false, component);
  }

  /**
   * Wraps an existing fragment_home root view instead of inflating a new one.
   */
  public static FragmentHomeBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull android.view.View view,
      @Nullable Object component) {
    // The result of ViewDataBinding.bind is narrowed to the home binding type.
    return (FragmentHomeBinding)bind(component, view, com.unicom.yuhetian.R.layout.fragment_home);
  }
}
