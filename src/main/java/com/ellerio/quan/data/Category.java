/*
 * Immutable, serializable category holding an id and a title, made through its Builder, whose
 * build returns null unless the id is set and the title is non-empty.
 */
package com.ellerio.quan.data;

import android.text.TextUtils;

import com.ellerio.quan.data.identifier.IdentifiableObject;

public class Category extends IdentifiableObject implements java.io.Serializable {

    private Long mId;
    private String mTitle;

    private Category(Long id, String title) {
        mId = id;
        mTitle = title;
    }

    public static class Builder {

        private Long mId;
        private String mTitle;

        public Builder setId(Long id) {
            this.mId = id;
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Category build() {
            if (!correct()) {
                return null;
            }
            return new Category(mId, mTitle);
        }

        private boolean correct() {
            // TextUtils.isEmpty treats null and "" alike, so both setTitle(null) and setTitle("")
            // make build return null.
            return mId != null && !TextUtils.isEmpty(mTitle);
        }
    }

    @Override
    public Long getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        return "Category(mId=" + getId()
                + ", mTitle=" + getTitle()
                + ")";
    }
}
