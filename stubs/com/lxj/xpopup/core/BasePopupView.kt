// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core): a popup view shown in a dialog window; subclasses give
// its layout (getImplLayoutId) or build it in onCreate.
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.lxj.xpopup.animator.PopupAnimator

open class BasePopupView(context: Context) : FrameLayout(context) {

    internal var dismissOnTouchOutside = true
    internal var dismissOnBackPressed = true
    private var dialog: Dialog? = null

    protected open fun getImplLayoutId(): Int = 0

    protected open fun onCreate() {}

    protected open fun getPopupWidth(): Int = 0

    protected open fun getPopupHeight(): Int = 0

    protected open fun getMaxWidth(): Int = 0

    protected open fun getMaxHeight(): Int = 0

    protected open fun getPopupAnimator(): PopupAnimator = PopupAnimator()

    // Places the dialog window; the attached and bottom popups override it.
    internal open fun placeWindow(dialog: Dialog) {}

    fun show(): BasePopupView {
        val shown = dialog ?: Dialog(context).also { d ->
            d.requestWindowFeature(Window.FEATURE_NO_TITLE)
            if (getImplLayoutId() != 0) LayoutInflater.from(context).inflate(getImplLayoutId(), this, true)
            onCreate()
            val width = if (getPopupWidth() > 0) getPopupWidth() else ViewGroup.LayoutParams.WRAP_CONTENT
            val height = if (getPopupHeight() > 0) getPopupHeight() else ViewGroup.LayoutParams.WRAP_CONTENT
            d.setContentView(this, ViewGroup.LayoutParams(width, height))
            placeWindow(d)
            dialog = d
        }
        shown.setCancelable(dismissOnBackPressed)
        shown.setCanceledOnTouchOutside(dismissOnTouchOutside)
        shown.show()
        // Every popup fades in here. The library picks the animation by popup kind, such as
        // sliding up for a bottom popup.
        getPopupAnimator().animateShow(this)
        return this
    }

    fun dismiss() {
        // This closes at once, whereas the library first plays the popup's hide animation.
        dialog?.dismiss()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(limit(widthMeasureSpec, getMaxWidth()), limit(heightMeasureSpec, getMaxHeight()))
    }

    private fun limit(spec: Int, max: Int): Int =
        if (max > 0 && MeasureSpec.getSize(spec) > max) MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST) else spec
}
