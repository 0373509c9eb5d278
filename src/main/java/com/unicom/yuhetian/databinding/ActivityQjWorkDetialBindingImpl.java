/*
 * Fills the leave detail screen from one LeaveLogDetailBody.DataBean. Six views with ids take
 * slots 12 to 17 of an 18-slot array, and slots 0 to 11 hold the root and the views that show
 * bound text. setItem stores the item, sets dirty flag 0x1 and requests a rebind, and
 * invalidateAll sets flag 0x2. executeBindings takes and clears the flags, reads the item's
 * fields, formats dates and type and state labels through DateUtils and TypeUtils, and writes
 * eleven texts and one text color. A null item still runs the pass with empty defaults.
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
import com.unicom.yuhetian.utils.DateUtils;
import com.unicom.yuhetian.utils.TypeUtils;

public class ActivityQjWorkDetialBindingImpl extends ActivityQjWorkDetialBinding {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 12 to 17 belong to the views with ids; workPic and workName sit in slots 1 and 2,
        // and the other text views sit in slots 3 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.unicom.yuhetian.R.id.qj_work_back, 12);
        sViewsWithIds.put(com.unicom.yuhetian.R.id.qj_work_pic_llt, 13);
        sViewsWithIds.put(com.unicom.yuhetian.R.id.qj_work_recycler, 14);
        sViewsWithIds.put(com.unicom.yuhetian.R.id.qj_work_audit_llt, 15);
        sViewsWithIds.put(com.unicom.yuhetian.R.id.qj_work_refuse, 16);
        sViewsWithIds.put(com.unicom.yuhetian.R.id.qj_work_agree, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN field holds bindings[N], e.g. mboundView10 is the text view in slot 10.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ActivityQjWorkDetialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size, covering slots 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityQjWorkDetialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: qjWorkAgree is slot 17,
        // qjWorkAuditLlt 15, qjWorkBack 12, qjWorkPicLlt 13, the recycler 14, qjWorkRefuse 16,
        // workName 2 and workPic 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view is held in its field; this class reads no tag
        // afterwards.
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // The two superclass views that receive bound text have their tags cleared too.
        this.workName.setTag(null);
        this.workPic.setTag(null);
        setRootTag(root);
        // Runs the first pass with flag 0x2, so the views are filled even before any setItem, from
        // a null item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but since the 0x3 mask in executeBindings covers both
                // flags, a pending 0x1 still leads to a full pass.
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
        // BR.item is the only id accepted; other ids return false, and a value of the wrong type
        // fails the cast with ClassCastException.
        if (BR.item == variableId) {
            setItem((com.unicom.yuhetian.ui.others.body.LeaveLogDetailBody.DataBean) variable);
        }
        
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.unicom.yuhetian.ui.others.body.LeaveLogDetailBody.DataBean Item) {
        // The field is set before the flag so the pass that the flag triggers reads the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells any listeners registered for BR.item; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the constructor registered zero observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setItem that arrives during this pass sets a
        // fresh flag for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidStringQjReasonItemOrigin = null;
        java.lang.String androidStringApplyTimeDateUtilsINSTANCEGetString2FormatDateItemCreateTimeMboundView5AndroidStringFormatdate3 = null;
        java.lang.String androidStringQjTypeTypeUtilsINSTANCEChangeNumToQjTypeStringValueOfItemType = null;
        java.lang.String stringValueOfItemType = null;
        java.lang.String androidStringStartDateUtilsINSTANCEGetString2FormatDateItemStartTimeMboundView8AndroidStringFormatdate2 = null;
        java.lang.String androidStringQjTimeItemDurationTimeMboundView10AndroidStringQjTimeHour = null;
        java.lang.String dateUtilsINSTANCEGetString2FormatDateItemEndTimeMboundView9AndroidStringFormatdate2 = null;
        java.lang.String typeUtilsINSTANCEChangeNumToQjStateItemState = null;
        java.lang.String androidStringEndDateUtilsINSTANCEGetString2FormatDateItemEndTimeMboundView9AndroidStringFormatdate2 = null;
        java.lang.String dateUtilsINSTANCEGetString2FormatDateItemStartTimeMboundView8AndroidStringFormatdate2 = null;
        java.lang.String itemLeaveNo = null;
        java.lang.String itemDurationTime = null;
        int itemType = 0;
        java.lang.String typeUtilsINSTANCEChangeNumToQjTypeStringValueOfItemType = null;
        java.lang.String itemDeptName = null;
        java.lang.String itemEndTime = null;
        int typeUtilsINSTANCEChangeNumToQjStateColorItemState = 0;
        java.lang.String itemStartTime = null;
        java.lang.String itemUserName = null;
        java.lang.String itemState = null;
        java.lang.String itemCreateTime = null;
        java.lang.String androidStringQjTimeItemDurationTime = null;
        java.lang.String androidStringApplyInfoNumItemLeaveNo = null;
        java.lang.String dateUtilsINSTANCEGetString2FormatDateItemCreateTimeMboundView5AndroidStringFormatdate3 = null;
        java.lang.String itemOrigin = null;
        // The item is read once into a local, so every value in this pass comes from the same
        // object.
        com.unicom.yuhetian.ui.others.body.LeaveLogDetailBody.DataBean item = mItem;
        java.lang.String workNameGetInstanceItemUserNameSubstring01 = null;

        // With only flags 0x1 and 0x2, this mask matches every nonzero snapshot, so each pass
        // recomputes all values. Label resources are prefixed by plain string concatenation, so a
        // null part shows as the text null, e.g. a null leaveNo gives the apply_info_num text
        // followed by null.
        if ((dirtyFlags & 0x3L) != 0) {



                // For a null item every string stays null and the type stays 0; the pass still
                // continues, so the type label is then looked up for "0".
                if (item != null) {
                    // read item.userName
                    itemUserName = item.getUserName();
                    // read item.startTime
                    itemStartTime = item.getStartTime();
                    // read item.endTime
                    itemEndTime = item.getEndTime();
                    // read item.createTime
                    itemCreateTime = item.getCreateTime();
                    // read item.leaveNo
                    itemLeaveNo = item.getLeaveNo();
                    // read item.durationTime
                    itemDurationTime = item.getDurationTime();
                    // read item.deptName
                    itemDeptName = item.getDeptName();
                    // read item.origin
                    itemOrigin = item.getOrigin();
                    // read item.type
                    itemType = item.getType();
                    // read item.state
                    itemState = item.getState();
                }
                // Takes the first character for workPic, e.g. "abc" gives "a"; an empty userName
                // makes substring throw StringIndexOutOfBoundsException. After this, start and end
                // times use the formatdate2 pattern resource, the create time uses formatdate3,
                // the int type goes through String.valueOf (type 3 becomes "3") before
                // changeNumToQjType, and each result gets its label resource prefixed.
                if(itemUserName != null) {
                    // read item.userName.substring(0,1)
                    workNameGetInstanceItemUserNameSubstring01 = itemUserName.substring(0, 1);
                }
                // read DateUtils.INSTANCE.getString2FormatDate(item.startTime,@string/formatdate2)
                dateUtilsINSTANCEGetString2FormatDateItemStartTimeMboundView8AndroidStringFormatdate2 = DateUtils.INSTANCE.getString2FormatDate(itemStartTime, mboundView8.getResources().getString(R.string.formatdate2));
                // read DateUtils.INSTANCE.getString2FormatDate(item.endTime,@string/formatdate2)
                dateUtilsINSTANCEGetString2FormatDateItemEndTimeMboundView9AndroidStringFormatdate2 = DateUtils.INSTANCE.getString2FormatDate(itemEndTime, mboundView9.getResources().getString(R.string.formatdate2));
                // read DateUtils.INSTANCE.getString2FormatDate(item.createTime,@string/formatdate3)
                dateUtilsINSTANCEGetString2FormatDateItemCreateTimeMboundView5AndroidStringFormatdate3 = DateUtils.INSTANCE.getString2FormatDate(itemCreateTime, mboundView5.getResources().getString(R.string.formatdate3));
                // read @string/apply_info_num+item.leaveNo
                androidStringApplyInfoNumItemLeaveNo = mboundView6.getResources().getString(R.string.apply_info_num) + itemLeaveNo;
                // read @string/qj_time+item.durationTime
                androidStringQjTimeItemDurationTime = mboundView10.getResources().getString(R.string.qj_time) + itemDurationTime;
                // read @string/qj_reason+item.origin
                androidStringQjReasonItemOrigin = mboundView11.getResources().getString(R.string.qj_reason) + itemOrigin;
                // read String.valueOf(item.type)
                stringValueOfItemType = String.valueOf(itemType);
                // read TypeUtils.INSTANCE.changeNumToQjState(item.state)
                typeUtilsINSTANCEChangeNumToQjStateItemState = TypeUtils.INSTANCE.changeNumToQjState(itemState);
                // read TypeUtils.INSTANCE.changeNumToQjStateColor(item.state)
                typeUtilsINSTANCEChangeNumToQjStateColorItemState = TypeUtils.INSTANCE.changeNumToQjStateColor(itemState);
                // read @string/start+DateUtils.INSTANCE.getString2FormatDate(item.startTime,@string/formatdate2)
                androidStringStartDateUtilsINSTANCEGetString2FormatDateItemStartTimeMboundView8AndroidStringFormatdate2 = mboundView8.getResources().getString(R.string.start) + dateUtilsINSTANCEGetString2FormatDateItemStartTimeMboundView8AndroidStringFormatdate2;
                // read @string/end+DateUtils.INSTANCE.getString2FormatDate(item.endTime,@string/formatdate2)
                androidStringEndDateUtilsINSTANCEGetString2FormatDateItemEndTimeMboundView9AndroidStringFormatdate2 = mboundView9.getResources().getString(R.string.end) + dateUtilsINSTANCEGetString2FormatDateItemEndTimeMboundView9AndroidStringFormatdate2;
                // read @string/apply_time+DateUtils.INSTANCE.getString2FormatDate(item.createTime,@string/formatdate3)
                androidStringApplyTimeDateUtilsINSTANCEGetString2FormatDateItemCreateTimeMboundView5AndroidStringFormatdate3 = mboundView5.getResources().getString(R.string.apply_time) + dateUtilsINSTANCEGetString2FormatDateItemCreateTimeMboundView5AndroidStringFormatdate3;
                // read @string/qj_time+item.durationTime+@string/qj_time_hour
                androidStringQjTimeItemDurationTimeMboundView10AndroidStringQjTimeHour = androidStringQjTimeItemDurationTime + mboundView10.getResources().getString(R.string.qj_time_hour);
                // read TypeUtils.INSTANCE.changeNumToQjType(String.valueOf(item.type))
                typeUtilsINSTANCEChangeNumToQjTypeStringValueOfItemType = TypeUtils.INSTANCE.changeNumToQjType(stringValueOfItemType);
                // read @string/qj_type+TypeUtils.INSTANCE.changeNumToQjType(String.valueOf(item.type))
                androidStringQjTypeTypeUtilsINSTANCEChangeNumToQjTypeStringValueOfItemType = mboundView7.getResources().getString(R.string.qj_type) + typeUtilsINSTANCEChangeNumToQjTypeStringValueOfItemType;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Duration text is qj_time + durationTime + qj_time_hour, e.g. durationTime "4"
            // becomes the qj_time text, then 4, then the qj_time_hour text.
            // TextViewBindingAdapter.setText skips the write when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, androidStringQjTimeItemDurationTimeMboundView10AndroidStringQjTimeHour);
            // The qj_reason label followed by the item's origin.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, androidStringQjReasonItemOrigin);
            // Department name is shown as read, with no label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemDeptName);
            // State label text from changeNumToQjState.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, typeUtilsINSTANCEChangeNumToQjStateItemState);
            // The int from changeNumToQjStateColor is applied as a color value, not as a resource
            // id.
            this.mboundView4.setTextColor(typeUtilsINSTANCEChangeNumToQjStateColorItemState);
            // The apply_time label plus the create time formatted with formatdate3.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, androidStringApplyTimeDateUtilsINSTANCEGetString2FormatDateItemCreateTimeMboundView5AndroidStringFormatdate3);
            // The apply_info_num label plus the leave number.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, androidStringApplyInfoNumItemLeaveNo);
            // The qj_type label plus the type name derived from the numeric type.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, androidStringQjTypeTypeUtilsINSTANCEChangeNumToQjTypeStringValueOfItemType);
            // The start label plus the start time formatted with formatdate2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, androidStringStartDateUtilsINSTANCEGetString2FormatDateItemStartTimeMboundView8AndroidStringFormatdate2);
            // The end label plus the end time formatted with formatdate2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, androidStringEndDateUtilsINSTANCEGetString2FormatDateItemEndTimeMboundView9AndroidStringFormatdate2);
            // The full user name goes to workName, and only its first character goes to workPic
            // below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.workName, itemUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.workPic, workNameGetInstanceItemUserNameSubstring01);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
