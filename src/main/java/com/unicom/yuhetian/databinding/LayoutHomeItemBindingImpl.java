/*
 * Draws one home grid tile from a HomeEntity: the picture id goes to the ImageView through
 * DataBindExtKt.loadImageById, and the name goes to the TextView. Changes are batched in two bits
 * of mDirtyFlags, 0x1 for a new item and 0x2 for a full rebind. executeBindings reads and clears
 * them under the lock, first collects both values and then writes both views, so the image and the
 * name always come from the same item.
 */
package com.unicom.yuhetian.databinding;

import com.unicom.yuhetian.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.unicom.yuhetian.ext.DataBindExtKt;

/**
 * Binds one HomeEntity (item): its btnPic through the imgId adapter and its btnName as text.
 */
public class LayoutHomeItemBindingImpl extends LayoutHomeItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, since the tile has no included layouts and no views found only by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public LayoutHomeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the ImageView at 1 and the TextView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutHomeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so edits inside a HomeEntity are not watched; pass the item again to
        // refresh the tile.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The first pass runs with flag 0x2 and whatever item is set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing leaves 0x2 as the only pending bit.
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
        // An unknown variable id returns false; a non-HomeEntity value for BR.item fails at the
        // cast.
        if (BR.item == variableId) {
            setItem((com.unicom.yuhetian.ui.main.entity.HomeEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.unicom.yuhetian.ui.main.entity.HomeEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps a 0x2 that invalidateAll may already have queued.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told first, and the views change only when the scheduled pass runs.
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
            // Clearing the flags here means a setItem arriving during this pass causes one more
            // pass afterwards.
            mDirtyFlags = 0;
        }
        // Starts at 0 and stays 0 when there is no item.
        int itemBtnPic = 0;
        java.lang.String itemBtnName = null;
        com.unicom.yuhetian.ui.main.entity.HomeEntity item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item gives picture id 0 and no name.
                if (item != null) {
                    // read item.btnPic
                    itemBtnPic = item.getBtnPic();
                    // read item.btnName
                    itemBtnName = item.getBtnName();
                }
        }
        // Same mask as the read step. With flags 0x1 (for example, after setItem with btnPic set
        // to some drawable id), both views are updated in one go.
        if ((dirtyFlags & 0x3L) != 0) {
            // Passes the raw int straight through; what an id of 0 shows is up to loadImageById.
            DataBindExtKt.loadImageById(this.mboundView1, itemBtnPic);
            TextViewBindingAdapter.setText(this.mboundView2, itemBtnName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
