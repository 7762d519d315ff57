/*
 * Assembles a URL string from a base, appended path segments and a query of key=value pairs. Path
 * parts go into baseUrl and query pairs into a query buffer created lazily; toString joins the two
 * with "?" only when the query is non-empty.
 */
package api;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.UrlCoderUtils;

public class UrlBuilder {

    StringBuilder baseUrl;

    StringBuilder query;

    public UrlBuilder(String initial) {
        baseUrl = new StringBuilder(initial == null ? "" : initial);
    }

    public UrlBuilder appendLong(@NonNull String key, @Nullable Long value) {
        return appendLong(key, value, false);
    }

    public UrlBuilder appendEncodedLong(@NonNull String key, @Nullable Long value) {
        if (value == null) {
            return this;
        }
        // The long is formatted by DateUtils2.formatIsoTime and then encoded like any other string
        // value.
        return appendString(key, DateUtils2.formatIsoTime(value));
    }

    public UrlBuilder appendPathLong(@Nullable Long value) {
        if (value == null) {
            return this;
        }
        this.baseUrl.append("/").append(value);
        return this;
    }

    public UrlBuilder appendLong(@NonNull String key, @Nullable Long value, boolean emitNull) {
        if (value == null && !emitNull) {
            return this;
        }
        // Long values are appended as they are, without URL encoding; a null value with emitNull
        // appears as key=null.
        ensureSeparator();
        this.query.append(key).append("=").append(value);
        return this;
    }

    /**
     * Creates the query buffer on first use and puts "&" before every pair but the first.
     */
    private void ensureSeparator() {
        if (this.query == null) {
            this.query = new StringBuilder();
        }
        if (this.query.length() > 0) {
            this.query.append("&");
        }
    }

    public UrlBuilder appendObject(@NonNull String key, @Nullable Object object) {
        return appendString(key, (object == null) ? null : object.toString());
    }

    public UrlBuilder appendString(@NonNull String key, @Nullable String value) {
        return appendString(key, value, false);
    }

    public UrlBuilder appendString(@NonNull String key, @Nullable String value, boolean emitNull) {
        if (value == null && !emitNull) {
            return this;
        }
        ensureSeparator();
        this.query.append(key).append("=");
        if (value == null) {
            this.query.append("null");
        } else {
            // String values go through UrlCoderUtils.encodeUrl, while keys and path segments are
            // appended unencoded.
            this.query.append(UrlCoderUtils.encodeUrl(value));
        }
        return this;
    }

    public UrlBuilder appendBoolean(@NonNull String key, @Nullable Boolean boolValue) {
        return appendString(key, (boolValue == null) ? null : (boolValue ? "true" : "false"));
    }

    public UrlBuilder appendPath(@Nullable String path) {
        // Null or empty paths are skipped, so no empty segment such as "//" is produced.
        if (!TextUtils.isEmpty(path)) {
            this.baseUrl.append("/").append(path);
        }
        return this;
    }

    @Override
    public String toString() {
        // Example: base "/api", then appendPath("users"), appendPathLong(5L), appendLong("a", 1L)
        // and appendString("b", null, true) gives "/api/users/5?a=1&b=null".
        if (this.query != null && this.query.length() != 0) {
            // build a copy so repeated calls don't append the query again
            return new StringBuilder(baseUrl).append("?").append(query).toString();
        }
        return baseUrl.toString();
    }

}
