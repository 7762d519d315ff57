/*
 * Four opaque ARGB theme colors, held as static ints that code can read or reassign.
 */
package com.ellerio.quan;

/**
 * 功能简述： 主题颜色
 */
public class ThemeColors2 {
    public static int colorPrimary    = 0xFFFDA956;
    public static int colorSecondary  = 0xFFD28057;
    public static int colorTertiary = 0xFF16B998;
    public static int colorQuaternary = 0xFF567895;
}
