/*
 * Connects an ExcepModel to the exception handling screen: it maps the layout's views into fields
 * and copies the model's title, user name and state into three text views. setItem and
 * invalidateAll only record dirty bits and request a rebind. executeBindings later takes and
 * clears those bits under the lock and writes the texts. Bit 0x1 marks a new model and 0x2 a full
 * refresh, and either one triggers the same three updates.
 */
package com.unicom.yuhetian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unicom.yuhetian.BR;
import com.unicom.yuhetian.R;

public class ActivityExceptionHandlingBindingImpl extends ActivityExceptionHandlingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id go into slots 4 to 9, while slots 0 to 3 hold the root and the three
        // text views filled from the model.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.excep_back, 4);
        sViewsWithIds.put(R.id.excep_reason, 5);
        sViewsWithIds.put(R.id.excep_handling_pic_llt, 6);
        sViewsWithIds.put(R.id.excep_handling_photos, 7);
        sViewsWithIds.put(R.id.excep_handling_pic_add, 8);
        sViewsWithIds.put(R.id.excep_save_btn, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView userNameView;
    @NonNull
    private final android.widget.TextView stateView;

    public ActivityExceptionHandlingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots cover indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityExceptionHandlingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the parent constructor's parameters; the 0 means no observable
        // fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.Button) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that the library used to locate each bound view during mapping.
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.userNameView = (android.widget.TextView) bindings[2];
        this.userNameView.setTag(null);
        this.stateView = (android.widget.TextView) bindings[3];
        this.stateView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass writes all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending 0x1 bit, which changes nothing because 0x2 enables
                // the same branch.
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
        // Only BR.item is accepted and other ids return false; a value that is not an ExcepModel
        // makes the cast throw.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.unicom.yuhetian.ui.others.model.ExcepModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.unicom.yuhetian.ui.others.model.ExcepModel Item) {
        // The model is stored before the dirty bit is set, so the scheduled pass reads it;
        // notifyPropertyChanged then tells listeners that the item property changed.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setItem during this pass
            // triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.unicom.yuhetian.ui.others.model.ExcepModel item = mItem;
        java.lang.String itemState = null;
        java.lang.String itemUserName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves all three strings null, so setItem(null) empties the title,
                // user name and state views.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.state
                    itemState = item.getState();
                    // read item.userName
                    itemUserName = item.getUserName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameView, itemUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateView, itemState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
