package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the ObjectBox stand-in (see BoxStore): the objects of one entity. Each write is a
 * transaction of its own, or a part of the one that runInTx holds open.
 */
public class Box<T> {
    private final BoxStore store;
    final EntityInfo<T> info;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public long put(T entity) {
        return store.inTx(() -> {
            Cursor<T> cursor = store.cursorFor(info);
            try {
                return cursor.put(entity);
            } finally {
                cursor.close();
            }
        });
    }

    public void put(Collection<T> entities) {
        store.inTx(() -> {
            Cursor<T> cursor = store.cursorFor(info);
            try {
                for (T entity : entities) {
                    cursor.put(entity);
                }
            } finally {
                cursor.close();
            }
            return null;
        });
    }

    public T get(long id) {
        return store.read(() -> {
            Map<Integer, Object> row = table().get(id);
            return row == null ? null : store.materialize(info, row);
        });
    }

    public List<T> getAll() {
        return internalFind(row -> true, null);
    }

    public long count() {
        return store.read(() -> (long) table().size());
    }

    public boolean remove(long id) {
        return store.inTx(() -> store.removeRow(info.getEntityClass(), id));
    }

    public boolean remove(T entity) {
        return remove(info.getIdGetter().getId(entity));
    }

    public void remove(Collection<T> entities) {
        store.inTx(() -> {
            for (T entity : entities) {
                remove(entity);
            }
            return null;
        });
    }

    public void removeAll() {
        internalRemove(row -> true);
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** The objects whose rows pass where, by id or in the given order. */
    public List<T> internalFind(Predicate<Map<Integer, Object>> where, Comparator<Map<Integer, Object>> order) {
        return store.read(() -> {
            List<Map<Integer, Object>> rows = new ArrayList<>();
            for (Map<Integer, Object> row : table().values()) {
                if (where.test(row)) {
                    rows.add(row);
                }
            }
            if (order != null) {
                rows.sort(order);
            }
            List<T> found = new ArrayList<>(rows.size());
            for (Map<Integer, Object> row : rows) {
                found.add(store.materialize(info, row));
            }
            return found;
        });
    }

    public long internalCount(Predicate<Map<Integer, Object>> where) {
        return store.read(() -> table().values().stream().filter(where).count());
    }

    /** Removes the objects whose rows pass where; returns how many. */
    public long internalRemove(Predicate<Map<Integer, Object>> where) {
        return store.inTx(() -> {
            long removed = 0;
            for (Long id : new ArrayList<>(table().keySet())) {
                if (where.test(table().get(id)) && store.removeRow(info.getEntityClass(), id)) {
                    removed++;
                }
            }
            return removed;
        });
    }

    /** Runs observer after each transaction that changed this box, until it is taken off. */
    public void internalObserve(Runnable observer, boolean add) {
        store.observe(info.getEntityClass(), observer, add);
    }

    private Map<Long, Map<Integer, Object>> table() {
        return store.table(info.getEntityClass());
    }
}
