/*
 * Fills the detail screen for a DcItemDetailBody: it locates the layout's views, turns the item's
 * data fields into labelled strings and writes them into text views. setItem and invalidateAll
 * only set bits in mDirtyFlags and request a rebind. The later executeBindings pass takes and
 * clears those bits under the object lock and refreshes just the views the bits cover. Bit 0x1
 * marks a new item and bit 0x2 a full refresh. Item-derived views update on either bit, while the
 * fixed type label is written only on a full refresh.
 */
package com.unicom.yuhetian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unicom.yuhetian.BR;
import com.unicom.yuhetian.R;

public class ActivityDcDetailBindingImpl extends ActivityDcDetailBinding {

    /**
     * There are no included layouts, so mapBindings has nothing of that kind to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array: slots 9 to 17 are views found by
        // id, while slots 0 to 8 hold the root and the views that executeBindings writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dc_detail_top, 9);
        sViewsWithIds.put(R.id.dc_detail_back, 10);
        sViewsWithIds.put(R.id.dc_detail_llt, 11);
        sViewsWithIds.put(R.id.dc_detail_location, 12);
        sViewsWithIds.put(R.id.dc_detail_location_go, 13);
        sViewsWithIds.put(R.id.dc_detail_map, 14);
        sViewsWithIds.put(R.id.dc_detail_bot_llt, 15);
        sViewsWithIds.put(R.id.dc_detail_recycler, 16);
        sViewsWithIds.put(R.id.dc_open_face_btn, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * These bound views have no entry in sViewsWithIds, so this class reaches them only through
     * these private fields.
     */
    @NonNull
    private final android.widget.TextView typeView;
    @NonNull
    private final android.widget.TextView shiftView;
    @NonNull
    private final android.widget.TextView areaView;
    @NonNull
    private final android.widget.TextView recverView;
    @NonNull
    private final android.widget.TextView startView;
    @NonNull
    private final android.widget.TextView endView;
    @NonNull
    private final android.widget.TextView remarkView;

