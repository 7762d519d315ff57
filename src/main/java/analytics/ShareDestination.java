/*
 * Share destinations for analytics; getByViewShareType converts the share layout's ShareType into
 * a constant, and toString returns the stored label.
 */
package analytics;

import com.ellerio.quan.views.BottomShareLayoutView.ShareType;

public enum ShareDestination {
    QQ("QQ"),
    Wechat("Wechat"),
    Moments("Moments"),
    MiniProgram("MiniProgram"),
    Weibo("Weibo"),
    GenerateLongPicture("GenerateLongPicture"), // 生成长图
    CopyUrl("CopyUrl"), // 复制链接
    Save("Save"), // 保存图片
    ;

    public final String mValue;

    ShareDestination(String value) {
        mValue = value;
    }

    /**
     * Only QQ, WeChat, Moments, WeiBo and SaveToAlbum are mapped. A null input or any other
     * ShareType returns null, so MiniProgram, GenerateLongPicture and CopyUrl never come from
     * here. WeChat maps to the label "Wechat".
     */
    public static ShareDestination getByViewShareType(ShareType viewShareType) {
        if (viewShareType == null) {
            return null;
        }

        switch (viewShareType) {
            case QQ:
                return QQ;
            case WeChat:
                return Wechat;
            case Moments:
                return Moments;
            case WeiBo:
                return Weibo;
            case SaveToAlbum:
                return Save;
        }

        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
