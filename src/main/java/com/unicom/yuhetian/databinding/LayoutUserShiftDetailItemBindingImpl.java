/*
 * Fills one shift row from a ShiftListBean and a separate location string. The shift and station
 * texts come from TypeUtils helpers applied to the item, and the location text is shown as given.
 * setItem, setLocation and invalidateAll set bits 0x1, 0x2 and 0x4. executeBindings snapshots
 * those bits and uses two masks so that each variable rewrites only its own views.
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
import com.unicom.yuhetian.utils.TypeUtils;

/**
 * Binds a ShiftListBean (item) and the badge address (location) to one shift row. Each variable
 * drives its own views through separate dirty bits.
 */
public class LayoutUserShiftDetailItemBindingImpl extends LayoutUserShiftDetailItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two id views take slots 4 and 5, after the four tagged views in slots 0 to 3, so
        // mapBindings is told to expect 6 slots.
        sViewsWithIds.put(R.id.user_shift_detail_item_location, 4);
        sViewsWithIds.put(R.id.user_shift_detail_item_pb, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView shiftView;
    @NonNull
    private final android.widget.TextView stationView;
    @NonNull
    private final android.widget.TextView locationView;

    public LayoutUserShiftDetailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 4 and 5 go to the base class's public fields. Slots 0 to 3 are kept here, each with
     * its binding tag cleared once taken.
     */
    private LayoutUserShiftDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shiftView = (android.widget.TextView) bindings[1];
        this.shiftView.setTag(null);
        this.stationView = (android.widget.TextView) bindings[2];
        this.stationView.setTag(null);
        this.locationView = (android.widget.TextView) bindings[3];
        this.locationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only bit shared by both masks (0x5 and 0x6), so a full
                // invalidation rewrites all three texts.
                mDirtyFlags = 0x4L;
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
        // BR.item and BR.location are the only accepted ids, and any other id returns false. A
        // wrong-typed value fails at the matching cast.
        if (BR.item == variableId) {
            setItem((com.unicom.yuhetian.ui.others.body.UserShiftDetailBody.DataBean.ShiftListBean) variable);
        }
        else if (BR.location == variableId) {
            setLocation((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.unicom.yuhetian.ui.others.body.UserShiftDetailBody.DataBean.ShiftListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setLocation(@Nullable java.lang.String Location) {
        this.mLocation = Location;
        synchronized(this) {
            // Only bit 0x2 is marked, so a location change leaves the shift and station texts
            // alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.location);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock means a setter that runs during the pass keeps
            // its bit for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String shiftString = null;
        java.lang.String stationString = null;
        com.unicom.yuhetian.ui.others.body.UserShiftDetailBody.DataBean.ShiftListBean item = mItem;
        java.lang.String location = mLocation;

        // Example: after setLocation alone the flags are 0x2, and 0x2 & 0x5 = 0, so the helpers
        // are skipped. After setItem the flags are 0x1, and 0x1 & 0x5 = 1, so both helpers run.
        if ((dirtyFlags & 0x5L) != 0) {

                // The helpers are called only for a non-null item. A null item leaves both strings
                // null, and both views are cleared.
                if (item != null) {
                    // TypeUtils.changeUserShiftData(item): name (onTime-offTime)
                    shiftString = TypeUtils.INSTANCE.changeUserShiftData(item);
                    // TypeUtils.changeUserShiftPositionData(item): the stations joined by "/"
                    stationString = TypeUtils.INSTANCE.changeUserShiftPositionData(item);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.shiftView, shiftString);
            TextViewBindingAdapter.setText(this.stationView, stationString);
        }
        // The location mask 0x6 matches bits 0x2 and 0x4, so the location text is written on
        // setLocation or a full invalidation, never on setItem alone.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.locationView, location);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): location
        flag 2 (0x4L): null
    flag mapping end*/
}
