/*
 * Models an examination entry that ties an invitee user to a group, with a creation time, an
 * optional message, pay amount and image, and an id exposed to IdentifiableObject through getId.
 * Instances come only from Builder.build(), which runs correct() to reject entries missing an id,
 * invitee, group or creation time, logging which were missing and returning null. The private
 * constructor copies the Builder's fields through its static extract methods. The image is the
 * only field that can change after building.
 */
package com.ellerio.quan.data;

import android.util.Log;

import com.ellerio.quan.data.identifier.IdentifiableObject;

public class Examination extends IdentifiableObject {
    /**
     * Public status codes numbered 0 to 4; this class declares them but stores no status of its
     * own.
     */
    public static final int STATUS_HAD_HANDLE = 3;
    public static final int STATUS_IGNORE = 2;
    public static final int STATUS_PASSED = 1;
    public static final int STATUS_UNDO = 4;
    public static final int STATUS_UNKNOWN = 0;
    private static final String TAG = "Examination";
    private Long mId;
    private User mInvitee;
    private Group mGroup;
    private long mCreateTime;
    private String mMessage;
    private Long mPayAmount;
    private Image mImage;
    
    /**
     * Unboxes the creation time into a long, relying on build() running correct() first, since
     * correct() rejects a null time; pay amount and image stay nullable.
     */
    private Examination(Builder builder) {
        mId = Builder.extractId(builder);
        mInvitee = Builder.extractInvitee(builder);
        mGroup = Builder.extractGroup(builder);
        mCreateTime = Builder.extractCreateTime(builder);
        mMessage = Builder.extractMessage(builder);
        mPayAmount = Builder.extractPayAmount(builder);
        mImage = Builder.extractImage(builder);
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public Group getGroup() {
        return mGroup;
    }

    @Override
    public Long getId() {
        return mId;
    }

    public Image getImage() {
        return mImage;
    }

    public User getInvitee() {
        return mInvitee;
    }

    public String getMessage() {
        return mMessage;
    }

    public Long getPayAmount() {
        return mPayAmount;
    }

    /**
     * The only mutator, so apart from the image an Examination is fixed once built.
     */
    public void setImage(Image image) {
        mImage = image;
    }

    public static class Builder {
        private Long mId;
        private User mInvitee;
        private Group mGroup;
        private Long mCreateTime;
        private String mMessage;
        private Long mPayAmount;
        private Image mImage;

        static Long extractCreateTime(Builder builder) {
            return builder.mCreateTime;
        }

        static Group extractGroup(Builder builder) {
            return builder.mGroup;
        }

        static Long extractId(Builder builder) {
            return builder.mId;
        }

        static Image extractImage(Builder builder) {
            return builder.mImage;
        }

        static User extractInvitee(Builder builder) {
            return builder.mInvitee;
        }

        static String extractMessage(Builder builder) {
            return builder.mMessage;
        }

        static Long extractPayAmount(Builder builder) {
            return builder.mPayAmount;
        }

        public void setCreateTime(Long createTime) {
            mCreateTime = createTime;
        }

        public void setGroup(Group group) {
            mGroup = group;
        }

        public void setId(Long id) {
            mId = id;
        }

        public void setImage(Image image) {
            mImage = image;
        }

        public void setInvitee(User invitee) {
            mInvitee = invitee;
        }

        public void setMessage(String message) {
            mMessage = message;
        }

        public void setPayAmount(Long payAmount) {
            mPayAmount = payAmount;
        }

        private boolean correct() {
            // Checks all four required fields and appends one note per missing field, e.g. a null
            // id and group give "correct Examination failed! mId = null.mGroup = null." before the
            // warning is logged.
            if (mId == null || mInvitee == null || mGroup == null || mCreateTime == null) {
                String logMessage = "correct Examination failed! ";
                if (mId == null) {
                    logMessage += "mId = null.";
                }
                if (mInvitee == null) {
                    logMessage += "mInvitee = null.";
                }
                if (mGroup == null) {
                    logMessage += "mGroup = null.";
                }
                if (mCreateTime == null) {
                    logMessage += "mCreateTime = null.";
                }
                Log.w(TAG, logMessage);
                return false;
            }

            // A missing message becomes the empty string, so getMessage never returns null for a
            // built Examination.
            if (mMessage == null) {
                mMessage = "";
            }
            return true;
        }

        /**
         * Returns null rather than throwing when required fields are missing, so callers must
         * check the result.
         */
        public Examination build() {
            if (!correct()) {
                return null;
            }

            return new Examination(this);
        }
    }

    @Override
    public String toString() {
        return "Examination(" +
                "mId=" + getId() +
                ", mInvitee=" + getInvitee() +
                ", mGroup=" + getGroup() +
                ", mCreateTime=" + getCreateTime() +
                ", mMessage=" + getMessage() +
                ", mPayAmount=" + getPayAmount() +
                ')';
    }
}
