/*
 * Channels for sending a group invitation, from social apps to the Save, InviteUrl and GroupQRCode
 * options; toString returns each constant's stored label.
 */
package analytics;

public enum InviteChannel {
    Wechat("Wechat"),  // 微信
    Moments("Moments"),  // 微信朋友圈
    Weibo("Weibo"), // 微博
    Save("Save"),
    InviteUrl("InviteUrl"),
    GroupQRCode("GroupQRCode"),
    ;

    public final String mValue;

    InviteChannel(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
