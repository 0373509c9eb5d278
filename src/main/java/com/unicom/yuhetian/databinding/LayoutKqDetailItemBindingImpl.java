/*
 * Binds a layout that has no variables and no bound views. The constructor only clears the root's
 * tag and registers the root, and every override is empty or returns false.
 */
package com.unicom.yuhetian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutKqDetailItemBindingImpl extends LayoutKqDetailItemBinding {

    public LayoutKqDetailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // No mapBindings call is needed, because the root is the only view the binding touches.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing can ever be dirty, so a pass has no work to do.
     */
    @Override
    protected void executeBindings() {
    }
}
