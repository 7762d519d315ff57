/*
 * Fetches the groups a user has created with a GET request and exposes them as a list of Group
 * objects that can also be passed through an Android Parcel. UserGroupsBuilder carries the user id
 * and the listener, and createRequest hands it to the private constructor, which builds the path
 * from the companion before the request exists. readRespData yields the parsed RespData or an
 * empty one. Group, Statistics and Members nest in that order. Each one writes its child with
 * writeParcelable and reads it back with readParcelable, so their parcel layouts must change
 * together.
 */
package com.ellerio.quan.network.apireq.request

import android.os.Parcel
import android.os.Parcelable
import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import api.UrlBuilder
import com.google.gson.annotations.SerializedName
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

class GetUserCreatedGroupsRequest private constructor(
        private val builder: UserGroupsBuilder,
        listener: RequestListener<*>
) : ApiRequest<GetUserCreatedGroupsRequest.RespData>(
        HttpMethod.GET, UserGroupsUrlFactory.buildPath(builder), listener) {

    override fun getReqName() = "GetUserCreatedGroupsRequest"


    override fun readRespData(parser: ResponseJsonParser): RespData {
        parser.beginObject()
        // Every value is passed over with skipValue until isObjectEnd is true; the groups list
        // comes only from parseResponse afterwards.
        while (!parser.isObjectEnd) {
            parser.skipValue()
        }
        parser.endObject()

        val response = parser.parseResponse(Resp::class.java)!!
        // A Resp whose respData is null gives RespData() with groups left null, so callers must
        // handle a null list as well as an empty one.
        return response.respData ?: createEmptyData()
    }


    override fun createEmptyData(): RespData {
        return RespData()
    }


    abstract class UserGroupsListener : RequestListener<RespData>()


    class UserGroupsBuilder(val userId: Long, listener: UserGroupsListener
    ) : RequestBuilder<GetUserCreatedGroupsRequest>(listener) {

        override fun createRequest(): GetUserCreatedGroupsRequest {
            return GetUserCreatedGroupsRequest(this, listener)
        }
    }


    companion object UserGroupsUrlFactory {

        private fun buildPath(builder: UserGroupsBuilder): String {
            val uri = UrlBuilder(ApiConfig.baseUrl).apply {
                appendPath("users")
                // For userId 7, the appended segments are users, 7, created_groups.
                appendPathLong(builder.userId)
                appendPath("created_groups")
            }
            return uri.toString()
        }
    }


    class Resp : ApiResponse<RespData>()


    data class RespData internal constructor(
            @SerializedName("groups")
            val groups: ArrayList<Group>? = null
    ) : FlagHolder()


    /**
     * Gson fills the fields from JSON. The Parcel constructor must read in exactly the order
     * writeToParcel writes: one long, four strings, then the statistics.
     */
    class Group() : Parcelable {

        @SerializedName("group_id")
        var groupId: Long = 0

        @SerializedName("name")
        var name: String? = null

        @SerializedName("description")
        var description: String? = null

        @SerializedName("background_url")
        var backgroundUrl: String? = null

        /**
         * Private but still parcelled: writeToParcel and the Parcel constructor both carry it as
         * the fourth string, so a Group keeps its type across a parcel round trip.
         */
        @SerializedName("type")
        private var type: String? = null

        @SerializedName("statistics")
        var statistics: Statistics? = null

        constructor(parcel: Parcel) : this() {
            groupId = parcel.readLong()
            name = parcel.readString()
            description = parcel.readString()
            backgroundUrl = parcel.readString()
            type = parcel.readString()
            // Uses the Statistics class loader so that readParcelable can locate that class and
            // its CREATOR; a null statistics written by writeParcelable comes back as null.
            statistics = parcel.readParcelable(Statistics::class.java.classLoader)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(groupId)
            parcel.writeString(name)
            parcel.writeString(description)
            parcel.writeString(backgroundUrl)
            parcel.writeString(type)
            parcel.writeParcelable(statistics, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR = GroupCreator()
        }


        class GroupCreator : Parcelable.Creator<Group> {

            override fun createFromParcel(parcel: Parcel): Group {
                return Group(parcel)
            }

            override fun newArray(size: Int): Array<Group?> {
                // Only allocates the array; every slot starts as null.
                return arrayOfNulls(size)
            }
        }
    }


    class Members() : Parcelable {

        @SerializedName("count")
        var count: Int = 0

        constructor(parcel: Parcel) : this() {
            // Must stay a single readInt to match the single writeInt in writeToParcel.
            count = parcel.readInt()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(count)
        }

        companion object {

            @JvmField
            val CREATOR = MembersCreator()
        }


        class MembersCreator : Parcelable.Creator<Members> {

            override fun createFromParcel(parcel: Parcel): Members {
                return Members(parcel)
            }

            override fun newArray(size: Int): Array<Members?> {
                return arrayOfNulls(size)
            }
        }
    }


    class Statistics() : Parcelable {

        @SerializedName("members")
        var members: Members? = null

        constructor(parcel: Parcel) : this() {
            // Reads with the Members class loader, mirroring the writeParcelable call below; a
            // null members field round-trips as null.
            members = parcel.readParcelable(Members::class.java.classLoader)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(members, flags)
        }

        companion object {

            @JvmField
            val CREATOR = StatisticsCreator()
        }


        class StatisticsCreator : Parcelable.Creator<Statistics> {

            override fun createFromParcel(parcel: Parcel): Statistics {
                return Statistics(parcel)
            }

            override fun newArray(size: Int): Array<Statistics?> {
                return arrayOfNulls(size)
            }
        }
    }

}
