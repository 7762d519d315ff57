// Stand-in for the Weibo SDK (see openapi/WBAPIFactory): the picture of a share.
package com.sina.weibo.sdk.api;

public class ImageObject {
    public byte[] imageData;
}
