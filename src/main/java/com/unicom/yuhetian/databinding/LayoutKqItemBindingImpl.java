/*
 * Shows one attendance shift as three texts: the shift name, the attendance count and the expected
 * count, with both counts turned into strings by String.valueOf. Bits 0x1 (new item) and 0x2 (full
 * rebind) are raised under a lock by setItem and invalidateAll, each of which then requests a
 * rebind. executeBindings swaps the bits out under the same lock; if either was set, it reads all
 * three values and then writes all three views.
 */
package com.unicom.yuhetian.databinding;

import com.unicom.yuhetian.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Fills one shift row from a DataListBean: shift name, people present and people expected.
 */
public class LayoutKqItemBindingImpl extends LayoutKqItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, since the row has no includes and no views found only by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public LayoutKqItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 3 hold the root and the three TextViews, so the count is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutKqItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, and onFieldChange returns false for the same reason.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the binding marker from each view once it is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Queues the first pass with bit 0x2, so the views are written even when no item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the field, discarding the initial all-ones value and any pending 0x1.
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
        // Returns false for any id other than BR.item.
        if (BR.item == variableId) {
            setItem((com.unicom.yuhetian.ui.others.body.AttendLogBody.DataBean.DataListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.unicom.yuhetian.ui.others.body.AttendLogBody.DataBean.DataListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps a pending 0x2 bit.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about the change now; the texts change later, in executeBindings.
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
            // Cleared inside the lock, so a setItem arriving after this point leaves a bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        // All three stay null when there is no item, and null empties each text.
        java.lang.String itemShiftName = null;
        java.lang.String itemAttNum = null;
        java.lang.String itemShoudAttNum = null;
        com.unicom.yuhetian.ui.others.body.AttendLogBody.DataBean.DataListBean item = mItem;

        // A non-zero result for 0x1, 0x2 or 0x3, so any pending change updates every text.
        if ((dirtyFlags & 0x3L) != 0) {

                // For example, attNum 12 and shoudAttNum 15 become the strings "12" and "15".
                if (item != null) {
                    // read item.shiftName
                    itemShiftName = item.getShiftName();
                    // read String.valueOf(item.attNum)
                    itemAttNum = java.lang.String.valueOf(item.getAttNum());
                    // read String.valueOf(item.shoudAttNum)
                    itemShoudAttNum = java.lang.String.valueOf(item.getShoudAttNum());
                }
        }
        // A second check with the same mask separates reading the item from writing the views, so
        // all three texts come from one snapshot of the item.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemShiftName);
            TextViewBindingAdapter.setText(this.mboundView2, itemAttNum);
            TextViewBindingAdapter.setText(this.mboundView3, itemShoudAttNum);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces that with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
