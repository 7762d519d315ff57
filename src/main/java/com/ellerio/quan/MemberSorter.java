/*
 * Sorts a Member list in place by one timestamp, ascending or descending, and returns the same
 * list instance so calls can be chained; null input returns null.
 */
package com.ellerio.quan;

import com.ellerio.quan.data.Member;

import java.util.Collections;
import java.util.List;

public class MemberSorter {
    /**
     * 按到期时间升序排列，该接口会改动 members 内部元素顺序
     */
    public static List<Member> sortByExpiry(List<Member> members) {
        if (members == null)
            return null;

        // Long.compare avoids the overflow that subtracting two longs could cause.
        // Collections.sort is stable, so members with equal times keep their relative order.
        Collections.sort(members, (o1, o2) -> Long.compare(o1.getExpiredTime(), o2.getExpiredTime()));
        return members;
    }


    /**
     * 按入队时间升序排列
     */
    public static List<Member> sortByJoinTime(List<Member> members) {
        if (members == null)
            return null;
        Collections.sort(members, (o1, o2) -> Long.compare(o1.getJoinTime(), o2.getJoinTime()));
        return members;
    }

    /**
     * 按入队时间降序排列
     */
    public static List<Member> sortByJoinTimeDesc(List<Member> members) {
        if (members == null)
            return null;
        // The operands are swapped to get descending order.
        Collections.sort(members, (o1, o2) -> Long.compare(o2.getJoinTime(), o1.getJoinTime()));
        return members;
    }

    /**
     * 按登录时间降序排列
     */
    public static List<Member> sortByLoginTimeDesc(List<Member> members) {
        if (members == null)
            return null;
        Collections.sort(members, (o1, o2) -> Long.compare(o2.getLoginTime(), o1.getLoginTime()));
        return members;
    }
}
