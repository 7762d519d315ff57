/*
 * Null and equality checks over varargs. A null array makes anyNull false and both allNull and
 * allNonNull true; an empty array gives the same answers.
 */
package com.ellerio.quan.utils;

public class ObjectUtils {

    /**
     * 识别是否有可能为空的对象
     */
    public static boolean anyNull(Object... objs) {
        if (objs != null) {
            for (Object obj : objs) {
                if (obj == null) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean allNull(Object... objs) {
        if (objs != null) {
            for (Object obj : objs) {
                if (obj != null) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean allNonNull(Object... objs) {
        if (objs == null) {
            return true;
        }

        for (Object obj : objs) {
            if (obj == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses spec.equals, so a null spec gives false even when objs holds null; equalsAny("a", "b",
     * "a") is true.
     */
    public static boolean equalsAny(Object spec, Object... objs) {
        boolean matched = false;
        if (spec != null && objs != null) {
            for (Object obj : objs) {
                matched = spec.equals(obj);
                if (matched) {
                    break;
                }
            }
        }
        return matched;
    }

    /**
     * 安全比较两个对象是否equals的方法
     */
    public static boolean equalsSafe(Object o1, Object o2) {
        if (o1 == o2) {
            return true;
        }

        if (o1 == null) {
            return false;
        }

        return o1.equals(o2);
    }
}
