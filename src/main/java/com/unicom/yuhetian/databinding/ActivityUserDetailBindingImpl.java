/*
 * Binds one user record and one equipment record onto the text views of the user detail layout,
 * using a bitmask of dirty flags that every setter and the rebind pass share. setItem, setEquip
 * and invalidateAll each set their own bit and request a rebind. executeBindings later takes and
 * clears the mask under the object lock, recomputes only the values whose group is dirty, and
 * writes them into the views. Item views refresh when mask 0x5 matches and equipment views when
 * 0x6 matches, so the invalidateAll bit 0x4 refreshes both groups.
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
import com.unicom.yuhetian.ext.DataBindExtKt;
import com.unicom.yuhetian.utils.DateUtils;

public class ActivityUserDetailBindingImpl extends ActivityUserDetailBinding  {

    /**
     * No layouts are included, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts views that are found by id alone into fixed slots 11 to 22 of the bindings array;
        // slots 0 to 10 are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_back_rela, 11);
        sViewsWithIds.put(2131296534, 12);
        sViewsWithIds.put(R.id.user_name_llt, 13);
        sViewsWithIds.put(2131297484, 14);
        sViewsWithIds.put(2131297462, 15);
        sViewsWithIds.put(R.id.user_shift_detail_llt, 16);
        sViewsWithIds.put(2131297479, 17);
        sViewsWithIds.put(R.id.user_shift_detail_item_location, 18);
        sViewsWithIds.put(2131297483, 19);
        sViewsWithIds.put(2131297451, 20);
        sViewsWithIds.put(2131297452, 21);
        sViewsWithIds.put(2131297476, 22);
    }
    /**
     * Root view at slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * These five private views get bound text but have no public field in the base class; they sit
     * at slots 10, 6, 7, 8 and 9 in this order.
     */
    @NonNull
    private final android.widget.TextView electricView;
    @NonNull
    private final android.widget.TextView createTimeView;
    @NonNull
    private final android.widget.TextView deptView;
    @NonNull
    private final android.widget.TextView macView;
    @NonNull
    private final android.widget.TextView onlineView;

    /**
     * mapBindings walks root and fills an array of 23 slots, indices 0 to 22, which the private
     * constructor unpacks.
     */
    public ActivityUserDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityUserDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the views to the base class in the order its constructor declares them; the local
        // field count is 0 because no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (io.supercharge.shimmerlayout.ShimmerLayout) bindings[14]
            , (android.widget.TextView) bindings[2]
            );
        // Marks everything dirty until invalidateAll below replaces the mask with the single
        // invalidateAll bit.
        this.mDirtyFlags = -1;
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each view that receives a bound value has its tag cleared once the slot array has
        // captured it.
        this.rootLayout.setTag(null);
        this.electricView = (android.widget.TextView) bindings[10];
        this.electricView.setTag(null);
        this.createTimeView = (android.widget.TextView) bindings[6];
        this.createTimeView.setTag(null);
        this.deptView = (android.widget.TextView) bindings[7];
        this.deptView.setTag(null);
        this.macView = (android.widget.TextView) bindings[8];
        this.macView.setTag(null);
        this.onlineView = (android.widget.TextView) bindings[9];
        this.onlineView.setTag(null);
        this.userDept.setTag(null);
        this.userName.setTag(null);
        this.userPhone.setTag(null);
        this.userPosition.setTag(null);
        this.userState.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // Must run last, after every view field is assigned, because the rebind it schedules
        // writes into those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4; since 0x4 lies in both masks 0x5 and 0x6, every item and
                // equipment view is rewritten, and bits 0x8 to 0x40 are recomputed from the data
                // during the pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is set, meaning a setter or invalidateAll ran after the last
            // executeBindings cleared the mask.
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
        else if (BR.equip == variableId) {
            setEquip((com.unicom.yuhetian.ui.others.body.EquipmentBody.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the record before setting bit 0x1, so the rebind it requests reads the new value; a
     * null record leaves most item strings null on the next pass.
     */
    public void setItem(@Nullable com.unicom.yuhetian.ui.login.model.UserInfoModel.DataBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Same sequence as setItem with bit 0x2; a null record yields a charge of 0, offline status,
     * and null MAC and department text.
     */
    public void setEquip(@Nullable com.unicom.yuhetian.ui.others.body.EquipmentBody.DataBean Equip) {
        this.mEquip = Equip;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.equip);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a setter called during this pass
        // raises fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPositionNames = null;
        java.lang.String itemWorkState = null;
        java.lang.String itemDeptNames = null;
        int equipElectric = 0;
        com.unicom.yuhetian.ui.login.model.UserInfoModel.DataBean item = mItem;
        boolean equipOnli = false;
        java.lang.String itemPhone = null;
        java.lang.String stateString = null;
        java.lang.String itemCreateTime = null;
        com.unicom.yuhetian.ui.others.body.EquipmentBody.DataBean equip = mEquip;
        java.lang.String electricString = null;
        java.lang.String itemName = null;
        java.lang.String itemState = null;
        java.lang.String dateByDateString = null;
        java.lang.String equipMac = null;
        java.lang.String equipOnlinState = null;
        java.lang.String onLineString = null;
        boolean itemStateEqualsZaizhi = false;
        java.lang.String equipDeptName = null;

        // Mask 0x5 matches the item bit or the invalidateAll bit.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.positionNames
                    itemPositionNames = item.getPositionNames();
                    // read item.deptNames
                    itemDeptNames = item.getDeptNames();
                    // read item.phone
                    itemPhone = item.getPhone();
                    // read item.createTime
                    itemCreateTime = item.getCreateTime();
                    // read item.name
                    itemName = item.getName();
                    // read item.state
                    itemState = item.getState();
                }
                // Replaces every occurrence of string resource dh with string resource x; a null
                // value stays null, and department names get the same treatment below.
                if(itemPositionNames != null){
                    itemPositionNames = itemPositionNames.replace(userPosition.getResources().getString(R.string.dh),userPosition.getResources().getString(R.string.x));
                }
                if(itemDeptNames != null){
                    itemDeptNames = itemDeptNames.replace(userDept.getResources().getString(R.string.dh),userDept.getResources().getString(R.string.x));
                }
                // Formats the creation time with the formatdate5 pattern through DateUtils, and is
                // called even when itemCreateTime is null.
                dateByDateString = DateUtils.INSTANCE.getDateByDateString(itemCreateTime, createTimeView.getResources().getString(R.string.formatdate5));
            // Stays false for a null state, so a missing state takes the raw-state branch.
            if (itemState != null) {
                itemStateEqualsZaizhi = itemState.equals(userState.getResources().getString(R.string.zaizhi));
            }

            // Records which branch the state took: 0x40 when it equals the zaizhi string, 0x20
            // otherwise; only 0x40 causes workState to be read below.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemStateEqualsZaizhi) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Mask 0x6 matches the equip bit or the invalidateAll bit.
        if ((dirtyFlags & 0x6L) != 0) {

            if (equip != null) {
                // read equip.electric
                equipElectric = equip.getElectric();
                // read equip.mac
                equipMac = equip.getMac();
                // read equip.onlineState
                equipOnlinState = equip.getOnlineState();
                // read equip.deptName
                equipDeptName = equip.getDeptName();
            }

            // Appends the bfh string resource to the charge; a charge of 80 becomes "80" followed
            // by that text, and a null equipment record gives "0" followed by it.
            electricString = equipElectric + electricView.getResources().getString(R.string.bfh);

            if (equipOnlinState != null) {
                // The device counts as online only when onlineState equals string resource o; a
                // null state leaves it offline.
                equipOnli = equipOnlinState.equals(onlineView.getResources().getString(R.string.o));
            }
        }
        // Sets 0x10 for online or 0x8 for offline, and onLineString then picks the online or
        // offline string resource to match.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(equipOnli) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }

            onLineString = equipOnli ? onlineView.getResources().getString(R.string.online) : onlineView.getResources().getString(R.string.offline);
        }
        // workState is fetched only when this pass found the state equal to zaizhi.
        if ((dirtyFlags & 0x40L) != 0) {

                if (item != null) {
                    // read item.workState
                    itemWorkState = item.getWorkState();
                }
        }
        // Example: with a state equal to the zaizhi string the view shows workState; with any
        // other state, null included, it shows the state itself.
        if ((dirtyFlags & 0x5L) != 0) {
            if(itemStateEqualsZaizhi) {
                    stateString = itemWorkState;
            }
            else {
                    stateString = itemState;
            }
        }
        // Equipment views are written only when the equipment or invalidateAll bit was dirty, so
        // setItem alone leaves them as they are.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.electricView, electricString);
            TextViewBindingAdapter.setText(this.deptView, equipDeptName);
            TextViewBindingAdapter.setText(this.macView, equipMac);
            TextViewBindingAdapter.setText(this.onlineView, onLineString);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.createTimeView, dateByDateString);
            TextViewBindingAdapter.setText(this.userDept, itemDeptNames);
            TextViewBindingAdapter.setText(this.userName, itemName);
            TextViewBindingAdapter.setText(this.userPhone, itemPhone);
            TextViewBindingAdapter.setText(this.userPosition, itemPositionNames);
            TextViewBindingAdapter.setText(this.userState, stateString);
            // The background comes from DataBindExtKt.setReposLanguageBg, which is given the whole
            // record even when it is null.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.userState, DataBindExtKt.setReposLanguageBg(item));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): equip
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): equip is offline
        flag 4 (0x10L): equip is online
        flag 5 (0x20L): item.state is not zaizhi
        flag 6 (0x40L): item.state is zaizhi
    flag mapping end*/
}
