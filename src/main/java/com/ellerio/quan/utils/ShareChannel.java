/*
 * Lists the share targets and provides factory methods that pair a channel with optional text in a
 * ShareParams; every channel except APP_GROUP has a factory.
 */
package com.ellerio.quan.utils;

/**
 * 分享渠道
 */
public enum ShareChannel {
    /**
     * 微信朋友（会话）
     */
    WX_SESSION,

    /**
     * 微信朋友圈（时间线）
     */
    WX_TIMELINE,

    /**
     * 微博
     */
    WEIBO,

    /**
     * 复制链接
     */
    COPY_LINK,

    /**
     * 保存
     */
    SAVE,

    /**
     * QQ
     */
    QQ,

    /**
     * App 内群组
     */
    APP_GROUP;

    public static ShareParams withWeibo() {
        return withWeibo(null);
    }

    /**
     * Only the Weibo factories can set content; the others pass null.
     */
    public static ShareParams withWeibo(String content) {
        return new ShareParams(ShareChannel.WEIBO, content);
    }

    public static ShareParams withCopyLink() {
        return new ShareParams(ShareChannel.COPY_LINK, null);
    }

    public static ShareParams withQQ() {
        return new ShareParams(ShareChannel.QQ, null);
    }

    public static ShareParams withSave() {
        return new ShareParams(ShareChannel.SAVE, null);
    }

    public static ShareParams withWxSession() {
        return new ShareParams(ShareChannel.WX_SESSION, null);
    }

    public static ShareParams withWxTimeline() {
        return new ShareParams(ShareChannel.WX_TIMELINE, null);
    }

    /**
     * The private constructor leaves the factories above as the only way to build one; channel is
     * fixed, while content can be changed afterwards.
     */
    public static class ShareParams {
        public final ShareChannel channel;
        public String content;

        private ShareParams(ShareChannel channel, String content) {
            this.channel = channel;
            this.content = content;
        }
    }
}
