/*
 * Names share actions, and each constant's string equals its own name, so toString gives the same
 * text as name(). There is no null-returning lookup here; Enum.valueOf would map the names back,
 * but it throws on no match.
 */
package app.checkin3;

public enum ShareTarget {
    ShareToWechat("ShareToWechat"),
    ShareToMoments("ShareToMoments"),
    ShareToWeibo("ShareToWeibo"),
    InviteUrl("InviteUrl"),
    CopyUrl("CopyUrl"),
    GroupQRCodeShareToWechat("GroupQRCodeShareToWechat"),
    GroupQRCodeShareToMoments("GroupQRCodeShareToMoments"),
    GroupQRCodeSaved("GroupQRCodeSaved"),
    LongPictureShareToWechat("LongPictureShareToWechat"),
    LongPictureShareToMoments("LongPictureShareToMoments"),
    LongPictureShareToWeibo("LongPictureShareToWeibo"),
    LongPictureShareToQQ("LongPictureShareToQQ"),
    LongPictureSaved("LongPictureSaved");

    public final String mValue;

    ShareTarget(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
