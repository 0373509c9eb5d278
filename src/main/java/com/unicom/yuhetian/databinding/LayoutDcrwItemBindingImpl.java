/*
 * Fills one task row from mItem: setItem stores the item, sets bit 0x1 and requests a rebind.
 * executeBindings then reads five values from the item and writes them to the five text views. The
 * row's root is the ShimmerLayout held by the base class, so only the five texts are kept here.
 * Nothing inside the item is observed, so it shows only the values present at the last setItem or
 * invalidateAll. mDirtyFlags, under the instance lock, links the setter to the binding pass.
 */
package com.unicom.yuhetian.databinding;

import com.unicom.yuhetian.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Fills one inspection task row from an AtExamineLogListBean: receiver, department, creation
 * time, progress (finished / overall) and end time.
 */
public class LayoutDcrwItemBindingImpl extends LayoutDcrwItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every bound view is found by its binding tag.
        sViewsWithIds = null;
    }
    /**
     * No separate field for slot 0: the root view is the base class's shimmerLayout.
     */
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

    public LayoutDcrwItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the ShimmerLayout root at 0 and the five texts at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutDcrwItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are registered. Slot 0 is cast to ShimmerLayout for the base
        // constructor, so the layout's root has to be that type.
        super(bindingComponent, root, 0
            , (io.supercharge.shimmerlayout.ShimmerLayout) bindings[0]
            );
        // Clears the root's binding tag as well, the same as for the texts below.
        this.shimmerLayout.setTag(null);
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
                // The invalidate bit alone passes the 0x3 test, so all five texts are rebuilt.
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
        // Any other variable id leaves the row untouched and returns false.
        if (BR.item == variableId) {
            setItem((com.unicom.yuhetian.ui.others.body.DcItemBody.DataBean.AtExamineLogListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.unicom.yuhetian.ui.others.body.DcItemBody.DataBean.AtExamineLogListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks a new item, for example when a recycled row is given the item for
            // another position.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under the lock, so a setItem during the pass keeps its bit for
            // a following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemReceiveUserName = null;
        java.lang.String itemDeptName = null;
        java.lang.String itemCreateTime = null;
        java.lang.String itemProgress = null;
        java.lang.String itemEndTime = null;
        com.unicom.yuhetian.ui.others.body.DcItemBody.DataBean.AtExamineLogListBean item = mItem;

        // Either bit triggers the read. A null item leaves all five values null, which clears the
        // row's texts.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    itemReceiveUserName = item.getReceiveUserName();
                    itemDeptName = item.getDeptName();
                    itemCreateTime = item.getCreateTime();
                    // read item.finishNum + "/" + item.overall
                    itemProgress = item.getFinishNum() + "/" + item.getOverall();
                    // The progress value above joins finishNum and overall with a slash, so 3 and
                    // 5 show as "3/5".
                    itemEndTime = item.getEndTime();
                }
        }
        // Every pass that passes the mask rewrites all five texts, so a recycled row never keeps a
        // value from its previous item.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemReceiveUserName);
            TextViewBindingAdapter.setText(this.mboundView2, itemDeptName);
            TextViewBindingAdapter.setText(this.mboundView3, itemCreateTime);
            TextViewBindingAdapter.setText(this.mboundView4, itemProgress);
            TextViewBindingAdapter.setText(this.mboundView5, itemEndTime);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
