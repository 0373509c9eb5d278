/*
 * Turns the user held in the main view model's LiveData into the four text views of the me page.
 * setMainViewModel or invalidateAll sets dirty bits and asks for a rebind. When the observed
 * LiveData posts a new user, onFieldChange sets bit 0x1 and the binding library schedules the same
 * pass. executeBindings later takes a snapshot of the bits, re-reads the LiveData, moves its
 * observer onto that LiveData and writes all four texts. mDirtyFlags is the state these methods
 * share, and every read and write of it in the methods happens under the instance lock.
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

/**
 * Binds the stored user, observed through mainViewModel.mUserInfoModel (local field 0), to the
 * four card texts: name, then role, department and phone after their labels.
 */
public class FragmentMeBindingImpl extends FragmentMeBinding  {

    /**
     * Null because the layout has no include tags to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression get slots 5 to 7. Slots 0 to 4 hold the
        // root and the four bound texts, so mapBindings fills one array of eight.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmerLayout, 5);
        sViewsWithIds.put(R.id.me_logo, 6);
        sViewsWithIds.put(R.id.me_setting, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * Walks the inflated tree once through mapBindings. Each view is then taken from the returned
     * array by slot index rather than looked up again.
     */
    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 6 goes to the base as an ImageView, slot 7 as a TextView and slot 5 as a ShimmerLayout.
     * A different view type at those slots in the layout would fail these casts with
     * ClassCastException.
     */
    private FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the LiveData mUserInfoModel.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (io.supercharge.shimmerlayout.ShimmerLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the view, which leaves the tag free
        // for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Replaces the all-ones starting mask with the single invalidate bit and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x4 alone already passes the 0x7 test in
                // executeBindings, so the other bits add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by a setter, a LiveData change or invalidateAll counts as a pending
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mainViewModel == variableId) {
            setMainViewModel((com.unicom.yuhetian.ui.main.model.MainViewModel) variable);
        }
        else {
            // Returning false tells a generic caller that this layout declares no variable with
            // that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setMainViewModel(@Nullable com.unicom.yuhetian.ui.main.model.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // Bit 0x2 marks a swapped view model. The next pass then fetches its LiveData and
            // re-registers the observer on it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the user LiveData, is registered here, so any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModelMUserInfoModel((androidx.lifecycle.MutableLiveData<com.unicom.yuhetian.data.db.user.User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainViewModelMUserInfoModel(androidx.lifecycle.MutableLiveData<com.unicom.yuhetian.data.db.user.User> MainViewModelMUserInfoModel, int fieldId) {
        // A LiveData change reports field id 0 (BR._all), so only that id dirties the user texts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock. A flag set while the texts are being computed
        // survives and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.unicom.yuhetian.data.db.user.User> mainViewModelMUserInfoModel = null;
        com.unicom.yuhetian.data.db.user.User mainViewModelMUserInfoModelGetValue = null;
        com.unicom.yuhetian.ui.main.model.MainViewModel mainViewModel = mMainViewModel;
        java.lang.String userName = null;
        java.lang.String userRoleName = null;
        java.lang.String userDeptName = null;
        java.lang.String userPhone = null;

        // The mask covers all three bits, so any cause reruns the whole read. For example, a
        // LiveData change alone gives 0x1 & 0x7 = 1, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {
                if (mainViewModel != null) {
                    // read mainViewModel.mUserInfoModel
                    mainViewModelMUserInfoModel = mainViewModel.getMUserInfoModel();
                }
                // Runs even when the view model or its LiveData is null, so a registration left
                // from an earlier view model is dropped.
                updateLiveDataRegistration(0, mainViewModelMUserInfoModel);

                if (mainViewModelMUserInfoModel != null) {
                    // read mainViewModel.mUserInfoModel.getValue()
                    mainViewModelMUserInfoModelGetValue = mainViewModelMUserInfoModel.getValue();
                }
                // No user yet leaves the card blank.
                if (mainViewModelMUserInfoModelGetValue != null) {
                    userName = mainViewModelMUserInfoModelGetValue.getName();
                    // The label and the value are joined with no separator. A null role name still
                    // yields the label followed by "null".
                    userRoleName = mboundView2.getResources().getString(R.string.me_role) + mainViewModelMUserInfoModelGetValue.getRoleName();
                    userDeptName = mboundView3.getResources().getString(R.string.me_dept) + mainViewModelMUserInfoModelGetValue.getDeptName();
                    userPhone = mboundView4.getResources().getString(R.string.me_phone) + mainViewModelMUserInfoModelGetValue.getPhone();
                }
        }
        // Same mask as the read, so every pass rewrites all four texts. With no user, each text is
        // set to null.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, userName);
            TextViewBindingAdapter.setText(this.mboundView2, userRoleName);
            TextViewBindingAdapter.setText(this.mboundView3, userDeptName);
            TextViewBindingAdapter.setText(this.mboundView4, userPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainViewModel.mUserInfoModel
        flag 1 (0x2L): mainViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
