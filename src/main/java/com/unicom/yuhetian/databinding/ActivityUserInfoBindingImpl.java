/*
 * Binds one user record onto the text views of the user info layout. setItem and invalidateAll set
 * bits 0x1 and 0x2 in a shared dirty mask and request a rebind. executeBindings takes and clears
 * the mask under the object lock. When either bit was set, it reads every field of the record,
 * converts sex and birthday through TypeUtils and DateUtils, and writes all ten text views. With
 * only one variable there is no partial refresh, so each pass rewrites every bound view.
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
import com.unicom.yuhetian.utils.DateUtils;
import com.unicom.yuhetian.utils.TypeUtils;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding  {

    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 11 to 14 hold views found by id alone; per the base constructor call they are the
        // back area, the back text, the phone call icon and the family phone call icon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_back_rela, 11);
        sViewsWithIds.put(2131297454, 12);
        sViewsWithIds.put(2131297456, 13);
        sViewsWithIds.put(2131297455, 14);
    }
    /**
     * Root layout at slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Private text views filled from the record sit at slots 1 to 6, 8 and 9; slots 7 and 10 are
     * the public userPhone and userFamilyPhone.
     */
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final android.widget.TextView sexView;
    @NonNull
    private final android.widget.TextView birthdayView;
    @NonNull
    private final android.widget.TextView userCodeView;
    @NonNull
    private final android.widget.TextView idCardView;
    @NonNull
    private final android.widget.TextView emailView;
    @NonNull
    private final android.widget.TextView weixinView;
    @NonNull
    private final android.widget.TextView familyPeopleView;

    /**
     * mapBindings fills 15 slots, indices 0 to 14, which the private constructor unpacks.
     */
    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so nothing observable is tracked.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[7]
            );
        // All bits stay set until invalidateAll narrows the mask to 0x2.
        this.mDirtyFlags = -1;
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each bound view has its tag cleared once the slot array has captured it.
        this.rootLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        this.sexView = (android.widget.TextView) bindings[2];
        this.sexView.setTag(null);
        this.birthdayView = (android.widget.TextView) bindings[3];
        this.birthdayView.setTag(null);
        this.userCodeView = (android.widget.TextView) bindings[4];
        this.userCodeView.setTag(null);
        this.idCardView = (android.widget.TextView) bindings[5];
        this.idCardView.setTag(null);
        this.emailView = (android.widget.TextView) bindings[6];
        this.emailView.setTag(null);
        this.weixinView = (android.widget.TextView) bindings[8];
        this.weixinView.setTag(null);
        this.familyPeopleView = (android.widget.TextView) bindings[9];
        this.familyPeopleView.setTag(null);
        this.userFamilyPhone.setTag(null);
        this.userPhone.setTag(null);
        setRootTag(root);
        // Runs last so the scheduled rebind finds every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone falls inside mask 0x3, so the next pass rewrites every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set since the last pass remains.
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
            setItem((com.unicom.yuhetian.ui.login.model.UserInfoModel.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before bit 0x1, so the requested rebind sees the new record.
     */
    public void setItem(@Nullable com.unicom.yuhetian.ui.login.model.UserInfoModel.DataBean Item) {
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
        // Snapshot and clear happen in one locked step, so a setItem during the pass raises bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSex = null;
        java.lang.String itemWeixin = null;
        java.lang.String itemFamilyPeople = null;
        java.lang.String itemName = null;
        com.unicom.yuhetian.ui.login.model.UserInfoModel.DataBean item = mItem;
        java.lang.String itemPhone = null;
        java.lang.String itemBirthday = null;
        java.lang.String itemUserCode = null;
        java.lang.String birthdayFormatDate = null;
        java.lang.String itemIdCard = null;
        java.lang.String itemFamilyPhone = null;
        java.lang.String sexNameString = null;
        java.lang.String itemEmail = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null record every field stays null, yet changeUserSex and
                // getFormatDateString2 are still called, with null.
                if (item != null) {
                    // read item.sex
                    itemSex = item.getSex();
                    // read item.weixin
                    itemWeixin = item.getWeixin();
                    // read item.familyPeople
                    itemFamilyPeople = item.getFamilyPeople();
                    // read item.name
                    itemName = item.getName();
                    // read item.phone
                    itemPhone = item.getPhone();
                    // read item.birthday
                    itemBirthday = item.getBirthday();
                    // read item.userCode
                    itemUserCode = item.getUserCode();
                    // read item.idCard
                    itemIdCard = item.getIdCard();
                    // read item.familyPhone
                    itemFamilyPhone = item.getFamilyPhone();
                    // read item.email
                    itemEmail = item.getEmail();
                }

                // read TypeUtils.INSTANCE.changeUserSex(itemSex)
                sexNameString = TypeUtils.INSTANCE.changeUserSex(itemSex);
                // read DateUtils.INSTANCE.getFormatDateString2(itemBirthday)
                birthdayFormatDate = DateUtils.INSTANCE.getFormatDateString2(itemBirthday);
        }
        // Example: after setItem the mask is 0x1, and 0x1 & 0x3 is nonzero, so all ten views
        // receive the new text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, itemName);
            TextViewBindingAdapter.setText(this.sexView, sexNameString);
            TextViewBindingAdapter.setText(this.birthdayView, birthdayFormatDate);
            TextViewBindingAdapter.setText(this.userCodeView, itemUserCode);
            TextViewBindingAdapter.setText(this.idCardView, itemIdCard);
            TextViewBindingAdapter.setText(this.emailView, itemEmail);
            TextViewBindingAdapter.setText(this.weixinView, itemWeixin);
            TextViewBindingAdapter.setText(this.familyPeopleView, itemFamilyPeople);
            TextViewBindingAdapter.setText(this.userFamilyPhone, itemFamilyPhone);
            TextViewBindingAdapter.setText(this.userPhone, itemPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
