/*
 * Binds a ShiftDateListBean to the layout_new_kq_detail_child_item views by building one line of
 * text for the TextView in slot 1. setItem and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock and reads
 * shiftName, onTime and offTime. It formats the two times with DateUtils.getFormatDate and joins
 * the parts with the z_left, zz and z_right string resources. The RecyclerView is handed to the
 * parent class and is not filled here.
 */
package com.unicom.yuhetian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.unicom.yuhetian.BR;
import com.unicom.yuhetian.R;
import com.unicom.yuhetian.ui.others.body.KqItemDetailItemBody;

public class LayoutNewKqDetailChildItemBindingImpl extends LayoutNewKqDetailChildItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; sViewsWithIds puts the view with id
        // new_kq_detail_child_recycler in bindings slot 2, and the root and the TextView fill
        // slots 0 and 1.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.new_kq_detail_child_recycler, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public LayoutNewKqDetailChildItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of slots mapBindings fills: root LinearLayout, TextView and
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutNewKqDetailChildItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clearing the tags once the views are found removes the markers the lookup used.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Field initializers run before this body, so mDirtyFlags starts as all ones and
        // invalidateAll narrows it to 0x2; either way the first executeBindings fills the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending item bit is dropped; 0x2 alone still
                // passes the 0x3 test in executeBindings and recomputes everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from setItem or invalidateAll, means the views still lag behind the
            // data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted and any other id returns false; a non-null value of another
        // type makes the cast throw ClassCastException.
        if (BR.item == variableId) {
            setItem((com.unicom.yuhetian.ui.others.body.KqItemDetailItemBody.DataBean.ShiftDateListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable KqItemDetailItemBody.DataBean.ShiftDateListBean Item) {
        // The field is written before the flag, so the rebind that follows reads the new item;
        // notifyPropertyChanged then informs listeners of BR.item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given a local field count of 0, so no observable fields are tracked and
        // this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setItem during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemShiftName = null;
        java.lang.String stringValueOfItemShiftNameMboundView1ResourcesGetStringRIdZLeft = null;
        java.lang.String itemOffTime = null;
        java.lang.String componentGetFormatDateItemOffTimeGetFormatDateFormatDate = null;
        java.lang.String itemOnTime = null;
        com.unicom.yuhetian.ui.others.body.KqItemDetailItemBody.DataBean.ShiftDateListBean item = mItem;
        java.lang.String stringZLeftMboundView1ResourcesGetStringRIdZRight = null;
        java.lang.String stringValueOfItemShiftNameMboundView1ResourcesGetStringRIdZLeft141zz = null;
        java.lang.String stringFormatComponentGetFormatDateItemOnTimeGetFormatDateFormatDate1413 = null;
        java.lang.String stringFormatStringValueOfItemShiftNameMboundView1ResourcesGetStringRIdZLeft1435 = null;
        java.lang.String stringValueOfItemShiftNameMboundView1ResourcesGetStringRIdZLeft141 = null;

        // Either bit, item (0x1) or full invalidation (0x2), rebuilds the whole text, because
        // there is only one derived value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all three reads stay null and go on unchanged to String.valueOf
                // and getFormatDate.
                if (item != null) {
                    // read item.shiftName
                    itemShiftName = item.getShiftName();
                    // read item.offTime
                    itemOffTime = item.getOffTime();
                    // read item.onTime
                    itemOnTime = item.getOnTime();
                }


                // read stringValueOfItemShiftName+mboundView1.getResources().getString(R.string.z_left)
                stringValueOfItemShiftNameMboundView1ResourcesGetStringRIdZLeft = java.lang.String.valueOf(itemShiftName)+mboundView1.getResources().getString(R.string.z_left);
                // read com.unicom.yuhetian.utils.DateUtils.INSTANCE.getFormatDate(item.offTime)
                componentGetFormatDateItemOffTimeGetFormatDateFormatDate = com.unicom.yuhetian.utils.DateUtils.INSTANCE.getFormatDate(itemOffTime);
                // read com.unicom.yuhetian.utils.DateUtils.INSTANCE.getFormatDate(item.onTime)
                stringFormatComponentGetFormatDateItemOnTimeGetFormatDateFormatDate1413 = com.unicom.yuhetian.utils.DateUtils.INSTANCE.getFormatDate(itemOnTime);
            // read (stringValueOfItemShiftName+mboundView1.getResources().getString(R.string.z_left))+(com.unicom.yuhetian.utils.DateUtils.INSTANCE.getFormatDate(item.onTime))
            stringFormatStringValueOfItemShiftNameMboundView1ResourcesGetStringRIdZLeft1435 = ((stringValueOfItemShiftNameMboundView1ResourcesGetStringRIdZLeft)+(stringFormatComponentGetFormatDateItemOnTimeGetFormatDateFormatDate1413));
            // read (((stringValueOfItemShiftName+mboundView1.getResources().getString(R.string.z_left))+(com.unicom.yuhetian.utils.DateUtils.INSTANCE.getFormatDate(item.onTime)))+(mboundView1.getResources().getString(R.string.zz)))
            stringValueOfItemShiftNameMboundView1ResourcesGetStringRIdZLeft141zz = ((stringFormatStringValueOfItemShiftNameMboundView1ResourcesGetStringRIdZLeft1435)+(mboundView1.getResources().getString(R.string.zz)));
            // read ((((stringValueOfItemShiftName+mboundView1.getResources().getString(R.string.z_left))+(com.unicom.yuhetian.utils.DateUtils.INSTANCE.getFormatDate(item.onTime)))+(mboundView1.getResources().getString(R.string.zz)))+(com.unicom.yuhetian.utils.DateUtils.INSTANCE.getFormatDate(item.offTime)))
            stringValueOfItemShiftNameMboundView1ResourcesGetStringRIdZLeft141 = ((stringValueOfItemShiftNameMboundView1ResourcesGetStringRIdZLeft141zz)+(componentGetFormatDateItemOffTimeGetFormatDateFormatDate));
            // read ((((((stringValueOfItemShiftName+mboundView1.getResources().getString(R.string.z_left))+(com.unicom.yuhetian.utils.DateUtils.INSTANCE.getFormatDate(item.onTime)))+(mboundView1.getResources().getString(R.string.zz)))+(com.unicom.yuhetian.utils.DateUtils.INSTANCE.getFormatDate(item.offTime)))+(mboundView1.getResources().getString(R.string.z_right)))
            stringZLeftMboundView1ResourcesGetStringRIdZRight = ((stringValueOfItemShiftNameMboundView1ResourcesGetStringRIdZLeft141)+(mboundView1.getResources().getString(R.string.z_right)));
        }
        // For shiftName S, formatted times A (onTime) and B (offTime), and resources L, M, R, the
        // text set below is S + L + A + M + B + R.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // text, so repeated passes with unchanged data leave the view alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringZLeftMboundView1ResourcesGetStringRIdZRight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
