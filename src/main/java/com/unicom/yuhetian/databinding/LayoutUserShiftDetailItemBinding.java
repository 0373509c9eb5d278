/*
 * Declares two bindable variables for a shift row, the shift item and a location string, plus two
 * views that are exposed by their ids. Their constructor receives those views already located,
 * while the subclass keeps the tagged views. As in the sibling bindings, the inflate and bind
 * overloads build or wrap layout_user_shift_detail_item, using DataBindingUtil's default component
 * when none is given.
 */
package com.unicom.yuhetian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.unicom.yuhetian.R;
import com.unicom.yuhetian.ui.others.body.UserShiftDetailBody;

/**
 * Base binding for layout_user_shift_detail_item: a shift of the staff detail, with the badge address
 * (location) that only the last row shows.
 */
public abstract class LayoutUserShiftDetailItemBinding extends ViewDataBinding {
  /**
   * Public so callers can work with this layout directly, for example to show or hide it. The
   * binding itself never writes to it.
   */
  @NonNull
  public final LinearLayout userShiftDetailItemLocation;

  /**
   * Also supplied by the constructor from the id map. No bound expression targets it.
   */
  @NonNull
  public final TextView userShiftDetailItemPb;

  @Bindable
  protected UserShiftDetailBody.DataBean.ShiftListBean mItem;

  /**
   * A second variable, independent of mItem, with its own setter and its own dirty bit in the
   * subclass.
   */
  @Bindable
  protected String mLocation;

  /**
   * Both views arrive already cast from the binding array, so the fields are final and non-null
   * once construction ends.
   */
  protected LayoutUserShiftDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout userShiftDetailItemLocation,
      TextView userShiftDetailItemPb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userShiftDetailItemLocation = userShiftDetailItemLocation;
    this.userShiftDetailItemPb = userShiftDetailItemPb;
  }

  public abstract void setItem(@Nullable UserShiftDetailBody.DataBean.ShiftListBean item);

  @Nullable
  public UserShiftDetailBody.DataBean.ShiftListBean getItem() {
    return mItem;
  }

  /**
   * Implemented by the subclass, which marks only the location bit so that setting it does not
   * recompute the shift texts.
   */
  public abstract void setLocation(@Nullable String location);

  /**
   * Null until setLocation is called.
   */
  @Nullable
  public String getLocation() {
    return mLocation;
  }

  @NonNull
  public static LayoutUserShiftDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUserShiftDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutUserShiftDetailItemBinding>inflateInternal(inflater, R.layout.layout_user_shift_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUserShiftDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUserShiftDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached from any parent, so the caller must add the root to a container.
    return ViewDataBinding.<LayoutUserShiftDetailItemBinding>inflateInternal(inflater, R.layout.layout_user_shift_detail_item, null, false, component);
  }

  public static LayoutUserShiftDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of layout_user_shift_detail_item, or the cast to this type does not
   * hold.
   */
  @Deprecated
  public static LayoutUserShiftDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutUserShiftDetailItemBinding)bind(component, view, R.layout.layout_user_shift_detail_item);
  }
}
