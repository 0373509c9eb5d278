/*
 * Shows five text fields of a HandleIllegalBody list item and forwards clicks on recordLook to
 * that item. setItem stores the item, sets flag 0, notifies BR.item and requests a rebind.
 * executeBindings writes date, typeName, code, userName and remark into heardItemOne to
 * heardItemFive, and attaches the click listener only on a full invalidate (flag 1). The listener
 * is built once in the constructor with this binding and source id 1. Clicks reach
 * _internalCallbackOnClick, which reads the current item at click time.
 */
package com.unicom.yuhetian.databinding;

import com.unicom.yuhetian.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutZyycRecordItemBindingImpl extends LayoutZyycRecordItemBinding implements com.unicom.yuhetian.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    public LayoutZyycRecordItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven tagged views are collected: the root at 0, the five texts at 1 to 5 and recordLook
        // at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutZyycRecordItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index n goes to heardItem n by name, and bindings[6] becomes recordLook.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.heardItemFive.setTag(null);
        this.heardItemFour.setTag(null);
        this.heardItemOne.setTag(null);
        this.heardItemThree.setTag(null);
        this.heardItemTwo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recordLook.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.unicom.yuhetian.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 also gates attaching the click listener in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.unicom.yuhetian.ui.others.body.HandleIllegalBody.DataBean.DataListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.unicom.yuhetian.ui.others.body.HandleIllegalBody.DataBean.DataListBean Item) {
        // Because the click handler reads mItem when a click happens, a new item takes effect
        // without replacing the listener.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDate = null;
        java.lang.String itemUserName = null;
        java.lang.String itemRemark = null;
        com.unicom.yuhetian.ui.others.body.HandleIllegalBody.DataBean.DataListBean item = mItem;
        java.lang.String itemCode = null;
        java.lang.String itemTypeName = null;

        // Text values are recomputed when either flag 0 or flag 1 is set. After setItem alone,
        // dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all five strings null, so the five views get null text.
                if (item != null) {
                    // read item.date
                    itemDate = item.getDate();
                    // read item.userName
                    itemUserName = item.getUserName();
                    // read item.remark
                    itemRemark = item.getRemark();
                    // read item.code
                    itemCode = item.getCode();
                    // read item.typeName
                    itemTypeName = item.getTypeName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heardItemFive, itemRemark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heardItemFour, itemUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heardItemOne, itemDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heardItemThree, itemCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heardItemTwo, itemTypeName);
        }
        // Only flag 1 attaches the listener, because it does not depend on item. After setItem
        // alone, 0x1 & 0x2 = 0, so no listener is attached again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.recordLook.setOnClickListener(mCallback);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.unicom.yuhetian.ui.others.body.HandleIllegalBody.DataBean.DataListBean item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // A click before any item is set, or after setItem(null), does nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            // The clicked view is passed on so the item can act on it.
            item.onItemClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
