/*
 * Shows the item's name in the text view at slot 1; the other views are only found. setItem, or
 * setVariable with BR.item, stores the item, ORs in dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets 0x2. executeBindings swaps the flags out under the lock. If either bit is
 * set, it reads the name (null when the item is null) and writes it to the text view. The four
 * views found by id go to the base class in its field order.
 */
package com.unicom.yuhetian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unicom.yuhetian.BR;
import com.unicom.yuhetian.R;

/**
 * Slot 1 is the bound name text; slots 2 to 5 are the views found by id. Dirty bits: 0x1 the
 * item, 0x2 a full invalidate.
 */
public class ActivityZyycDetailBindingImpl extends ActivityZyycDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 2, because slot 1, the name text, is reached through its binding tag
        // instead of an id.
        sViewsWithIds.put(R.id.zyyc_back, 2);
        sViewsWithIds.put(R.id.zyyc_map, 3);
        sViewsWithIds.put(R.id.zyyc_audit_btn_llt, 4);
        sViewsWithIds.put(R.id.zyyc_audit_btn, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityZyycDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, the name text and the four views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityZyycDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order: button from slot 5, row from 4, back text
        // from 2 and map from 3.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.amap.api.maps.MapView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The name text has no public field. It is kept here because executeBindings writes to it.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2 and drops any pending 0x1. The item is read again
                // anyway, since executeBindings tests both bits.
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
        // A value under BR.item that is not a DataBean fails at the cast. Any other id returns
        // false and changes nothing.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.unicom.yuhetian.ui.others.body.ZyycDetialBody.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x1 under the lock, notifies BR.item listeners, then schedules the rebind. Setting null
     * later makes the next pass write a null name.
     */
    public void setItem(@Nullable com.unicom.yuhetian.ui.others.body.ZyycDetialBody.DataBean Item) {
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
        // Because the flags are copied and zeroed inside the lock, a setItem that arrives during
        // the update raises a fresh flag for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.unicom.yuhetian.ui.others.body.ZyycDetialBody.DataBean item = mItem;
        java.lang.String itemName = null;

        // Example: with flags 0x2 and no item, itemName stays null and that null is written. With
        // flags 0x1 and an item, the result of getName() is shown.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves the name null instead of calling getName on null.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
