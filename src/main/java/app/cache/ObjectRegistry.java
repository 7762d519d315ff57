/*
 * Stores objects under ids from a counter that starts at 0 and goes up by one for each register
 * call. take hands back the stored object and removes it, so each id can be redeemed once.
 */
package app.cache;

import android.util.LongSparseArray;

/**
 * 按自增 id 暂存对象的注册表，取出后即移除。
 *
 */
public class ObjectRegistry {
    private static ObjectRegistry instance = new ObjectRegistry();

    private LongSparseArray<Object> objects;
    private long nextId;

    public ObjectRegistry() {
        objects = new LongSparseArray<>();
        nextId = 0;
    }

    public long register(Object object) {
        long id = allocateId();
        objects.put(id, object);
        return id;
    }

    /**
     * An unknown id, or one already taken, returns null.
     */
    public Object take(long id) {
        Object object = objects.get(id);
        objects.remove(id);
        return object;
    }

    public static ObjectRegistry getInstance() {
        return instance;
    }

    private long allocateId() {
        return nextId++;
    }
}
