// Stand-in for Toasty (es.dmoral.toasty): info, success, warning and error toasts with the given text.
package es.dmoral.toasty

import android.content.Context
import android.widget.Toast

/**
 * Every overload returns a plain Toast.makeText toast and ignores withIcon, unlike Toasty, which
 * gives each kind its own colour and can add an icon.
 */
object Toasty {
    @JvmStatic
    fun info(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        Toast.makeText(context, message, duration)

    @JvmStatic
    fun info(context: Context, message: Int, duration: Int, withIcon: Boolean) =
        info(context, context.getString(message), duration, withIcon)

    @JvmStatic
    fun success(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        Toast.makeText(context, message, duration)

    @JvmStatic
    fun success(context: Context, message: Int, duration: Int, withIcon: Boolean) =
        success(context, context.getString(message), duration, withIcon)

    @JvmStatic
    fun warning(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        Toast.makeText(context, message, duration)

    @JvmStatic
    fun warning(context: Context, message: Int, duration: Int, withIcon: Boolean) =
        warning(context, context.getString(message), duration, withIcon)

    @JvmStatic
    fun error(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        Toast.makeText(context, message, duration)

    @JvmStatic
    fun error(context: Context, message: Int, duration: Int, withIcon: Boolean) =
        error(context, context.getString(message), duration, withIcon)
}
