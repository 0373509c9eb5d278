/*
 * Turns one LeaveListBean into five row texts and one text colour. Plain fields are read through
 * getters, while the state, type and times are passed through the TypeUtils and DateUtils helpers
 * and prefixed with resource labels. setItem sets bit 0x1 and invalidateAll sets bit 0x2, and each
 * then requests a rebind. executeBindings snapshots the bits and, if either is set, recomputes
 * every value before writing them all.
 */
package com.unicom.yuhetian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.unicom.yuhetian.BR;
import com.unicom.yuhetian.R;
import com.unicom.yuhetian.utils.DateUtils;
import com.unicom.yuhetian.utils.TypeUtils;

/**
 * Fills a leave record row from a LeaveLogBody.DataBean.LeaveListBean: the name, the state in its colour, the type, and the start and end times (yyyyMMddHHmmss shown as @string/formatdate2).
 */
public class LayoutQjRecordItemBindingImpl extends LayoutQjRecordItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no view in this layout has an id. mapBindings finds all six views through
        // tags alone, which matches the count 6 passed below.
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
    @NonNull
    private final android.widget.TextView mboundView5;

    public LayoutQjRecordItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Each view's binding tag is cleared after it is taken, and setRootTag links the root back to
     * this binding. invalidateAll runs last, after all six fields are assigned.
     */
    private LayoutQjRecordItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, and it falls inside the 0x3 mask, so a full invalidation
                // recomputes everything from whatever mItem currently holds.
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
        // Any other id returns false. A value of the wrong type for BR.item fails at the cast with
        // a ClassCastException.
        if (BR.item == variableId) {
            setItem((com.unicom.yuhetian.ui.others.body.LeaveLogBody.DataBean.LeaveListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.unicom.yuhetian.ui.others.body.LeaveLogBody.DataBean.LeaveListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed. Repeated calls before the pass runs collapse into
            // one rebind of the latest item.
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
            // Flags are read and cleared together under the lock, so a setItem during binding
            // leaves its bit set for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemUserName = null;
        java.lang.String itemState = null;
        // Stays 0 when the item is null, so String.valueOf gives "0" and the type helper still
        // runs with that value.
        int itemType = 0;
        java.lang.String itemStartTime = null;
        java.lang.String itemEndTime = null;
        java.lang.String text2 = null;
        java.lang.String text3 = null;
        java.lang.String text4 = null;
        java.lang.String text5 = null;
        int color2 = 0;
        com.unicom.yuhetian.ui.others.body.LeaveLogBody.DataBean.LeaveListBean item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // Only the getters are guarded. The TypeUtils and DateUtils calls below run even
                // for a null item, receiving a null state and null times.
                if (item != null) {
                    // read item.userName
                    itemUserName = item.getUserName();
                    // read item.state
                    itemState = item.getState();
                    // read item.type
                    itemType = item.getType();
                    // read item.startTime
                    itemStartTime = item.getStartTime();
                    // read item.endTime
                    itemEndTime = item.getEndTime();
                }
                // read TypeUtils.INSTANCE.changeNumToQjState(item.state), its colour
                text2 = TypeUtils.INSTANCE.changeNumToQjState(itemState);
                color2 = TypeUtils.INSTANCE.changeNumToQjStateColor(itemState);
                // read @string/qj_type + TypeUtils.INSTANCE.changeNumToQjType(String.valueOf(item.type))
                text3 = mboundView3.getResources().getString(R.string.qj_type) + TypeUtils.INSTANCE.changeNumToQjType(java.lang.String.valueOf(itemType));
                // read @string/start + DateUtils.INSTANCE.getString2FormatDate(item.startTime, @string/formatdate2)
                text4 = mboundView4.getResources().getString(R.string.start) + DateUtils.INSTANCE.getString2FormatDate(itemStartTime, mboundView4.getResources().getString(R.string.formatdate2));
                // read @string/end + DateUtils.INSTANCE.getString2FormatDate(item.endTime, @string/formatdate2)
                text5 = mboundView5.getResources().getString(R.string.end) + DateUtils.INSTANCE.getString2FormatDate(itemEndTime, mboundView5.getResources().getString(R.string.formatdate2));
        }
        // Both blocks use mask 0x3. For example, flags 0x2 from invalidateAll give 0x2 & 0x3 = 2,
        // so all five text views and the colour are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, text2);
            // The colour is derived from the same state value as text2, so the state label and its
            // colour always change in the same pass.
            this.mboundView2.setTextColor(color2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, text3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, text4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, text5);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
