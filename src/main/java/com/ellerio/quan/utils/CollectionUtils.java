/*
 * Null-tolerant helpers over collections: the size and emptiness checks treat null as empty, and
 * the id helpers find, index, extract or remove IdentifiableObject elements by comparing getId()
 * as a long. The lookup helpers walk the collection in its iteration order and stop at the first
 * match. extractIds and subtractList build new lists, while removeById changes the collection it
 * is given.
 */
package com.ellerio.quan.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.data.identifier.IdentifiableObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CollectionUtils {

    public static List<Long> extractIds(@NonNull Collection<? extends IdentifiableObject> a) {
        if (isEmptyOrNull(a)) {
            // Null or empty input gives the shared immutable empty list, so callers must not add
            // to the result.
            return Collections.emptyList();
        } else {
            List<Long> ids = new ArrayList<>(a.size());

            for (IdentifiableObject o : a) {
                ids.add(o.getId());
            }
            return ids;
        }
    }

    public static boolean containsObject(@NonNull Collection<? extends Object> a, Object o) {
        for (Object e : a) {
            if (e.equals(o)) {
                return true;
            }
        }

        return false;
    }

    public static boolean listsEqual(List<?> l1, List<?> l2) {
        if (l1 == l2) return true;
        if (l1 == null || l2 == null) return false;

        //test if the lists are the same size
        if (l1.size() != l2.size()) return false;
        //all elements are the same if all elements at each index are the same
        for (int i=0;i<l1.size();i++) {
            Object obj1 = l1.get(i);
            Object obj2 = l2.get(i);
            // The same reference, including both being null, counts as equal. Otherwise a single
            // null makes the lists differ, and equals is only called when both are non-null, so
            // null elements never throw here.
            if (obj1 != obj2) {
                if (obj1==null || obj2==null) return false;
                if (!obj1.equals(obj2)) return false;
            }
        }
        return true;
    }

    @Nullable
    public static <T extends IdentifiableObject> T findById(@NonNull Collection<? extends T> a, long id) {
        for (T o : a) {
            if (o.getId().longValue() == id) {
                return o;
            }
        }

        return null;
    }

    public static int indexOfId(@NonNull Collection<? extends IdentifiableObject> a, long id) {
        int index = 0;
        for (IdentifiableObject o : a) {
            if (o.getId().longValue() == id) {
                // The position is counted in the collection's iteration order, and -1 means no
                // element has the id.
                return index;
            }
            index += 1;
        }

        return -1;
    }

    public static IdentifiableObject removeById(@NonNull Collection<? extends IdentifiableObject> a, long id) {
        for (IdentifiableObject o : a) {
            if (o.getId().longValue() == id) {
                // Only the first element with the id is removed, and the method returns at once,
                // so the iterator is never advanced after the collection has changed.
                a.remove(o);
                return o;
            }
        }

        return null;
    }

    public static int sizeOf(Collection<?> a) {
        return isEmptyOrNull(a) ? 0 : a.size();
    }

    public static <T> List<T> subtractList(List<T> minuend, List<T> subtrahend) {
        // The same list on both sides, or a null minuend, yields the immutable empty list rather
        // than a fresh copy.
        if (minuend == subtrahend || minuend == null) {
            return Collections.emptyList();
        }

        List<T> list = new LinkedList<>(minuend);
        if (subtrahend == null) {
            return list;
        }
        // Each occurrence in minuend whose value is in subtrahend removes one copy from the
        // result, so duplicates all go: [1,2,2,3] minus [2] gives [1,3].
        for (T e : minuend) {
            if (subtrahend.contains(e)) {
                list.remove(e);
            }
        }

        return list;
    }

    public static boolean isEmpty(Collection<?> a) {
        return isEmptyOrNull(a);
    }

    public static boolean isEmptyOrNull(Collection<?> a) {
        return (a == null || a.isEmpty());
    }
}
