/*
 * Serializable holder whose single Gson-mapped field carries the Achievement.Members statistics.
 */
package com.ellerio.quan.data2

import com.ellerio.quan.data2.Achievement.Members
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Statistics : Serializable {

    @SerializedName("members")
    var members: Members? = null
}
