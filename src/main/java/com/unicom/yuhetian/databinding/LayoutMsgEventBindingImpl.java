/*
 * Renders one message row from a MsgEventModel: an image loaded through
 * DataBindExtKt.loadImageById from picId, the title, a time string from
 * DateUtils.dateTransformation, the content, and a plain View used as a marker. The time string is
 * built from the parsed time value, and only the marker's visibility is bound. setItem and
 * invalidateAll set dirty bits and request a rebind. executeBindings clears the bits under the
 * lock; if bit 0x1 or 0x2 was set, it recomputes and writes every one of those properties. Fields
 * inside the model are not observed, so a changed state takes effect only after another setItem or
 * invalidateAll.
 */
package com.unicom.yuhetian.databinding;

import com.unicom.yuhetian.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Fills one message row from a MsgEventModel: the icon by resource id, the title, the time (a
 * millisecond string shown as how long ago), the content, and a dot shown only while unread.
 */
public class LayoutMsgEventBindingImpl extends LayoutMsgEventBinding  {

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
    @NonNull
    private final android.view.View mboundView5;

    public LayoutMsgEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six tagged views: the root LinearLayout at 0, the ImageView at 1, TextViews at 2 to 4
        // for title, time and content, and the marker View at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutMsgEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // The first pass runs with a null item, so the marker starts visible because the default
        // state is false.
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
        // Accepts only BR.item: a value that is not a MsgEventModel throws ClassCastException, and
        // other ids return false.
        if (BR.item == variableId) {
            setItem((com.unicom.yuhetian.ui.main.model.MsgEventModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.unicom.yuhetian.ui.main.model.MsgEventModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps any pending invalidateAll bit set.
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
        // Snapshot and reset happen under one lock, so a concurrent setItem sets a fresh bit
        // instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemPicId = 0;
        java.lang.String itemTitle = null;
        java.lang.String dateUtilsDateTransformationItemTime = null;
        java.lang.String itemContent = null;
        boolean itemState = false;
        int itemStateViewGONEViewVISIBLE = 0;
        com.unicom.yuhetian.ui.main.model.MsgEventModel item = mItem;

        // Example: state true gives View.GONE and false gives View.VISIBLE, so the marker shows
        // whenever state is false, including when no model is set.
        if ((dirtyFlags & 0x3L) != 0) {

                // The time must be the decimal text of a long: Long.parseLong throws
                // NumberFormatException for null, empty or non-numeric text, and that exception
                // propagates out of executeBindings.
                if (item != null) {
                    // read item.picId
                    itemPicId = item.getPicId();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read DateUtils.dateTransformation(Long.parseLong(item.time))
                    dateUtilsDateTransformationItemTime = com.unicom.yuhetian.utils.DateUtils.INSTANCE.dateTransformation(java.lang.Long.parseLong(item.getTime()));
                    // read item.content
                    itemContent = item.getContent();
                    // read item.state
                    itemState = item.getState();
                }

                // read item.state ? View.GONE : View.VISIBLE
                itemStateViewGONEViewVISIBLE = ((itemState) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // All five properties are written on every pass, even when only invalidateAll triggered
        // it.
        if ((dirtyFlags & 0x3L) != 0) {

            com.unicom.yuhetian.ext.DataBindExtKt.loadImageById(this.mboundView1, itemPicId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dateUtilsDateTransformationItemTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemContent);
            this.mboundView5.setVisibility(itemStateViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
