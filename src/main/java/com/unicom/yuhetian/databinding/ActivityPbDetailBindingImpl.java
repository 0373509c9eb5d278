/*
 * Links the views of the pb detail layout to typed fields. A static table gives nine view ids the
 * slots 1 to 9 of a ten-slot array, and mapBindings fills that array from the inflated root. The
 * private constructor hands slots 1 to 9 to the superclass and keeps slot 0, the root
 * ConstraintLayout. setItem only stores the item, and executeBindings only takes and clears the
 * dirty flags, so no view here is written from the item.
 */
package com.unicom.yuhetian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.unicom.yuhetian.BR;
import com.unicom.yuhetian.R;

public class ActivityPbDetailBindingImpl extends ActivityPbDetailBinding {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each put maps a view id to its slot in the bindings array; slot 0 is kept for the root,
        // so these slots start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_detail_top, 1);
        sViewsWithIds.put(com.unicom.yuhetian.R.id.pb_detail_back, 2);
        sViewsWithIds.put(com.unicom.yuhetian.R.id.pb_detail_add_btn, 3);
        sViewsWithIds.put(com.unicom.yuhetian.R.id.pb_detail_face_logo, 4);
        sViewsWithIds.put(com.unicom.yuhetian.R.id.pb_detail_name, 5);
        sViewsWithIds.put(com.unicom.yuhetian.R.id.pb_detail_dept, 6);
        sViewsWithIds.put(com.unicom.yuhetian.R.id.pb_detail_choice_date, 7);
        sViewsWithIds.put(com.unicom.yuhetian.R.id.calendarView, 8);
        sViewsWithIds.put(com.unicom.yuhetian.R.id.pb_detail_recycler, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPbDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: the root in slot 0 plus the nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPbDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked; the casts must follow the superclass
        // constructor's parameter order, e.g. slot 8 (calendarView) goes first as the
        // MaterialCalendarView.
        super(bindingComponent, root, 0
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[8]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, so this is true from construction until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.item is the only id accepted; any other id returns false, and a value of the wrong
        // type fails the cast with ClassCastException.
        if (BR.item == variableId) {
            setItem((com.unicom.yuhetian.ui.login.model.UserInfoModel.DataBean) variable);
        }
        
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.unicom.yuhetian.ui.login.model.UserInfoModel.DataBean Item) {
        // Only stores the value: no dirty flag is set, no change is announced and no rebind is
        // requested.
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock so a change made while binding runs is kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
