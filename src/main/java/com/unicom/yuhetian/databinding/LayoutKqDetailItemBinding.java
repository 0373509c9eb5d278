package com.unicom.yuhetian.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for layout_kq_detail_item, which has no variable and no view with an id.
 */
public abstract class LayoutKqDetailItemBinding extends ViewDataBinding {
  protected LayoutKqDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
