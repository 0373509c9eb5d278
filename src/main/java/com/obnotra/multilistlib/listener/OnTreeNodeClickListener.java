/*
 * Callback that gets a clicked Node together with its position.
 */
package com.obnotra.multilistlib.listener;

import com.obnotra.multilistlib.bean.Node;

public interface OnTreeNodeClickListener {
    void onClick(Node node, int position);
}
