/*
 * Fills the login binding. The static table maps seven view ids to slots 1 to 7. mapBindings walks
 * the root into an eight-slot array, and the private constructor hands those slots to the base
 * class. There are no variables and no observed fields, so the dirty-flag cycle only sets and
 * clears one bit: invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package com.unicom.yuhetian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.unicom.yuhetian.R;

/**
 * Finds the login form views of activity_login; nothing is bound to them.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    /**
     * Stays null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is found by id only, in layout order after the root at slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mUserNameInputLayout, 1);
        sViewsWithIds.put(R.id.mUserNameEditText, 2);
        sViewsWithIds.put(R.id.mPasswordInputLayout, 3);
        sViewsWithIds.put(R.id.mPasswordEditText, 4);
        sViewsWithIds.put(R.id.login_zh_check, 5);
        sViewsWithIds.put(R.id.login_auto_check, 6);
        sViewsWithIds.put(R.id.mSignInBt, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root at 0 plus the seven ids in sViewsWithIds. Every id's slot
        // must be below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super arguments follow the field order of ActivityLoginBinding, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.Button) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        // Slot 0 is the root LinearLayout. Its tag is cleared, and then setRootTag records this
        // binding on the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ending the constructor with invalidateAll schedules one bind pass at once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags with the single bit instead of OR-ing it in, under the same lock
        // that executeBindings uses.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // The layout declares no variable.
        return false;
    }

    /**
     * The constructor passes 0 observed fields, so no change ever reaches here, and returning
     * false requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags so that hasPendingBindings turns false, because no view depends on
     * data.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
