/*
 * Carries the yes or no block's result for otherwise to return.
 */
package com.unicom.yuhetian.ext

class Success<out T>(val data: T) : BooleanExt<T>()
