/*
 * Boolean infix chains that work as an if/else expression: yes runs its block only on true, no
 * runs its block only on false.
 */
package com.unicom.yuhetian.ext

//sealed 类 BooleanExt<out T> 有两个实现：Success 和 OtherWise 对象
inline infix fun <T> Boolean.yes(block: () -> T): BooleanExt<T> {
    return when {
        this -> Success(block())
        else -> OtherWise
    }
}

inline infix fun <T> Boolean.no(block: () -> T): BooleanExt<T> {
    return when {
        this -> OtherWise
        else -> Success(block())
    }
}

/**
 * Success returns the stored value; for OtherWise the fallback runs, so (x > 0) yes { 1 }
 * otherwise { 2 } gives 2 when x is 0.
 */
inline infix fun <T> BooleanExt<T>.otherwise(block: () -> T): T {
    return when (this) {
        is Success -> data
        is OtherWise -> block()
    }
}
