package com.ellerio.quan.utils;

/** Uri prefixes for images the app loads through Fresco. */
public class UriConstants {
    /** An app resource: res://package/resId. */
    public static final String RES_URI_PREFIX = "res://";
}
