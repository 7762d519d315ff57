package io.objectbox;

import io.objectbox.converter.PropertyConverter;
import io.objectbox.relation.RelationInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Supplier;

/**
 * Stand-in for ObjectBox (objectbox-java, -android and -kotlin): the real store is a native
 * library, and its JVM build exists for x86_64 Linux only, so it cannot run on every machine
 * that runs the tests. This store keeps its objects in memory, one set per BoxStore, and is gone
 * when the process ends (a device keeps the real one in files).
 *
 * Each entity's objects are kept as rows, by id: the values that the entity's generated cursor
 * writes through Cursor's collect calls, by property id. A read builds a new object with the
 * entity's no-argument constructor and fills its fields (and the target ids of its to-ones) from
 * the row, as the entity's generated `_` class describes them. Queries compare the stored values.
 * Writes run in transactions under one lock; the outermost one is undone as a whole when it
 * fails, and when it succeeds the observers of each entity it changed are told (see Query and
 * ObjectBoxLiveData).
 */
public class BoxStore {

    private static final Map<Class<?>, Map<String, Optional<Field>>> FIELDS = new ConcurrentHashMap<>();

    private final Map<Class<?>, EntityInfo<?>> infos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final Map<Class<?>, PropertyConverter<Object, Object>> converters = new ConcurrentHashMap<>();
    private final Map<Class<?>, List<Runnable>> observers = new ConcurrentHashMap<>();
    private final ReentrantLock lock = new ReentrantLock();

    /** Each entity's rows: id, then property id to stored value. */
    private Map<Class<?>, TreeMap<Long, Map<Integer, Object>>> tables = new HashMap<>();
    private Map<Class<?>, Long> lastIds = new HashMap<>();
    /** Stand-alone to-many relations: relation id, then source id to target ids. */
    private Map<Integer, Map<Long, Set<Long>>> links = new HashMap<>();
    private final Set<Class<?>> changed = new HashSet<>();
    private Transaction tx;
    private int txDepth;

    BoxStore(Collection<EntityInfo<?>> entities) {
        for (EntityInfo<?> info : entities) {
            infos.put(info.getEntityClass(), info);
            tables.put(info.getEntityClass(), new TreeMap<>());
        }
    }

    /** The in-memory store keeps no files, so none are left to delete. */
    public static boolean deleteAllFiles(Object androidContext, String customDbNameOrNull) {
        return true;
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        synchronized (boxes) {
            Box<T> box = (Box<T>) boxes.get(entityClass);
            if (box == null) {
                EntityInfo<T> info = (EntityInfo<T>) infos.get(entityClass);
                if (info == null) {
                    throw new IllegalArgumentException(entityClass + " is not an entity of this store");
                }
                box = new Box<>(this, info);
                boxes.put(entityClass, box);
            }
            return box;
        }
    }

    public void runInTx(Runnable body) {
        inTx(() -> {
            body.run();
            return null;
        });
    }

    public void removeAllObjects() {
        runInTx(() -> {
            for (Map.Entry<Class<?>, TreeMap<Long, Map<Integer, Object>>> table : tables.entrySet()) {
                if (!table.getValue().isEmpty()) {
                    table.getValue().clear();
                    changed.add(table.getKey());
                }
            }
            links.clear();
        });
    }

    /** What the store kept goes with it: an in-memory store has nowhere to keep it. */
    public void close() {
        runInTx(() -> {
            for (TreeMap<Long, Map<Integer, Object>> table : tables.values()) {
                table.clear();
            }
            links.clear();
            changed.clear();
        });
        observers.clear();
    }

