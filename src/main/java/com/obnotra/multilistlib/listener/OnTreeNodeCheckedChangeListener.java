/*
 * Callback that gets a node's id, name, full position and checked state.
 */
package com.obnotra.multilistlib.listener;

/**
 * 监听复选框状态
 */
public interface OnTreeNodeCheckedChangeListener {
    void onCheckChange(String id,String name,int fullPosition, boolean isChecked);
}
