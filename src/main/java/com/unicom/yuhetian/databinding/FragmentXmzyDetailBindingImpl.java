/*
 * Shows one reinforcement detail held in mItem. setItem stores the item, sets bit 0x1 and requests
 * a rebind. executeBindings then builds six strings, each a string resource label followed by a
 * value taken from the item or from TypeUtils, and writes them to the six text views. Nothing
 * inside the item is observed, so edits to it after setItem only appear after another setItem or
 * invalidateAll. mDirtyFlags, read and written under the instance lock, is what the setter and the
 * binding pass share.
 */
package com.unicom.yuhetian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.unicom.yuhetian.BR;
import com.unicom.yuhetian.R;
import com.unicom.yuhetian.utils.DateUtils;
import com.unicom.yuhetian.utils.TypeUtils;

/**
 * Fills the reinforcement detail from a DispatchInfoBody.DataBean: sending and receiving departments, the dates, the staff names and the cost bearer (TypeUtils.changeDispatchInfo/changeDispatchState) and the reason. Until the item arrives the labels show with "null".
 */
public class FragmentXmzyDetailBindingImpl extends FragmentXmzyDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no view here needs an id entry; every bound view carries a binding tag.
        sViewsWithIds = null;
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
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public FragmentXmzyDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and the six texts at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentXmzyDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the item is a plain bean, so no observer is registered.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit 0x2, which is enough to pass the 0x3 test.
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
        if (BR.item == variableId) {
            setItem((com.unicom.yuhetian.ui.others.body.DispatchInfoBody.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.unicom.yuhetian.ui.others.body.DispatchInfoBody.DataBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 records a new item, null included. The next pass rebuilds all six strings
            // from it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a setItem arriving mid-pass is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemZyDeptName = null;
        java.lang.String itemJsDeptName = null;
        java.lang.String itemStartTime = null;
        java.lang.String itemEndTime = null;
        java.lang.String itemRemark = null;
        java.lang.String text1 = null;
        java.lang.String text2 = null;
        java.lang.String text3 = null;
        java.lang.String text4 = null;
        java.lang.String text5 = null;
        java.lang.String text6 = null;
        // The item is read once into a local, so all six strings in one pass come from the same
        // reference even if setItem runs meanwhile.
        com.unicom.yuhetian.ui.others.body.DispatchInfoBody.DataBean item = mItem;

        // The labels are built outside the null check, so they are set even without an item. The
        // date line joins four parts with no spaces added: date label, start time, "to" label, end
        // time.
        if ((dirtyFlags & 0x3L) != 0) {

                // Only the five plain getters depend on this check. TypeUtils.changeDispatchInfo
                // and changeDispatchState below receive item as it stands.
                if (item != null) {
                    // read item.zyDeptName
                    itemZyDeptName = item.getZyDeptName();
                    // read item.jsDeptName
                    itemJsDeptName = item.getJsDeptName();
                    // read item.startTime
                    itemStartTime = item.getStartTime();
                    // read item.endTime
                    itemEndTime = item.getEndTime();
                    // read item.remark
                    itemRemark = item.getRemark();
                }
                // read @string/xmzy_zy_dept + item.zyDeptName
                text1 = mboundView1.getResources().getString(R.string.xmzy_zy_dept) + itemZyDeptName;
                // read @string/xmzy_js_dept + item.jsDeptName
                text2 = mboundView2.getResources().getString(R.string.xmzy_js_dept) + itemJsDeptName;
                // read @string/xmzy_date + item.startTime + @string/xmzy_to + item.endTime
                text3 = mboundView3.getResources().getString(R.string.xmzy_date) + itemStartTime + mboundView3.getResources().getString(R.string.xmzy_to) + itemEndTime;
                // read @string/xmzy_users + TypeUtils.INSTANCE.changeDispatchInfo(item)
                text4 = mboundView4.getResources().getString(R.string.xmzy_users) + TypeUtils.INSTANCE.changeDispatchInfo(item);
                // read @string/xmzy_cost + TypeUtils.INSTANCE.changeDispatchState(item)
                text5 = mboundView5.getResources().getString(R.string.xmzy_cost) + TypeUtils.INSTANCE.changeDispatchState(item);
                // read @string/xmzy_reason + item.remark
                text6 = mboundView6.getResources().getString(R.string.xmzy_reason) + itemRemark;
        }
        // Every pass that passes the mask rewrites all six texts together.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, text1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, text2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, text3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, text4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, text5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, text6);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
