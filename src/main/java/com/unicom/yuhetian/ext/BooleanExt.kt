/*
 * Sealed base whose covariant T lets OtherWise stand in for any result type.
 */
package com.unicom.yuhetian.ext

sealed class BooleanExt<out T>
