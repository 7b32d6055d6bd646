/*
 * Generates random alphanumeric strings from SecureRandom, such as a 16-character nonce.
 */
package com.evrotia.qimiao.util

import java.security.SecureRandom

object SignUtil {
    const val appSecureKey = "YOUR_APP_SECURE_KEY"

    fun nonce(): String {
        return random(16)
    }

    fun random(length: Int): String {
        val str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val random = SecureRandom()
        val sb = StringBuilder()
       for (i in 0 until length) {
            // nextInt(62) gives an index from 0 to 61, one for each character of str, so every
            // character is equally likely.
            val number: Int = random.nextInt(62)
            sb.append(str.get(number))
        }
        return sb.toString()
    }
}
