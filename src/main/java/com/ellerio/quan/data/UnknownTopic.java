/*
 * Topic variant that Topic.Builder.build() creates when the type is none of talk, q_and_a, task or
 * solution. It has no content, so its content methods return false or null, its owner is
 * FakedObjects.MEMBER, and both of its labels are the same resource string.
 */
package com.ellerio.quan.data;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.StringResUtils;

import java.util.List;

import app.checkin3.DraftTopicType;

// 未知话题
public class UnknownTopic extends Topic {
    /**
     * Shared by every instance and by both getDigestText and getStickText; it is loaded from the
     * string resource on first use and reused after that.
     */
    private static String sText;

    protected UnknownTopic(Topic.Builder builder) {
        super(DraftTopicType.unknown, builder);
    }

    @Override
    public String getDigestText() {
        if (sText == null) {
            sText = StringResUtils.getString(R.string.unknown_topic);
        }
        return sText;
    }

    @Override
    public String getStickText() {
        if (sText == null) {
            sText = StringResUtils.getString(R.string.unknown_topic);
        }
        return sText;
    }

    @Override
    public Member getOwner() {
        return FakedObjects.MEMBER;
    }

    @Override
    public String getContentText() {
        return null;
    }

    @Override
    public boolean includeImages() {
        return false;
    }

    @Override
    public List<Image> getContentImages() {
        // Returns null rather than an empty list, so callers must check includeImages() or test
        // for null before iterating; getContentFiles behaves the same way.
        return null;
    }

    @Override
    public boolean includeFiles() {
        return false;
    }

    @Override
    public List<File> getContentFiles() {
        return null;
    }

    @Override
    public boolean includeVideos() {
        return false;
    }

    @Override
    public RemoteVideo getVideo() {
        return null;
    }

    @Override
    public String toString() {
        return "UnknownTopic()";
    }

    public static class UnknownTopicBuilder extends Topic.Builder {
        public static UnknownTopic build(Topic.Builder parent) {
            return new UnknownTopic(parent);
        }
    }
}
