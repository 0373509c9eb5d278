/*
 * Fills the activity_kq_item_detail views from a LogMonthBody.DataBean. The constructor maps the
 * inflated hierarchy into a 17-slot array, passes the id-bearing views to
 * ActivityKqItemDetailBinding, keeps the other written text views in mboundView fields and then
 * calls invalidateAll. setItem and invalidateAll set bits in mDirtyFlags under a lock and request
 * a rebind. executeBindings later takes and clears those bits, reads each item field once, turns
 * numbers into strings and writes ten text views. Any set bit inside 0x3 repaints all ten views;
 * there is no partial update.
 */
package com.unicom.yuhetian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.unicom.yuhetian.BR;
import com.unicom.yuhetian.R;

public class ActivityKqItemDetailBindingImpl extends ActivityKqItemDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 11 to 16 hold these views,
        // while slots 0 to 10 are filled for views that have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.kqItemDetailBack, 11);
        sViewsWithIds.put(R.id.kqItemDetailDate, 12);
        sViewsWithIds.put(R.id.kqItemDetailCalendar, 13);
        sViewsWithIds.put(R.id.kqItemDetailLlt, 14);
        sViewsWithIds.put(R.id.kqItemDetailLlt2, 15);
        sViewsWithIds.put(R.id.kqItemDetailRecycler, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ActivityKqItemDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count, covering every index from 0 through 16 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityKqItemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 5 becomes
        // newKqRecordAverageAttNumDetail and slot 4 becomes newKqRecordAverageDurationDetail.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used during mapping on each view this class writes text to, including the
        // two superclass text fields below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.newKqRecordAverageAttNumDetail.setTag(null);
        this.newKqRecordAverageDurationDetail.setTag(null);
        // The root is linked to this binding first, and only then is the first full rebind
        // scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-layout flag; it replaces rather than ORs the all-ones start
                // value and lies inside the 0x3 mask, so the next pass writes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while setItem or invalidateAll has set a bit that executeBindings has not
            // yet cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; for any other id nothing is stored and false is returned, and
        // a value of the wrong type fails the cast with ClassCastException.
        if (BR.item == variableId) {
            setItem((com.unicom.yuhetian.ui.others.body.LogMonthBody.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.unicom.yuhetian.ui.others.body.LogMonthBody.DataBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x1 marks the item as changed; ORing keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.item are told about the change before the rebind is requested.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (the local field count is 0), so a change is never
        // handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setItem that arrives during
            // this pass sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemUserNameSubstringInt0Int1 = null;
        java.lang.String itemOvertimeHoursNewKqRecordAverageAttNumDetailAndroidStringH = null;
        double itemOvertimeHours = 0;
        java.lang.String itemUserName = null;
        java.lang.String stringValueOfItemRestNum = null;
        java.lang.String stringValueOfItemAbsentNum = null;
        java.lang.String itemDeptName = null;
        java.lang.String stringValueOfItemLeaveNum = null;
        java.lang.String stringValueOfItemLateNum = null;
        int itemRestNum = 0;
        java.lang.String stringValueOfItemWorkHoursNewKqRecordAverageDurationDetailAndroidStringH = null;
        int itemAbsentNum = 0;
        int itemDoleaveNum = 0;
        double itemWorkHours = 0;
        int itemLateNum = 0;
        int itemLeaveNum = 0;
        java.lang.String stringValueOfItemDoleaveNum = null;
        // mItem is read once, so the whole pass uses one item even if setItem replaces it in the
        // meantime.
        com.unicom.yuhetian.ui.others.body.LogMonthBody.DataBean item = mItem;

        // Both 0x1 and 0x2 lead here, so a new item and a full invalidation compute the same text.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the numbers stay 0 and the names stay null: the counters show
                // "0", the two hour views show "0.0" followed by the h string, and the name views
                // stay empty.
                if (item != null) {
                    // read item.overtimeHours
                    itemOvertimeHours = item.getOvertimeHours();
                    // read item.userName
                    itemUserName = item.getUserName();
                    // read item.deptName
                    itemDeptName = item.getDeptName();
                    // read item.lateNum
                    itemLateNum = item.getLateNum();
                    // read item.leaveNum
                    itemLeaveNum = item.getLeaveNum();
                    // read item.restNum
                    itemRestNum = item.getRestNum();
                    // read item.absentNum
                    itemAbsentNum = item.getAbsentNum();
                    // read item.doleaveNum
                    itemDoleaveNum = item.getDoleaveNum();
                    // read item.workHours
                    itemWorkHours = item.getWorkHours();
                }


                // read String.valueOf(item.overtimeHours)
                itemOvertimeHoursNewKqRecordAverageAttNumDetailAndroidStringH = java.lang.String.valueOf(itemOvertimeHours);
                // read String.valueOf(item.lateNum)
                stringValueOfItemLateNum = java.lang.String.valueOf(itemLateNum);
                // read String.valueOf(item.leaveNum)
                stringValueOfItemLeaveNum = java.lang.String.valueOf(itemLeaveNum);
                // read String.valueOf(item.restNum)
                stringValueOfItemRestNum = java.lang.String.valueOf(itemRestNum);
                // read String.valueOf(item.absentNum)
                stringValueOfItemAbsentNum = java.lang.String.valueOf(itemAbsentNum);
                // read String.valueOf(item.doleaveNum)
                stringValueOfItemDoleaveNum = java.lang.String.valueOf(itemDoleaveNum);
                // read String.valueOf(item.workHours)
                stringValueOfItemWorkHoursNewKqRecordAverageDurationDetailAndroidStringH = java.lang.String.valueOf(itemWorkHours);
            // A non-null user name gives its first character to mboundView1; a null name leaves
            // that text null.
            if(itemUserName != null) {
                // read item.userName.substring(0, 1)
                itemUserNameSubstringInt0Int1 = itemUserName.substring(0, 1);
            }
            // read item.overtimeHours + @string/h
            itemOvertimeHoursNewKqRecordAverageAttNumDetailAndroidStringH = itemOvertimeHoursNewKqRecordAverageAttNumDetailAndroidStringH + newKqRecordAverageAttNumDetail.getResources().getString(R.string.h);
            // read item.workHours + @string/h
            stringValueOfItemWorkHoursNewKqRecordAverageDurationDetailAndroidStringH = stringValueOfItemWorkHoursNewKqRecordAverageDurationDetailAndroidStringH + newKqRecordAverageDurationDetail.getResources().getString(R.string.h);
        }
        // Uses the same mask as the compute block, so views are written only when their values
        // were just computed; for example, a workHours of 7.5 puts "7.5" plus the h string into
        // newKqRecordAverageDurationDetail.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemUserNameSubstringInt0Int1);
            // restNum goes to mboundView10, while slots 6 to 9 take absentNum, lateNum, leaveNum
            // and doleaveNum in that order.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, stringValueOfItemRestNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemDeptName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, stringValueOfItemAbsentNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, stringValueOfItemLateNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, stringValueOfItemLeaveNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, stringValueOfItemDoleaveNum);
            // The view named newKqRecordAverageAttNumDetail gets overtimeHours with the h string
            // appended.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newKqRecordAverageAttNumDetail, itemOvertimeHoursNewKqRecordAverageAttNumDetailAndroidStringH);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newKqRecordAverageDurationDetail, stringValueOfItemWorkHoursNewKqRecordAverageDurationDetailAndroidStringH);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
