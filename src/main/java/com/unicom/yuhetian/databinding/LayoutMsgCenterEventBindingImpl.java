/*
 * Renders one message-center row from a MsgIconData: an image loaded through
 * DataBindExtKt.loadImageById from the bean's icon, a title, a content line and a counter. setItem
 * and invalidateAll set dirty bits and request a rebind. executeBindings snapshots and clears the
 * bits, reads the bean's four values and derives the counter text and its visibility. It then
 * writes all five view properties in one pass. Values inside the bean are not observed, so a
 * changed count appears only after setItem or invalidateAll.
 */
package com.unicom.yuhetian.databinding;

import com.unicom.yuhetian.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Fills one message-center row from a MsgIconData: the icon by resource id, the title, the latest
 * text, and the unread count, which is hidden while it is 0.
 */
public class LayoutMsgCenterEventBindingImpl extends LayoutMsgCenterEventBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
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
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public LayoutMsgCenterEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged views: the root LinearLayout at 0, the ImageView at 1, and TextViews at 2, 3
        // and 4 for title, content and count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutMsgCenterEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Forces a first binding so the counter's visibility is set even before any bean arrives.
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
        // Returns true only for BR.item, after a cast that throws ClassCastException for anything
        // other than a MsgIconData; null passes the cast.
        if (BR.item == variableId) {
            setItem((com.unicom.yuhetian.ui.main.entity.MsgIconData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.unicom.yuhetian.ui.main.entity.MsgIconData Item) {
        this.mItem = Item;
        synchronized(this) {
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
        // Reading and zeroing the flags together keeps a setItem that races with this pass from
        // being dropped, because its bit survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemIcon = 0;
        java.lang.String itemTitle = null;
        java.lang.String itemContent = null;
        int itemStateCount = 0;
        java.lang.String stringValueOfItemStateCount = null;
        int itemStateCountInt0ViewGONEViewVISIBLE = 0;
        com.unicom.yuhetian.ui.main.entity.MsgIconData item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves the defaults: icon id 0, null texts and a count of 0.
                if (item != null) {
                    // read item.icon
                    itemIcon = item.getIcon();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.content
                    itemContent = item.getContent();
                    // read item.stateCount
                    itemStateCount = item.getStateCount();
                }

                // read String.valueOf(item.stateCount)
                stringValueOfItemStateCount = java.lang.String.valueOf(itemStateCount);
                // read item.stateCount == 0 ? View.GONE : View.VISIBLE
                itemStateCountInt0ViewGONEViewVISIBLE = ((itemStateCount == 0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: stateCount 3 gives the text "3" and View.VISIBLE, while stateCount 0 gives the
        // text "0" but View.GONE; a negative count is shown, not hidden.
        if ((dirtyFlags & 0x3L) != 0) {

            // The image, title, content and count are rewritten together, so the count text is set
            // even while the counter is hidden.
            com.unicom.yuhetian.ext.DataBindExtKt.loadImageById(this.mboundView1, itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringValueOfItemStateCount);
            this.mboundView4.setVisibility(itemStateCountInt0ViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
