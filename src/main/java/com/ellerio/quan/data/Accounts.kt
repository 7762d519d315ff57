/*
 * Serializable account data with an optional mailbox, WeChat and phone part. The phone getters
 * turn a missing phone or field into an empty string. getObscurePhone combines both phone fields
 * into a display string.
 */
package com.ellerio.quan.data

import java.io.Serializable

data class Accounts(
    var mailbox: String? = null,
    var wechat: Wechat? = null,
    var phone: Phone? = null
) : Serializable {

    fun getPhoneNumber(): String {
        return if (phone == null) "" else phone!!.phoneNumber ?: ""
    }

    fun getPhoneCountryCode(): String {
        return if (phone == null) "" else phone!!.countryCode ?: ""
    }

    /**
     * For example, number 13812345678 with code 86 gives 138****5678, because 86 becomes +86 and
     * is then dropped. With code 1 it gives +1138****5678. Numbers not 11 characters long are
     * shown in full.
     */
    fun getObscurePhone(): String {
        var phoneNumber = getPhoneNumber()
        if (phoneNumber.length == 11) {
            phoneNumber = phoneNumber.substring(0, 3) +
                    "****" +
                    phoneNumber.substring(7, 11)
        }

        var ccc = getPhoneCountryCode()
        if (ccc.isNotEmpty() && !ccc.startsWith("+")) {
            ccc = "+$ccc"
        }

        if (ccc == "+86") {
            ccc = ""
        }

        return "$ccc$phoneNumber"
    }

    data class Wechat(
        var name: String? = null,
        var avatarUrl: String? = null
    ) : Serializable {}

    data class Phone(
        var countryCode: String? = null,
        var phoneNumber: String? = null,
    ) : Serializable {}

}
