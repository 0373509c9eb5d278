package com.unicom.yuhetian.ui.others.frags.tfrag

/**
 * Each call returns a new, empty StringBuilder; none is shared.
 */
internal object SbFactory : () -> StringBuilder {
    override fun invoke() = StringBuilder()
}
