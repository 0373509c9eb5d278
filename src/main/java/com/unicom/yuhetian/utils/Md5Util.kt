/*
 * Hashes the string's bytes in the platform default charset with MD5 and returns the digest as 32
 * lowercase hex characters.
 */
package com.unicom.yuhetian.utils

import java.security.MessageDigest

object Md5Util {
    //32位小写MD5
    fun md5(str: String): String =
        MessageDigest.getInstance("MD5").digest(str.toByteArray()).joinToString("") { "%02x".format(it) }
}
