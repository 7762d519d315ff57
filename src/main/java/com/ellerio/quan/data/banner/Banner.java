/*
 * Turns a loosely filled Banner.Builder into one of three banner kinds: one pointing at a topic,
 * one at a group, or one at a link URL. build() first runs correct(), which requires an image URL
 * and, if no type was set, infers one from whichever target field is present. It then hands the
 * same builder to the matching subclass's static factory, which checks that subclass's own target
 * field. Any failed check yields null instead of an exception, so callers must null-check the
 * result.
 */
package com.ellerio.quan.data.banner;

public abstract class Banner {
    public static final String TOPIC = "topic";
    public static final String GROUP = "group";
    public static final String LINK = "link";

    private String mImageUrl;
    private String mType;

    protected Banner(String imageUrl, String type) {
        mImageUrl = imageUrl;
        mType = type;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getType() {
        return mType;
    }

    public static class Builder {
        protected String mImageUrl;
        protected String mType;
        protected Long mTopicId;
        protected Long mGroupId;
        protected String mUrl;

        public void setImageUrl(String imageUrl){
            mImageUrl = imageUrl;
        }

        public void setType(String type) {
            mType = type;
        }

        public void setTopicId(Long topicId) {
            mTopicId = topicId;
        }

        public void setGroupId(Long groupId) {
            mGroupId = groupId;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        /**
         * Can change mType as a side effect, so a second build() on the same builder sees the
         * inferred type. When inferring, group wins over topic and topic over link. For example,
         * with both mTopicId and mUrl set and no type, the type becomes "topic". An explicit type
         * is never checked against the targets: type "link" with only mTopicId set passes here,
         * but LinkBanner's factory then returns null.
         */
        private boolean correct() {
            if (mImageUrl == null) {
                return false;
            }
            if (mType == null) {
                if (mGroupId != null) {
                    mType = "group";
                } else if (mTopicId != null) {
                    mType = "topic";
                } else if (mUrl != null) {
                    mType = "link";
                } else {
                    return false;
                }
            }
            return true;
        }

        public Banner build() {
            if (!correct()) {
                return null;
            }
            switch (mType) {
                case TOPIC:
                    return TopicBanner.Builder.buildTopicBanner(this);
                case GROUP:
                    return GroupBanner.Builder.buildGroupBanner(this);
                case LINK:
                    return LinkBanner.Builder.buildLinkBanner(this);
            }
            // Reached only when an explicit type matches none of the three constants.
            return null;
        }
    }
}
