/*
 * Works out once, when the object is first used, which distribution channel the build belongs to.
 * It reads the ZSXQ_CHANNEL application meta-data entry and matches it against the Channel values.
 * An exception during the lookup is printed and leaves the channel at DEFAULT, as an unmatched or
 * absent value does. The two boolean getters only compare against that cached result.
 */
package com.ellerio.quan.utils

import com.ellerio.quan.App

object AppChannel {
    public val channel: AppChannel.Channel

    init {
        this.channel = try {
            val context = App.getAppContext()
            // 128 = PackageManager.GET_META_DATA
            val applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128)
            // If the application has no meta-data bundle, the call on it throws and the catch
            // below picks DEFAULT; a missing key gives null, which matches no channel.
            AppChannel.Channel.fromStrValue(applicationInfo.metaData.getString("ZSXQ_CHANNEL"))
                ?: AppChannel.Channel.DEFAULT
        } catch (e: Exception) {
            e.printStackTrace()
            AppChannel.Channel.DEFAULT
        }
    }


    public val isGoogleChannel: Boolean
        public get() {
            return this.channel == AppChannel.Channel.GOOGLE
        }


    public val isInnerTestChannel: Boolean
        public get() {
            return this.channel == AppChannel.Channel.INNER_TEST
        }


    public enum class Channel(strValue: String) {
        DEFAULT("ellerio"),
        GOOGLE("google"),
        INNER_TEST("inner_test");

        val strValue: String

        init {
            this.strValue = strValue
        }

        override fun toString(): String {
            return this.strValue
        }


        public companion object {
            /**
             * Compares ignoring case, so Google matches GOOGLE; null or an unknown value returns
             * null rather than throwing.
             */
            public fun fromStrValue(strValue: String?): AppChannel.Channel? {
                for (channel in AppChannel.Channel.values()) {
                    if (channel.strValue.equals(strValue, true)) {
                        return channel
                    }
                }
                return null
            }
        }
    }
}
