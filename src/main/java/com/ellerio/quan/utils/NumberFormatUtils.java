/*
 * Formats counts for display in rounded steps and clamps numbers to a range, all as pure static
 * functions.
 */
package com.ellerio.quan.utils;

import android.annotation.SuppressLint;

public class NumberFormatUtils {

    /**
     * 格式化显示的数字大小
     * 显示为个位、十位、百位和万位的概念
     *
     * @param count 需要被格式化的数字
     * e.g.
     * 5  -> 5
     * 10 -> 10
     * 11 -> 10+
     * 100 -> 100
     * 101 -> 100+
     * 1000 -> 1000
     * 1001 -> 1000+
     * 10000 -> 1.0万
     * 11000 -> 1.1万
     * 15000 -> 1.5万
     * 99000 -> 9.9万
     * 100000 -> 10.0万
     * 420000000 -> 42000.0万
     *
     * @return 格式化后的字符串
     */
    @SuppressLint("DefaultLocale")
    public static String formatCount(long count) {
        String result;
        if (count < 10) {
            result = count + "";
        } else if (count < 1000) {
            // Integer division drops the last digit and a zero is appended; e.g. 11 gives "10"
            // plus "+" since 11 % 10 is 1, and 150 gives "150" with no plus.
            result = count / 10 + "0";
            if (count % 10 != 0) {
                result += "+";
            }
        } else if (count < 10000) {
            result = count / 100 + "00";
            if (count % 100 != 0) {
                result += "+";
            }
        } else {
            // Float division shown with one rounded decimal; e.g. 99999 / 10000f is 9.9999, which
            // prints as 10.0万.
            result = String.format("%.1f万", count / 10000f);
        }
        return result;
    }

    /**
     * 将value钳制在一个[min, max]范围内
     *
     * @param value 待钳制的值
     * @param min   最小值
     * @param max   最大值
     *
     * @return 钳制在[min, max]范围内的数值
     */
    public static <T extends Number> T clamp(T value, T min, T max) {
        double minDouble = min.doubleValue();
        double maxDouble = max.doubleValue();

        // When min is not below max the range counts as empty and value comes back unchanged;
        // otherwise one of the three objects passed in is returned, e.g. clamp(15, 0, 10) returns
        // 10.
        return minDouble < maxDouble ? (value.doubleValue() < minDouble ? min : (value.doubleValue() > maxDouble ? max : value)) : value;
    }
}
