/*
 * Immutable pairing of a display name with a Uri, compared by value.
 */
package com.ellerio.quan.data;

import android.net.Uri;

import java.util.Objects;

public class CoverBackground {
    private String mName;
    private Uri mUri;

    public CoverBackground(String name, Uri uri) {
        this.mName = name;
        this.mUri = uri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CoverBackground that = (CoverBackground) o;

        // Both fields are compared null-safely through Objects.equals, so two instances with null
        // names and equal Uris are equal.
        if (!Objects.equals(mName, that.mName)) {
            return false;
        }
        return Objects.equals(mUri, that.mUri);
    }

    @Override
    public int hashCode() {
        // Computes 31 * nameHash + uriHash, with null counting as 0, so equal instances always get
        // equal hashes.
        int result = mName != null ? mName.hashCode() : 0;
        result = 31 * result + (mUri != null ? mUri.hashCode() : 0);
        return result;
    }

    public String getName() {
        return mName;
    }

    public Uri getUri() {
        return mUri;
    }

    @Override
    public String toString() {
        return "CoverBackground(mName=" + getName()
                + ", mUri=" + getUri()
                + ")";
    }
}
