package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.Comparator;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the ObjectBox stand-in (see BoxStore): the conditions and the order of a query over one
 * box. Conditions hold together (and() only reads better); they test the values the cursor
 * stored, so booleans match as 1 or 0 and a converted property matches its stored form.
 */
public class QueryBuilder<T> {
    public enum StringOrder { CASE_INSENSITIVE, CASE_SENSITIVE }

    private final Box<T> box;
    private Predicate<Map<Integer, Object>> where = row -> true;
    private Comparator<Map<Integer, Object>> order;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return where(property, stored -> stored instanceof Number && ((Number) stored).longValue() == value);
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return equal(property, value ? 1 : 0);
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        return where(property, stored -> stored instanceof String && (order == StringOrder.CASE_SENSITIVE
                ? stored.equals(value) : ((String) stored).equalsIgnoreCase(value)));
    }

    public QueryBuilder<T> in(Property<T> property, long[] values) {
        return where(property, stored -> {
            if (stored instanceof Number) {
                for (long value : values) {
                    if (((Number) stored).longValue() == value) {
                        return true;
                    }
                }
            }
            return false;
        });
    }

    public QueryBuilder<T> and() {
        return this;
    }

    public QueryBuilder<T> order(Property<T> property) {
        return orderBy(property, false);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return orderBy(property, true);
    }

    public Query<T> build() {
        return new Query<>(box, where, order);
    }

    private QueryBuilder<T> where(Property<T> property, Predicate<Object> test) {
        where = where.and(row -> test.test(row.get(property.id)));
        return this;
    }

    /** Missing values come first, numbers by value, strings as Java orders them. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private QueryBuilder<T> orderBy(Property<T> property, boolean descending) {
        Comparator<Map<Integer, Object>> next = (a, b) -> {
            Object x = a.get(property.id);
            Object y = b.get(property.id);
            if (x == null || y == null) {
                return x == null ? (y == null ? 0 : -1) : 1;
            }
            if (x instanceof Number && y instanceof Number) {
                boolean floating = x instanceof Float || x instanceof Double || y instanceof Float || y instanceof Double;
                return floating ? Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue())
                        : Long.compare(((Number) x).longValue(), ((Number) y).longValue());
            }
            return ((Comparable) x).compareTo(y);
        };
        if (descending) {
            next = next.reversed();
        }
        order = order == null ? next : order.thenComparing(next);
        return this;
    }
}
