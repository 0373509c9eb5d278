/*
 * Shows one replacement record in four text views: user name, old equipment number, new equipment
 * number and creation time. setItem records the change as bit 0x1 and invalidateAll as bit 0x2,
 * and each then requests a rebind. executeBindings swaps the bits out under the lock and rewrites
 * every text whenever either bit was set. The views are fixed in the constructor from the array
 * that mapBindings fills, so their indexes must match the tags in the layout.
 */
package com.unicom.yuhetian.databinding;

import com.unicom.yuhetian.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Slots 1 to 4: user, old and new equipment number, time.
 */
public class LayoutGhItemBindingImpl extends LayoutGhItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no include tags and no id-only views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public LayoutGhItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for five slots: the root LinearLayout at 0 and the TextViews at 1 to 4. A tag
        // beyond index 4 would not fit into this array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutGhItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, so changes inside the ListBean reach the screen
        // only through another setItem or invalidateAll.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the binding tag now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Queues the first pass, with bit 0x2 standing for "rebind everything".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the initial all-ones value and any pending 0x1, leaving exactly
                // 0x2.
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
        // Only BR.item is handled; every other id yields false without touching state.
        if (BR.item == variableId) {
            setItem((com.unicom.yuhetian.ui.others.body.SbGhBody.DataBean.ListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.unicom.yuhetian.ui.others.body.SbGhBody.DataBean.ListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags, so
            // the bit is either seen in this pass or kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about the change first; the view update itself happens later, when the
        // scheduled pass runs.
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
            // From here on, a new setItem starts a fresh set of bits for the next pass.
            mDirtyFlags = 0;
        }
        com.unicom.yuhetian.ui.others.body.SbGhBody.DataBean.ListBean item = mItem;
        java.lang.String itemUserName = null;
        java.lang.String itemRawEquipNo = null;
        java.lang.String itemNowEquipNo = null;
        java.lang.String itemCreateTime = null;

        // True for flags of 0x1, 0x2 or 0x3 alike, so there is no partial update: all four texts
        // are written together.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item, all four strings stay null and every text view is emptied.
                if (item != null) {
                    // read item.userName
                    itemUserName = item.getUserName();
                    // read item.rawEquipNo
                    itemRawEquipNo = item.getRawEquipNo();
                    // read item.nowEquipNo
                    itemNowEquipNo = item.getNowEquipNo();
                    // read item.createTime
                    itemCreateTime = item.getCreateTime();
                }
            // The order of these calls follows the slot numbers 1 to 4, not any order of
            // importance.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemRawEquipNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemNowEquipNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemCreateTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
