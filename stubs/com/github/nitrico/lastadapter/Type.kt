// Stand-in for LastAdapter's AbsType and Type (com.github.nitrico.lastadapter): an item layout with its bind and click callbacks.
package com.github.nitrico.lastadapter

import androidx.databinding.ViewDataBinding

abstract class AbsType<B : ViewDataBinding>(val layout: Int) {
    internal var onBind: ((Holder<B>) -> Unit)? = null
    internal var onClick: ((Holder<B>) -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    internal fun bind(holder: Holder<*>) { onBind?.invoke(holder as Holder<B>) }

    @Suppress("UNCHECKED_CAST")
    internal fun click(holder: Holder<*>) { onClick?.invoke(holder as Holder<B>) }
}

open class Type<B : ViewDataBinding>(layout: Int) : AbsType<B>(layout) {
    fun onBind(f: (Holder<B>) -> Unit): Type<B> = apply { onBind = f }
    fun onClick(f: (Holder<B>) -> Unit): Type<B> = apply { onClick = f }
}
