/*
 * Copies five values from an XmzyItemBody list item into five TextViews. setItem stores the item,
 * sets flag 0, notifies BR.item and requests a rebind. executeBindings later takes and clears the
 * flags under the lock; when flag 0 or flag 1 is set, it reads the item's fields and writes all
 * five texts. With a null item, date, jsDeptName and zyDeptName stay null, and num is 0, so
 * heardItemFour shows "0".
 */
package com.unicom.yuhetian.databinding;

import com.unicom.yuhetian.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutXmzyItemBindingImpl extends LayoutXmzyItemBinding  {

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

    public LayoutXmzyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six tagged views are collected: index 0 is the root LinearLayout and indexes 1 to 5 are
        // the TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutXmzyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the index order: bindings[5], [4], [1], [3] and [2]
        // become heardItemFive, Four, One, Three and Two. As a result, index n ends up in the
        // field named for n.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags used to locate views during mapping are cleared once the fields hold the views.
        this.heardItemFive.setTag(null);
        this.heardItemFour.setTag(null);
        this.heardItemOne.setTag(null);
        this.heardItemThree.setTag(null);
        this.heardItemTwo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 is not tied to any variable. It makes the 0x3L test in executeBindings
                // pass even if item was never set.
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
            setItem((com.unicom.yuhetian.ui.others.body.XmzyItemBody.DataBean.DataListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.unicom.yuhetian.ui.others.body.XmzyItemBody.DataBean.DataListBean Item) {
        // The field is written before the flag is raised, so any pass that sees flag 0 also sees
        // the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the @Bindable item property are told it changed; the rebind request
        // follows.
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
        java.lang.String zyDateShowUtilsChangeXmzyDateShowItemZyDate = null;
        java.lang.String itemJsDeptName = null;
        java.lang.String itemDate = null;
        java.lang.String stringValueOfItemNum = null;
        java.lang.String itemZyDate = null;
        int itemNum = 0;
        com.unicom.yuhetian.ui.others.body.XmzyItemBody.DataBean.DataListBean item = mItem;
        java.lang.String itemZyDeptName = null;

        // The mask 0x3L covers flag 0 (item set) and flag 1 (full invalidate), so either one
        // recomputes every value. Example: after invalidateAll, dirtyFlags is 0x2, and 0x2 & 0x3 =
        // 0x2, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // Without an item, the locals keep their defaults: null strings and num 0.
                if (item != null) {
                    // read item.jsDeptName
                    itemJsDeptName = item.getJsDeptName();
                    // read item.date
                    itemDate = item.getDate();
                    // read item.zyDate
                    itemZyDate = item.getZyDate();
                    // read item.num
                    itemNum = item.getNum();
                    // read item.zyDeptName
                    itemZyDeptName = item.getZyDeptName();
                }


                // read DateUtils.INSTANCE.changeXmzyDateShow(item.zyDate)
                zyDateShowUtilsChangeXmzyDateShowItemZyDate = com.unicom.yuhetian.utils.DateUtils.INSTANCE.changeXmzyDateShow(itemZyDate);
                // read String.valueOf(item.num)
                stringValueOfItemNum = java.lang.String.valueOf(itemNum);
        }
        // All five views are written in one block under the same mask, so they always show values
        // from one snapshot of item.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heardItemFive, zyDateShowUtilsChangeXmzyDateShowItemZyDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heardItemFour, stringValueOfItemNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heardItemOne, itemDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heardItemThree, itemJsDeptName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heardItemTwo, itemZyDeptName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
