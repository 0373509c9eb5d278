// Stand-in for XPopup's OnSelectListener (com.lxj.xpopup.interfaces): called with the position and text chosen in a list popup.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
