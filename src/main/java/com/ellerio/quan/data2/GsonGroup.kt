/*
 * Gson model of a group, holding its owner, descriptive text, statistics, free-or-pay type and
 * number. Instances are Serializable so they can be passed as a whole. isPayTypeGroup reads only
 * the parsed type field.
 */
package com.ellerio.quan.data2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GsonGroup : Serializable {

    /**
     * Gson picks the constant by its SerializedName. strValue keeps the same wire string for code
     * that needs it as text.
     */
    enum class Type(val strValue: String) {
        @SerializedName("free")
        FREE("free"),

        @SerializedName("pay")
        PAY("pay")
    }

    @SerializedName("group_id")
    var groupId: Long = 0

    @SerializedName("owner")
    var owner: Member? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("background_url")
    var backgroundUrl: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("statistics")
    var statistics: Statistics? = null

    @SerializedName("type")
    var type: Type? = null

    @SerializedName("number")
    var number: Long = 0

    /**
     * The field is nullable, so an explicit JSON null overrides the false default.
     */
    @SerializedName("trialed")
    var trialed: Boolean? = false

    /**
     * A missing or unknown type gives false, so only an explicit "pay" counts as paid.
     */
    fun isPayTypeGroup() = type == Type.PAY

}
