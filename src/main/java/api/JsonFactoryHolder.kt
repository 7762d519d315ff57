/*
 * Creates one shared Jackson JsonFactory the first time this object is accessed.
 */
package api

import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.core.JsonFactory
import com.ellerio.quan.utils.JsonMapperHolder

@StabilityInferred(parameters = 0)
object JsonFactoryHolder {
    val jsonFactory: JsonFactory

    init {
        jsonFactory = JsonFactory()
        // The codec lets parsers made by this factory bind JSON to objects.
        jsonFactory.codec = JsonMapperHolder.getObjectMapper()
    }
}
