/*
 * Builds one Gson configured for the app's JSON and shares it through a singleton. The companion's
 * init block registers a field-exclusion strategy and all type adapters once, when the class is
 * first initialized, and callers then read the result through the static gson or getGson(). Uri
 * values travel as plain strings, and the other registered types use their own adapters.
 */
package com.ellerio.quan.network.apireq

import android.net.Uri
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.ellerio.quan.data.User
import com.ellerio.quan.data2.Achievement
import com.ellerio.quan.data2.InAppNotification
import com.ellerio.quan.data2.Member
import com.ellerio.quan.data2.UTCTime
import com.ellerio.quan.data2.sky.Status
import com.ellerio.quan.draft2.Draft
import com.ellerio.quan.draft2.TopicType2
import com.ellerio.quan.network.apireq.request.GetSelfAchievementsSummariesRequest
import com.ellerio.quan.network.okhttp.ws.WSResp

class GsonParser private constructor() {

    companion object {
        @JvmField
        val instance = GsonParser()

        val gson: Gson

        init {
            val builder = GsonBuilder()
            // Registering the same strategy for writing and for reading makes exclusion apply both
            // ways; dropping either call would let ExcludeFromJson fields through in that
            // direction.
            builder.addSerializationExclusionStrategy(SkipAnnotatedFieldStrategy())
            builder.addDeserializationExclusionStrategy(SkipAnnotatedFieldStrategy())
            // Each registration applies to that exact class only, not to its subclasses.
            builder.registerTypeAdapter(Uri::class.java, UriGsonTypeAdapter())
            builder.registerTypeAdapter(UTCTime::class.java, UTCTime.GsonTypeAdapter())
            builder.registerTypeAdapter(
                Achievement.Type::class.java,
                Achievement.Type.GsonTypeAdapter()
            )
            builder.registerTypeAdapter(
                Achievement.TemplateType::class.java,
                Achievement.TemplateType.GsonTypeAdapter()
            )
            builder.registerTypeAdapter(Member.Status::class.java, Member.Status.GsonTypeAdapter())
            builder.registerTypeAdapter(
                GetSelfAchievementsSummariesRequest.SummarieType::class.java,
                GetSelfAchievementsSummariesRequest.SummarieType.GsonTypeAdapter()
            )
            builder.registerTypeAdapter(TopicType2::class.java, TopicType2.GsonTypeAdapter())
            builder.registerTypeAdapter(
                Draft.StatusType::class.java,
                Draft.StatusType.GsonTypeAdapter()
            )
            builder.registerTypeAdapter(
                WSResp.CommandAction::class.java,
                WSResp.CommandAction.GsonTypeAdapter()
            )
            builder.registerTypeAdapter(
                Status::class.java,
                Status.GsonTypeAdapter()
            )

            builder.registerTypeAdapter(
                User.UserStatus::class.java,
                User.UserStatus.GsonTypeAdapter()
            )

            builder.registerTypeAdapter(
                InAppNotification.Type::class.java,
                InAppNotification.Type.GsonTypeAdapter()
            )

            builder.registerTypeAdapter(
                InAppNotification.Priority::class.java,
                InAppNotification.Priority.GsonTypeAdapter()
            )

            // After create() the Gson takes no more adapters, so a new type must be registered
            // before this call.
            gson = builder.create()
        }
    }

    fun getGson(): Gson {
        return gson
    }

    /**
     * Maps a Uri to and from its string form, with JSON null standing for a null Uri.
     */
    private class UriGsonTypeAdapter : TypeAdapter<Uri>() {
        override fun write(writer: JsonWriter, value: Uri?) {
            // A null value passes a null String, which JsonWriter writes as a JSON null literal.
            writer.value(value?.toString())
        }

        override fun read(reader: JsonReader): Uri? {
            // The null token must be consumed explicitly, otherwise the reader stays on it and the
            // next read fails.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            return Uri.parse(reader.nextString())
        }

    }

    /**
     * RUNTIME retention is needed because the exclusion strategy looks the annotation up by
     * reflection while Gson runs.
     */
    @Target(AnnotationTarget.FIELD)
    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class ExcludeFromJson

    private class SkipAnnotatedFieldStrategy : ExclusionStrategy {

        /**
         * No whole class is skipped; exclusion works per field only.
         */
        override fun shouldSkipClass(clazz: Class<*>?) = false

        override fun shouldSkipField(f: FieldAttributes?): Boolean {
            // A null attribute or an unannotated field yields false, so that field is kept.
            return f?.getAnnotation(ExcludeFromJson::class.java) != null
        }
    }
}
