/*
 * Builds the query string for the WeChat bind action from a user id and an optional launch value,
 * which is appended as given without encoding.
 */
package app.share;

import androidx.annotation.Nullable;

/**
 * 微信绑定辅助类
 */
public class WxBindUrls {

    public static String buildQuery(long userId, @Nullable String launch) {
        StringBuilder builder = new StringBuilder();
        builder.append("act");
        builder.append("=");
        builder.append("bind_wx");
        builder.append("&");
        builder.append("uid");
        builder.append("=");
        builder.append(userId);
        // For example, buildQuery(7, "home") yields "act=bind_wx&uid=7&launch=home". A null launch
        // value leaves out that pair.
        if (launch != null) {
            builder.append("&");
            builder.append("launch");
            builder.append("=");
            builder.append(launch);
        }
        return builder.toString();
    }

}
