package io.objectbox.query;

import io.objectbox.Box;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the ObjectBox stand-in (see BoxStore): a built query; each call runs it on what the
 * box holds at that moment.
 */
public class Query<T> {
    private final Box<T> box;
    private final Predicate<Map<Integer, Object>> where;
    private final Comparator<Map<Integer, Object>> order;

    Query(Box<T> box, Predicate<Map<Integer, Object>> where, Comparator<Map<Integer, Object>> order) {
        this.box = box;
        this.where = where;
        this.order = order;
    }

    public List<T> find() {
        return box.internalFind(where, order);
    }

    public T findFirst() {
        List<T> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return box.internalCount(where);
    }

    public long remove() {
        return box.internalRemove(where);
    }

    /** Runs observer after each transaction that changed the queried box, until it is taken off. */
    public void internalObserve(Runnable observer, boolean add) {
        box.internalObserve(observer, add);
    }
}