    /** Runs body in a transaction, joining the one that is open on this thread. */
    <R> R inTx(Supplier<R> body) {
        lock.lock();
        boolean outer = txDepth++ == 0;
        Map<Class<?>, TreeMap<Long, Map<Integer, Object>>> savedTables = null;
        Map<Class<?>, Long> savedIds = null;
        Map<Integer, Map<Long, Set<Long>>> savedLinks = null;
        if (outer) {
            tx = new Transaction();
            savedTables = new HashMap<>();
            for (Map.Entry<Class<?>, TreeMap<Long, Map<Integer, Object>>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new TreeMap<>(table.getValue()));
            }
            savedIds = new HashMap<>(lastIds);
            savedLinks = copy(links);
        }
        boolean done = false;
        Set<Class<?>> toTell = null;
        try {
            R result = body.get();
            done = true;
            return result;
        } finally {
            txDepth--;
            if (outer) {
                tx = null;
                if (!done) {
                    tables = savedTables;
                    lastIds = savedIds;
                    links = savedLinks;
                } else {
                    toTell = new HashSet<>(changed);
                }
                changed.clear();
            }
            lock.unlock();
            if (toTell != null) {
                for (Class<?> entityClass : toTell) {
                    for (Runnable observer : observers.getOrDefault(entityClass, List.of())) {
                        observer.run();
                    }
                }
            }
        }
    }

    /** Runs body under the store's lock, so it sees no write half done. */
    <R> R read(Supplier<R> body) {
        lock.lock();
        try {
            return body.get();
        } finally {
            lock.unlock();
        }
    }

    <T> Cursor<T> cursorFor(EntityInfo<T> info) {
        return info.getCursorFactory().createCursor(tx, Cursor.newHandle(), this);
    }

    TreeMap<Long, Map<Integer, Object>> table(Class<?> entityClass) {
        return tables.get(entityClass);
    }

    void observe(Class<?> entityClass, Runnable observer, boolean add) {
        List<Runnable> list = observers.computeIfAbsent(entityClass, c -> new CopyOnWriteArrayList<>());
        if (add) {
            list.add(observer);
        } else {
            list.remove(observer);
        }
    }

    /** Stores a row that a cursor completed; key 0 takes the next free id. */
    long writeRow(EntityInfo<?> info, long key, Map<Integer, Object> row) {
        Class<?> entityClass = info.getEntityClass();
        long id = key != 0 ? key : lastIds.getOrDefault(entityClass, 0L) + 1;
        lastIds.put(entityClass, Math.max(id, lastIds.getOrDefault(entityClass, 0L)));
        row.put(info.getIdProperty().id, id);
        tables.get(entityClass).put(id, row);
        changed.add(entityClass);
        return id;
    }

    boolean removeRow(Class<?> entityClass, long id) {
        boolean removed = tables.get(entityClass).remove(id) != null;
        if (removed) {
            changed.add(entityClass);
        }
        return removed;
    }

    /** Builds the entity that a row holds. */
    <T> T materialize(EntityInfo<T> info, Map<Integer, Object> row) {
        try {
            Constructor<T> constructor = info.getEntityClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Property<T> property : info.getAllProperties()) {
                Object value = row.get(property.id);
                if (property.converterClass != null) {
                    value = converter(property.converterClass).convertToEntityProperty(coerce(value, property.type));
                }
                if (property.isVirtual) {
                    RelationInfo<T, ?> relation = RelationInfo.internalToOneOf(property);
                    if (relation != null && value != null) {
                        relation.toOneGetter.getToOne(entity).setTargetId(((Number) value).longValue());
                    }
                    continue;
                }
                Field field = field(entity.getClass(), property.name);
                if (field != null && (value != null || !field.getType().isPrimitive())) {
                    field.set(entity, property.converterClass != null ? value : coerce(value, field.getType()));
                }
            }
            Field store = field(entity.getClass(), "__boxStore");
            if (store != null) {
                store.set(entity, this);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read a " + info.getEntityName(), e);
        }
    }

    /** The store an entity was put into or read from, or null for one that never was. */
    public static BoxStore internalStoreOf(Object entity) {
        Field field = field(entity.getClass(), "__boxStore");
        try {
            return field == null ? null : (BoxStore) field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The target ids that a stand-alone to-many relation links to a source. */
    public List<Long> internalLinks(int relationId, long sourceId) {
        return read(() -> new ArrayList<>(links.getOrDefault(relationId, Map.of()).getOrDefault(sourceId, Set.of())));
    }

    /** Adds or removes a link of a stand-alone to-many relation, in the open transaction. */
    public void internalLink(int relationId, long sourceId, long targetId, boolean add) {
        Set<Long> targets = links.computeIfAbsent(relationId, r -> new HashMap<>())
                .computeIfAbsent(sourceId, s -> new LinkedHashSet<>());
        if (add) {
            targets.add(targetId);
        } else {
            targets.remove(targetId);
        }
    }

    @SuppressWarnings("unchecked")
    private PropertyConverter<Object, Object> converter(Class<?> converterClass) {
        return converters.computeIfAbsent(converterClass, c -> {
            try {
                Constructor<?> constructor = c.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (PropertyConverter<Object, Object>) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + c, e);
            }
        });
    }

    /** A stored number as the given type: booleans are kept as 1 or 0, ints in long slots too. */
    private static Object coerce(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        if (type == boolean.class || type == Boolean.class) {
            return number.longValue() != 0;
        } else if (type == int.class || type == Integer.class) {
            return number.intValue();
        } else if (type == long.class || type == Long.class) {
            return number.longValue();
        } else if (type == float.class || type == Float.class) {
            return number.floatValue();
        } else if (type == double.class || type == Double.class) {
            return number.doubleValue();
        }
        return value;
    }

    private static Field field(Class<?> type, String name) {
        return FIELDS.computeIfAbsent(type, t -> new ConcurrentHashMap<>()).computeIfAbsent(name, n -> {
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                try {
                    Field found = c.getDeclaredField(n);
                    found.setAccessible(true);
                    return Optional.of(found);
                } catch (NoSuchFieldException e) {
                    // look in the superclass
                }
            }
            return Optional.empty();
        }).orElse(null);
    }

    private static Map<Integer, Map<Long, Set<Long>>> copy(Map<Integer, Map<Long, Set<Long>>> links) {
        Map<Integer, Map<Long, Set<Long>>> copy = new HashMap<>();
        for (Map.Entry<Integer, Map<Long, Set<Long>>> relation : links.entrySet()) {
            Map<Long, Set<Long>> sources = new HashMap<>();
            for (Map.Entry<Long, Set<Long>> source : relation.getValue().entrySet()) {
                sources.put(source.getKey(), new LinkedHashSet<>(source.getValue()));
            }
            copy.put(relation.getKey(), sources);
        }
        return copy;
    }
}
