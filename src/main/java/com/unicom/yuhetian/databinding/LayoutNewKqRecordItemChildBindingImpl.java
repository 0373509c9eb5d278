/*
 * Fills one attendance-detail child row from an AttendLogDetailListBean. The row shows the user's
 * initial, the full user name, and an average duration followed by a unit string. setItem stores
 * the bean and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings takes both bits
 * under the lock, computes the three strings, and writes them to three TextViews. The state
 * TextView at slot 4 is passed to the superclass but gets no value here.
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

public class LayoutNewKqRecordItemChildBindingImpl extends LayoutNewKqRecordItemChildBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the state TextView has an id, and it goes to slot 4. Slots 0 to 3 are the tagged
        // root and the three text views.
        sViewsWithIds.put(R.id.new_kq_record_item_child_state, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutNewKqRecordItemChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 must cover slot indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutNewKqRecordItemChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules a first pass with bit 0x2, so a row bound before setItem shows an empty name
        // and "0.0" followed by the unit.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.unicom.yuhetian.ui.others.body.KqDetailBody.DataBean.AttendLogDetailListBean) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.unicom.yuhetian.ui.others.body.KqDetailBody.DataBean.AttendLogDetailListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORs so a pending 0x2 from invalidateAll is kept.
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
            // Copying and clearing under the lock means a setItem that arrives during binding
            // schedules a new pass instead of being dropped.
            mDirtyFlags = 0;
        }
        com.unicom.yuhetian.ui.others.body.KqDetailBody.DataBean.AttendLogDetailListBean item = mItem;
        java.lang.String itemUserNameString = null;
        double itemAverageUserDuration = 0.0d;
        java.lang.String itemUserName = null;
        java.lang.String doubleValueOfItemAverageUserDurationMboundView3ResourcesDw = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves userName null and the duration at 0.0.
            if (item != null) {
                // read item.userName
                itemUserName = item.getUserName();
                // read item.averageUserDuration
                itemAverageUserDuration = item.getAverageUserDuration();
            }


            // substring(0, 1) takes the first character, so "Alice" becomes "A". A null name
            // leaves the initial null, and an empty name would make substring throw
            // StringIndexOutOfBoundsException.
            if(itemUserName != null) {
                // read item.userName.substring(0, 1)
                itemUserNameString = itemUserName.substring(0, 1);
            }
            // read String.valueOf(item.averageUserDuration)
            String doubleValueOfItemAverageUserDuration = java.lang.String.valueOf(itemAverageUserDuration);
            // read String.valueOf(item.averageUserDuration).concat(mboundView3.getResources().getString(R.string.dw))
            doubleValueOfItemAverageUserDurationMboundView3ResourcesDw = doubleValueOfItemAverageUserDuration.concat(mboundView3.getResources().getString(R.string.dw));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The initial goes to mboundView1, the full name to mboundView2 and the duration text
            // to mboundView3.
            TextViewBindingAdapter.setText(this.mboundView1, itemUserNameString);
            TextViewBindingAdapter.setText(this.mboundView2, itemUserName);
            TextViewBindingAdapter.setText(this.mboundView3, doubleValueOfItemAverageUserDurationMboundView3ResourcesDw);
        }
    }
}
