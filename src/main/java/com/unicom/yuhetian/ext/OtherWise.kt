/*
 * Single shared failure value; being BooleanExt<Nothing>, it fits any BooleanExt<T>.
 */
package com.unicom.yuhetian.ext

object OtherWise : BooleanExt<Nothing>()
