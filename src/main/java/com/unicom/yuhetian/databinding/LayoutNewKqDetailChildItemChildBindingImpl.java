/*
 * Binds a LogDateListBean to the layout_new_kq_detail_child_item_child views: cardTime goes to the
 * TextView in slot 1 as it is, and resultType passes through TypeUtils.changeTypeToString into the
 * TextView in slot 2. setItem and invalidateAll mark bits in mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears the bits under the lock and updates both TextViews
 * together.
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

public class LayoutNewKqDetailChildItemChildBindingImpl extends LayoutNewKqDetailChildItemChildBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; the view with id new_kq_detail_child_change goes in
        // bindings slot 3, after the root and the two bound TextViews.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.new_kq_detail_child_change, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public LayoutNewKqDetailChildItemChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 counts the slots: root LinearLayout, two bound TextViews and the change TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutNewKqDetailChildItemChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Field initializers leave mDirtyFlags all ones, and invalidateAll narrows it to 0x2, so
        // the first pass always fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any pending item bit, but 0x2 still passes the 0x3 test and
                // recomputes both values.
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
        // Only BR.item is accepted; any other id returns false and leaves the item unchanged.
        if (BR.item == variableId) {
            setItem((com.unicom.yuhetian.ui.others.body.KqItemDetailItemBody.DataBean.ShiftDateListBean.LogDateListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable KqItemDetailItemBody.DataBean.ShiftDateListBean.LogDateListBean Item) {
        // The item is stored before the flag is set, so the scheduled rebind sees it.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a concurrent setItem schedules a new pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemCardTime = null;
        com.unicom.yuhetian.ui.others.body.KqItemDetailItemBody.DataBean.ShiftDateListBean.LogDateListBean item = mItem;
        java.lang.String itemResultType = null;
        java.lang.String itemResultTypeChangeTypeToString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both reads stay null, and changeTypeToString is still called,
                // with null.
                if (item != null) {
                    // read item.cardTime
                    itemCardTime = item.getCardTime();
                    // read item.resultType
                    itemResultType = item.getResultType();
                }
                // read item.resultType.changeTypeToString
                itemResultTypeChangeTypeToString = com.unicom.yuhetian.utils.TypeUtils.INSTANCE.changeTypeToString(itemResultType);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // cardTime is shown unformatted, unlike the times in the parent item layout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemCardTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemResultTypeChangeTypeToString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
