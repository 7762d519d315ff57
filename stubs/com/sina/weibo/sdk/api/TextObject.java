// Stand-in for the Weibo SDK (see openapi/WBAPIFactory): the text of a share.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String title;
    public String text;
    public String actionUrl;
}
