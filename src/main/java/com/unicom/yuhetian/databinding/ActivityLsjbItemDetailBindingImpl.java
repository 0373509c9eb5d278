/*
 * Wires the activity_lsjb_item_detail views without binding any data. The constructor maps the
 * hierarchy into an 18-slot array, hands slots 1 to 17 to ActivityLsjbItemDetailBinding and keeps
 * slot 0 as the root. No variable exists, so setVariable stores nothing, onFieldChange ignores
 * changes, and executeBindings only clears the dirty flag without writing to any view.
 */
package com.unicom.yuhetian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.unicom.yuhetian.R;

public class ActivityLsjbItemDetailBindingImpl extends ActivityLsjbItemDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot number; the root LinearLayout takes slot 0 and needs no
        // entry.
        sViewsWithIds.put(R.id.lsjb_item_detail_back, 1);
        sViewsWithIds.put(R.id.item_detail_lsjb_type, 2);
        sViewsWithIds.put(R.id.item_detail_lsjb_date_start_llt, 3);
        sViewsWithIds.put(R.id.item_detail_lsjb_date_start, 4);
        sViewsWithIds.put(R.id.item_detail_lsjb_date_end_llt, 5);
        sViewsWithIds.put(R.id.item_detail_lsjb_date_end, 6);
        sViewsWithIds.put(R.id.item_detail_lsjb_date_start_today_llt, 7);
        sViewsWithIds.put(R.id.item_detail_lsjb_date_start_today, 8);
        sViewsWithIds.put(R.id.item_detail_lsjb_date_end_today_llt, 9);
        sViewsWithIds.put(R.id.item_detail_lsjb_date_end_today, 10);
        sViewsWithIds.put(R.id.item_detail_lsjb_time_llt, 11);
        sViewsWithIds.put(R.id.item_detail_lsjb_time_tips, 12);
        sViewsWithIds.put(R.id.item_detail_lsjb_time, 13);
        sViewsWithIds.put(R.id.item_detail_lsjb_dk, 14);
        sViewsWithIds.put(R.id.item_detail_lsjb_reason, 15);
        sViewsWithIds.put(R.id.lsjb_item_detail_name, 16);
        sViewsWithIds.put(R.id.add_detail_lsjb_user_list, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLsjbItemDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, covering every index from 0 through 17 used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityLsjbItemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot numbers jump around: slot 17 is
        // addDetailLsjbUserList and slot 1 is lsjbItemDetailBack.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's mapping tag is cleared, because it is the only view this class keeps.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag; it replaces the all-ones start value, and
                // hasPendingBindings keeps returning true until executeBindings clears it.
                mDirtyFlags = 0x1L;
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
        // No variable is declared, so nothing is stored; the result is true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock; after that no view is updated, so a
            // rebind only resets the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