    public ActivityDcDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size, one slot for each index from 0 to 17 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityDcDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the type the parent constructor declares, and the argument order must
        // match its parameters; for example, slot 10 becomes dcDetailBack and slot 2, a bound
        // view, becomes dcDetailWc. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.amap.api.maps.TextureMapView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[17]
            );
        // Clears the tag the library used to locate this bound view during mapBindings, leaving it
        // null.
        this.dcDetailWc.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.typeView = (android.widget.TextView) bindings[1];
        this.typeView.setTag(null);
        this.shiftView = (android.widget.TextView) bindings[3];
        this.shiftView.setTag(null);
        this.areaView = (android.widget.TextView) bindings[4];
        this.areaView.setTag(null);
        this.recverView = (android.widget.TextView) bindings[5];
        this.recverView.setTag(null);
        this.startView = (android.widget.TextView) bindings[6];
        this.startView.setTag(null);
        this.endView = (android.widget.TextView) bindings[7];
        this.endView.setTag(null);
        this.remarkView = (android.widget.TextView) bindings[8];
        this.remarkView.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil lookups on that view return
        // it.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass fills every bound view,
        // including the fixed type label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing also drops a pending 0x1 bit, which loses nothing
                // because 0x2 alone enables every update branch in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings pass, and again after
            // each setItem or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.item is recognised, and any other id returns false so callers know the variable
        // is not part of this layout; a value of another type makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.unicom.yuhetian.ui.others.body.DcItemDetailBody) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.unicom.yuhetian.ui.others.body.DcItemDetailBody Item) {
        // The item is written before the dirty bit is set, so the pass that the bit schedules
        // reads this item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that item changed; requestRebind then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change and never causes a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a setItem during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String areaViewAndroidStringDcAreaItemMTypeName = null;
        com.unicom.yuhetian.ui.others.body.DcItemDetailBody item = mItem;
        java.lang.String dcDetailWcBackItemMFinishNumDcDetailWcOverall = null;
        java.lang.String shiftViewAndroidStringDcBcItemMShiftName = null;
        com.unicom.yuhetian.ui.others.body.DcItemDetailBody.DataBean itemData = null;
        java.lang.String remarkViewAndroidStringDcRwsmItemMRemark = null;
        int itemDataFinishNum = 0;
        java.lang.String endViewOfEnd = null;
        java.lang.String itemDataStartTime = null;
        java.lang.String itemDataReceiveUserName = null;
        int remarkViewVISIBLEViewGONE = 0;
        java.lang.String itemDataRemark = null;
        int itemDataOverall = 0;
        java.util.List<com.unicom.yuhetian.ui.others.body.DcItemDetailBody.DataBean.RegionDetailListBean> itemDataRegionDetailList = null;
        java.lang.String startViewOfStart = null;
        java.lang.String itemDataEndTime = null;
        java.lang.String itemDataShiftName = null;
        java.lang.String recverViewAndroidStringDcRecverNameItemMReceiveUserName = null;

        // Runs for a new item (0x1) or a full refresh (0x2); a null item or null data leaves the
        // strings null and finishNum and overall at 0.
        if ((dirtyFlags & 0x3L) != 0) {

                // getData is called only on a non-null item, so clearing the item leaves itemData
                // null.
                if (item != null) {
                    // read item.data
                    itemData = item.getData();
                }

                // Reads every data field used below in one place, and each is read only when data
                // is present.
                if (itemData != null) {
                    // read item.data.finishNum
                    itemDataFinishNum = itemData.getFinishNum();
                    // read item.data.startTime
                    itemDataStartTime = itemData.getStartTime();
                    // read item.data.receiveUserName
                    itemDataReceiveUserName = itemData.getReceiveUserName();
                    // read item.data.remark
                    itemDataRemark = itemData.getRemark();
                    // read item.data.overall
                    itemDataOverall = itemData.getOverall();
                    // read item.data.regionDetailList
                    itemDataRegionDetailList = itemData.getRegionDetailList();
                    // read item.data.endTime
                    itemDataEndTime = itemData.getEndTime();
                    // read item.data.shiftName
                    itemDataShiftName = itemData.getShiftName();
                }

                // read @string/qingkuang + item.data.finishNum
                java.lang.String dcDetailWcAndroidStringQingkuangItemMFinishNum = dcDetailWc.getResources().getString(R.string.qingkuang) + itemDataFinishNum;
                // read DateUtils.INSTANCE.getString2FormatDate(item.data.startTime, @string/formatdate3)
                java.lang.String startViewAndroidStringStartItemMStartDate = com.unicom.yuhetian.utils.DateUtils.INSTANCE.getString2FormatDate(itemDataStartTime, startView.getResources().getString(R.string.formatdate3));
                // read @string/dc_recver_name + item.data.receiveUserName
                recverViewAndroidStringDcRecverNameItemMReceiveUserName = recverView.getResources().getString(R.string.dc_recver_name) + itemDataReceiveUserName;
                // read TextUtils.isEmpty(item.data.remark)
                boolean itemDataRemarkEmpty = android.text.TextUtils.isEmpty(itemDataRemark);
                // read @string/dc_rwsm + item.data.remark
                remarkViewAndroidStringDcRwsmItemMRemark = remarkView.getResources().getString(R.string.dc_rwsm) + itemDataRemark;
                // read TypeUtils.INSTANCE.changeListToString(item.data.regionDetailList)
                java.lang.String areaViewAndroidStringDcAreaTypeName = com.unicom.yuhetian.utils.TypeUtils.INSTANCE.changeListToString(itemDataRegionDetailList);
                // read DateUtils.INSTANCE.getString2FormatDate(item.data.endTime, @string/formatdate3)
                java.lang.String endViewAndroidStringEndItemMEndDate = com.unicom.yuhetian.utils.DateUtils.INSTANCE.getString2FormatDate(itemDataEndTime, endView.getResources().getString(R.string.formatdate3));
                // read @string/dc_bc + item.data.shiftName
                shiftViewAndroidStringDcBcItemMShiftName = shiftView.getResources().getString(R.string.dc_bc) + itemDataShiftName;
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDataRemarkEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read @string/qingkuang + item.data.finishNum + @string/x
                java.lang.String dcDetailWcAndroidStringQingkuangItemMFinishNumX = dcDetailWcAndroidStringQingkuangItemMFinishNum + dcDetailWc.getResources().getString(R.string.x);
                // read @string/start + DateUtils.INSTANCE.getString2FormatDate(item.data.startTime, @string/formatdate3)
                startViewOfStart = startView.getResources().getString(R.string.start) + startViewAndroidStringStartItemMStartDate;
                // read TextUtils.isEmpty(item.data.remark) ? View.GONE : View.VISIBLE
                remarkViewVISIBLEViewGONE = itemDataRemarkEmpty ? View.GONE : View.VISIBLE;
                // read @string/dc_area + TypeUtils.INSTANCE.changeListToString(item.data.regionDetailList)
                areaViewAndroidStringDcAreaItemMTypeName = areaView.getResources().getString(R.string.dc_area) + areaViewAndroidStringDcAreaTypeName;
                // read @string/end + DateUtils.INSTANCE.getString2FormatDate(item.data.endTime, @string/formatdate3)
                endViewOfEnd = endView.getResources().getString(R.string.end) + endViewAndroidStringEndItemMEndDate;
                // read @string/qingkuang + item.data.finishNum + @string/x + item.data.overall
                dcDetailWcBackItemMFinishNumDcDetailWcOverall = dcDetailWcAndroidStringQingkuangItemMFinishNumX + itemDataOverall;
        }
        // Java string concatenation turns a null field into the text null, so without data the
        // receiver row shows its label followed by null.
        if ((dirtyFlags & 0x3L) != 0) {

            // Shows the qingkuang label, finishNum, the x label and then overall; with finishNum 3
            // and overall 10 that is the qingkuang text, 3, the x text and 10.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dcDetailWc, dcDetailWcBackItemMFinishNumDcDetailWcOverall);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shiftView, shiftViewAndroidStringDcBcItemMShiftName);
            // The area text is the dc_area label followed by TypeUtils.changeListToString of
            // regionDetailList; the start and end texts put their labels before
            // DateUtils.getString2FormatDate of the raw time, using the formatdate3 resource as
            // the pattern.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaView, areaViewAndroidStringDcAreaItemMTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recverView, recverViewAndroidStringDcRecverNameItemMReceiveUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startView, startViewOfStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endView, endViewOfEnd);
            // TextUtils.isEmpty treats a null or empty remark as empty, which hides the row with
            // GONE, while any other text shows it; the remark text is set either way.
            this.remarkView.setVisibility(remarkViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkView, remarkViewAndroidStringDcRwsmItemMRemark);
        }
        // Only a full refresh reaches here, because setItem sets 0x1 alone; this label is built
        // from two fixed string resources and is never rewritten when the item changes.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeView, typeView.getResources().getString(R.string.dc_rwlx) + typeView.getResources().getString(R.string.choice_type_one));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.isEmpty(item.data.remark) ? View.GONE : View.VISIBLE == false
        flag 3 (0x8L): TextUtils.isEmpty(item.data.remark) ? View.GONE : View.VISIBLE == true
    flag mapping end*/
}
