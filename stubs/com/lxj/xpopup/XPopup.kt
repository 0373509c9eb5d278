// Stand-in for XPopup (com.lxj.xpopup): its Builder and the confirm, list, attached-list, image viewer and custom popups,
// shown as plain dialogs that call back with the choice made.
package com.lxj.xpopup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnSelectListener
import com.lxj.xpopup.interfaces.XPopupImageLoader

class XPopup {

    class Builder(private val context: Context) {
        private var dismissOnTouchOutside = true
        private var dismissOnBackPressed = true
        private var atView: View? = null
        private var offsetX = 0

        fun dismissOnTouchOutside(dismiss: Boolean) = apply { dismissOnTouchOutside = dismiss }
        fun dismissOnBackPressed(dismiss: Boolean) = apply { dismissOnBackPressed = dismiss }
        fun atView(view: View) = apply { atView = view }
        fun offsetX(offset: Int) = apply { offsetX = offset }

        fun asCustom(popup: BasePopupView): BasePopupView = popup.also {
            it.dismissOnTouchOutside = dismissOnTouchOutside
            it.dismissOnBackPressed = dismissOnBackPressed
        }

        fun asConfirm(
            title: CharSequence?, content: CharSequence?, cancelText: CharSequence?, confirmText: CharSequence?,
            confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?, isHideCancel: Boolean
        ): BasePopupView {
            val cancel: () -> Unit = { cancelListener?.onCancel() }
            val confirm: () -> Unit = { confirmListener?.onConfirm() }
            return asCustom(ListPopup(context, title, listOf(content ?: ""), null, Gravity.CENTER).apply {
                buttons = if (isHideCancel) listOf((confirmText ?: "确定") to confirm)
                else listOf((cancelText ?: "取消") to cancel, (confirmText ?: "确定") to confirm)
            })
        }

        fun asCenterList(title: CharSequence?, data: Array<String>, listener: OnSelectListener): BasePopupView =
            asCustom(ListPopup(context, title, data.toList(), listener, Gravity.CENTER))

        fun asBottomList(title: CharSequence?, data: Array<String>, listener: OnSelectListener): BasePopupView =
            asCustom(ListPopup(context, title, data.toList(), listener, Gravity.BOTTOM))

        fun asAttachList(data: Array<String>, iconIds: IntArray?, listener: OnSelectListener): BasePopupView =
            asCustom(ListPopup(context, null, data.toList(), listener, Gravity.TOP or Gravity.START).apply {
                anchor = atView
                anchorOffsetX = offsetX
                icons = iconIds
            })

        /**
         * srcView is ignored, so the viewer opens without the library's zoom from the source
         * image, and the image cannot be pinch-zoomed.
         */
        fun asImageViewer(srcView: ImageView, url: Any?, imageLoader: XPopupImageLoader): BasePopupView =
            asCustom(ImageViewerPopup(context, url, Color.TRANSPARENT, imageLoader))

        /**
         * Only placeholderColor and the loader are used. isInfinite, srcView, the stroke colour,
         * the radius and isShowSaveButton are ignored, so no save button appears.
         */
        fun asImageViewer(
            srcView: ImageView?, url: Any?, isInfinite: Boolean, placeholderColor: Int, placeholderStrokeColor: Int,
            placeholderRadius: Int, isShowSaveButton: Boolean, imageLoader: XPopupImageLoader
        ): BasePopupView = asCustom(ImageViewerPopup(context, url, placeholderColor, imageLoader))
    }

    // A title, lines of text (items to choose when a listener is given) and buttons, placed by gravity.
    private class ListPopup(
        context: Context, val title: CharSequence?, val items: List<CharSequence>,
        val listener: OnSelectListener?, val gravity: Int
    ) : BasePopupView(context) {
        var buttons: List<Pair<CharSequence, () -> Unit>> = emptyList()
        var anchor: View? = null
        var anchorOffsetX = 0
        var icons: IntArray? = null

        override fun onCreate() {
            val pad = (16 * resources.displayMetrics.density).toInt()
            val column = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.WHITE)
                setPadding(pad, pad / 2, pad, pad / 2)
            }
            title?.let { column.addView(text(it, pad).apply { textSize = 17f }) }
            items.forEachIndexed { i, item ->
                column.addView(text(item, pad).apply {
                    icons?.getOrNull(i)?.let { setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0) }
                    listener?.let { l -> setOnClickListener { dismiss(); l.onSelect(i, item.toString()) } }
                })
            }
            if (buttons.isNotEmpty()) column.addView(LinearLayout(context).apply {
                gravity = Gravity.END
                buttons.forEach { (label, action) ->
                    addView(text(label, pad).apply {
                        setTextColor(Color.rgb(0x34, 0x73, 0xE0))
                        setOnClickListener { dismiss(); action() }
                    })
                }
            })
            addView(column)
        }

        private fun text(value: CharSequence, pad: Int) = TextView(context).apply {
            text = value
            setTextColor(Color.DKGRAY)
            setPadding(pad / 2, pad / 2, pad / 2, pad / 2)
        }

        override fun placeWindow(dialog: Dialog) {
            val window = dialog.window ?: return
            window.setGravity(gravity)
            // An anchored list always opens just below the anchor's bottom edge, shifted by
            // anchorOffsetX. The library's attached popup instead opens above or below, depending
            // on the room on screen.
            anchor?.let {
                val location = IntArray(2)
                it.getLocationOnScreen(location)
                window.attributes = window.attributes.apply {
                    x = location[0] + anchorOffsetX
                    y = location[1] + it.height
                }
            }
        }
    }

    // The image at url over the whole screen; a tap closes it.
    private class ImageViewerPopup(
        context: Context, val url: Any?, val placeholderColor: Int, val loader: XPopupImageLoader
    ) : BasePopupView(context) {
        override fun getPopupWidth() = resources.displayMetrics.widthPixels

        override fun getPopupHeight() = resources.displayMetrics.heightPixels

        override fun onCreate() {
            setBackgroundColor(Color.BLACK)
            val image = ImageView(context).apply { setImageDrawable(ColorDrawable(placeholderColor)) }
            addView(image, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            url?.let { loader.loadImage(0, it, image) }
            setOnClickListener { dismiss() }
        }
    }
}
