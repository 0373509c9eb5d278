/*
 * Binds one attendance-summary row item to a list-row layout. The constructor finds the row's
 * views with mapBindings, hands the views that have ids to the superclass, and clears the tags on
 * views that show data. It then calls invalidateAll so that a first binding pass is scheduled.
 * setItem stores the row and sets bit 0x1; invalidateAll sets bit 0x2. Both bits live in
 * mDirtyFlags, which is guarded by synchronized(this). When a rebind runs, executeBindings takes
 * and clears those bits, turns the item's counts and times into text, and writes that text to
 * eight TextViews.
 */
package com.unicom.yuhetian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.unicom.yuhetian.BR;
import com.unicom.yuhetian.R;

public class LayoutNewKqRecordItemBindingImpl extends LayoutNewKqRecordItemBinding {

    /**
     * Always null, so the row has no included layouts to resolve during mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, new_kq_record_btn goes
        // to slot 10, which the constructor casts to ImageView. Slots 9 to 16 come from this
        // table, and slots 0 to 8 are the tagged views that receive data.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.new_record_item_llt, 9);
        sViewsWithIds.put(R.id.new_kq_record_btn, 10);
        sViewsWithIds.put(R.id.new_record_item_root_llt, 11);
        sViewsWithIds.put(R.id.new_kq_record_progress, 12);
        sViewsWithIds.put(R.id.new_record_item_root_kg_llt, 13);
        sViewsWithIds.put(R.id.new_record_item_root_cd_llt, 14);
        sViewsWithIds.put(R.id.new_record_item_root_zt_llt, 15);
        sViewsWithIds.put(R.id.new_record_item_root_zc_llt, 16);
    }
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
    private final android.widget.TextView mboundView8;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutNewKqRecordItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 must cover every slot index used below, which runs from 0 to 16. A smaller count
        // would put views outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutNewKqRecordItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange always returning false, because no
        // observable fields are watched. The order of the casts must match the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (com.unicom.yuhetian.utils.recycler.ProgressViewTest) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the layout tag does not stay
        // on the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // These three superclass views also receive bound text, so their tags are cleared just
        // like the mboundView ones.
        this.newKqRecordAb.setTag(null);
        this.newKqRecordLate.setTag(null);
        this.newKqRecordZt.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // Marks the binding fully dirty, so the first pass fills every TextView even if setItem is
        // never called. In that case the counts show "0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 already forces the same full pass that bit
                // 0x1 would.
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
        // Only BR.item is accepted, and any other id returns false. A value that is not a
        // DataListBean fails at the cast with ClassCastException.
        if (BR.item == variableId) {
            setItem((com.unicom.yuhetian.ui.others.body.AttendLogBody.DataBean.DataListBean) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.unicom.yuhetian.ui.others.body.AttendLogBody.DataBean.DataListBean Item) {
        // mItem is stored before the dirty bit is set, so the pass that the bit triggers reads the
        // new row.
        this.mItem = Item;
        synchronized(this) {
            // ORing keeps 0x2 if a full invalidation is still pending.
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
        // The flags are copied and cleared under the lock. A setItem that arrives while binding
        // runs sets a fresh bit and schedules another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemShoudAttNumString = null;
        int itemShoudAttNum = 0;
        com.unicom.yuhetian.ui.others.body.AttendLogBody.DataBean.DataListBean item = mItem;
        java.lang.String dateUtilsItemOnTime = null;
        int itemAbsentNum = 0;
        java.lang.String stringBuilderMboundView2ResourcesBtForMStringBuilderMboundView2ResourcesBtForMDateUtilsItemOnTime = null;
        java.lang.String itemAttNumString = null;
        java.lang.String itemNormalNumString = null;
        int itemLeaveNum = 0;
        java.lang.String itemAbsentNumString = null;
        int itemLateNum = 0;
        java.lang.String stringBuilderMboundView2ResourcesBtForMStringBuilderMboundView2ResourcesBtForMDateUtilsItemOnTimeMboundView2ResourcesZz = null;
        int itemAttNum = 0;
        java.lang.String itemLateNumString = null;
        java.lang.String dateUtilsItemOffTime = null;
        int itemNormalNum = 0;
        java.lang.String itemName = null;
        java.lang.String itemOffTime = null;
        java.lang.String itemOnTime = null;
        java.lang.String stringBuilderMboundView2ResourcesBtForMStringBuilderMboundView2ResourcesBtForMDateUtilsItemOnTimeMboundView2ResourcesZzDateUtilsItemOffTime = null;
        java.lang.String stringBuilderMboundView2ResourcesBtForMStringBuilderMboundView2ResourcesBtForMDateUtilsItemOnTimeMboundView2ResourcesZzDateUtilsItemOffTimeMboundView2ResourcesZRight = null;
        java.lang.String itemLeaveNumString = null;

        // The mask 0x3 is true when either the item changed (0x1) or everything was invalidated
        // (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item the six counts stay 0 and become "0", itemName stays null, and
            // getFormatDate is still called with null for both times.
            if (item != null) {
                // read item.shoudAttNum
                itemShoudAttNum = item.getShoudAttNum();
                // read item.absentNum
                itemAbsentNum = item.getAbsentNum();
                // read item.attNum
                itemAttNum = item.getAttNum();
                // read item.normalNum
                itemNormalNum = item.getNormalNum();
                // read item.leaveNum
                itemLeaveNum = item.getLeaveNum();
                // read item.lateNum
                itemLateNum = item.getLateNum();
                // read item.shiftName
                itemName = item.getShiftName();
                // read item.offTime
                itemOffTime = item.getOffTime();
                // read item.onTime
                itemOnTime = item.getOnTime();
            }


            // read String.valueOf(item.shoudAttNum)
            itemShoudAttNumString = java.lang.String.valueOf(itemShoudAttNum);
            // read String.valueOf(item.absentNum)
            itemAbsentNumString = java.lang.String.valueOf(itemAbsentNum);
            // read String.valueOf(item.attNum)
            itemAttNumString = java.lang.String.valueOf(itemAttNum);
            // read String.valueOf(item.normalNum)
            itemNormalNumString = java.lang.String.valueOf(itemNormalNum);
            // read String.valueOf(item.leaveNum)
            itemLeaveNumString = java.lang.String.valueOf(itemLeaveNum);
            // read String.valueOf(item.lateNum)
            itemLateNumString = java.lang.String.valueOf(itemLateNum);
            // read com.unicom.yuhetian.utils.DateUtils.INSTANCE.getFormatDate(item.offTime)
            dateUtilsItemOffTime = com.unicom.yuhetian.utils.DateUtils.INSTANCE.getFormatDate(itemOffTime);
            // read com.unicom.yuhetian.utils.DateUtils.INSTANCE.getFormatDate(item.onTime)
            dateUtilsItemOnTime = com.unicom.yuhetian.utils.DateUtils.INSTANCE.getFormatDate(itemOnTime);

            // time range text: z_left + onTime + zz + offTime + z_right
            stringBuilderMboundView2ResourcesBtForMStringBuilderMboundView2ResourcesBtForMDateUtilsItemOnTime = mboundView2.getResources().getString(R.string.z_left) + dateUtilsItemOnTime;
            stringBuilderMboundView2ResourcesBtForMStringBuilderMboundView2ResourcesBtForMDateUtilsItemOnTimeMboundView2ResourcesZz = stringBuilderMboundView2ResourcesBtForMStringBuilderMboundView2ResourcesBtForMDateUtilsItemOnTime + mboundView2.getResources().getString(R.string.zz);
            stringBuilderMboundView2ResourcesBtForMStringBuilderMboundView2ResourcesBtForMDateUtilsItemOnTimeMboundView2ResourcesZzDateUtilsItemOffTime = stringBuilderMboundView2ResourcesBtForMStringBuilderMboundView2ResourcesBtForMDateUtilsItemOnTimeMboundView2ResourcesZz + dateUtilsItemOffTime;
            // The range is built from the z_left resource, the formatted on time, the zz resource,
            // the formatted off time and z_right. For example, if the formatted times were "08:00"
            // and "17:00", the text would be z_left + "08:00" + zz + "17:00" + z_right. A null
            // formatted time would be appended as "null".
            stringBuilderMboundView2ResourcesBtForMStringBuilderMboundView2ResourcesBtForMDateUtilsItemOnTimeMboundView2ResourcesZzDateUtilsItemOffTimeMboundView2ResourcesZRight = stringBuilderMboundView2ResourcesBtForMStringBuilderMboundView2ResourcesBtForMDateUtilsItemOnTimeMboundView2ResourcesZzDateUtilsItemOffTime + mboundView2.getResources().getString(R.string.z_right);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The view mapping is as follows. mboundView1 gets the shift name, mboundView2 the
            // time range, mboundView3 shoudAttNum, mboundView4 attNum and mboundView8 normalNum.
            // newKqRecordAb gets absentNum, newKqRecordLate gets lateNum and newKqRecordZt gets
            // leaveNum.
            TextViewBindingAdapter.setText(this.mboundView1, itemName);
            TextViewBindingAdapter.setText(this.mboundView2, stringBuilderMboundView2ResourcesBtForMStringBuilderMboundView2ResourcesBtForMDateUtilsItemOnTimeMboundView2ResourcesZzDateUtilsItemOffTimeMboundView2ResourcesZRight);
            TextViewBindingAdapter.setText(this.mboundView3, itemShoudAttNumString);
            TextViewBindingAdapter.setText(this.mboundView4, itemAttNumString);
            TextViewBindingAdapter.setText(this.mboundView8, itemNormalNumString);
            TextViewBindingAdapter.setText(this.newKqRecordAb, itemAbsentNumString);
            TextViewBindingAdapter.setText(this.newKqRecordLate, itemLateNumString);
            TextViewBindingAdapter.setText(this.newKqRecordZt, itemLeaveNumString);
        }
    }
}
