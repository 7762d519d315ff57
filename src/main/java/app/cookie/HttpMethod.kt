package app.cookie

/**
 * HTTP methods the request layer sends; strValue is the method name on the wire.
 */
enum class HttpMethod(val strValue: String) {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    DELETE("DELETE"),
    PATCH("PATCH");

    override fun toString(): String {
        return strValue
    }

    companion object {
        /**
         * Whether a request of this method may carry a body (and so a Content-Type).
         */
        @JvmStatic
        fun hasRequestBody(method: String?): Boolean {
            return method == POST.strValue || method == PUT.strValue ||
                method == PATCH.strValue || method == DELETE.strValue
        }
    }
}
