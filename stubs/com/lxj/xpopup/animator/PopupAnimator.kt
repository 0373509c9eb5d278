// Stand-in for XPopup's PopupAnimator (com.lxj.xpopup.animator): how a popup's content appears (a fade-in here).
package com.lxj.xpopup.animator

import android.view.View

open class PopupAnimator {
    open fun animateShow(target: View) {
        target.alpha = 0f
        target.animate().alpha(1f).setDuration(200).start()
    }
}
