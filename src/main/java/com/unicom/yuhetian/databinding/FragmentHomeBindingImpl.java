/*
 * Fills the home binding without binding any data. A static table maps ten view ids to slots 1 to
 * 10, and mapBindings walks the NestedScrollView root into an eleven-slot array. The private
 * constructor then passes the slots to the base class in its alphabetical field order. The dirty
 * flag has one bit: invalidateAll sets it and requests a rebind, hasPendingBindings reports it,
 * and executeBindings only clears it.
 */
package com.unicom.yuhetian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.unicom.yuhetian.R;

/**
 * Finds the notice bar and the four sections of fragment_home; nothing is bound to them.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    /**
     * Stays null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is found by id only, in layout order after the root at slot 0.
        sViewsWithIds = new SparseIntArray();
        // Slots follow layout order: the notice row and switcher come first, then each section's
        // row followed by its recycler.
        sViewsWithIds.put(R.id.home_notices, 1);
        sViewsWithIds.put(R.id.home_ts, 2);
        sViewsWithIds.put(R.id.home_item_pb_llt, 3);
        sViewsWithIds.put(R.id.home_item_pb_recycler, 4);
        sViewsWithIds.put(R.id.home_item_kq_llt, 5);
        sViewsWithIds.put(R.id.home_item_kq_recycler, 6);
        sViewsWithIds.put(R.id.home_item_jygl_llt, 7);
        sViewsWithIds.put(R.id.home_item_jygl_recycler, 8);
        sViewsWithIds.put(R.id.home_item_qt_llt, 9);
        sViewsWithIds.put(R.id.home_item_qt_recycler, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot 0 plus the ten ids above. Each id's slot must stay below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Reordering example: the first base field, homeItemJyglLlt, takes slot 7, while the Pb row at
     * slot 3, first in the layout, is passed fifth.
     */
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super arguments follow the field order of FragmentHomeBinding, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextSwitcher) bindings[2]
            );
        // Slot 0 is the NestedScrollView root. Its tag is cleared before setRootTag records this
        // binding on the root.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass right away. With no variables, that pass only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag to exactly 0x1 under the lock that hasPendingBindings and
                // executeBindings also use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings runs, because the flag starts as
        // all ones and invalidateAll sets it again.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed fields, so no change arrives here, and returning false
        // requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; the views keep whatever state the fragment's code
        // gives them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
