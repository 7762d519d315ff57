package collection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A map that keeps its keys in a chosen order: insert puts a key at a position (moving it there if
 * it is already held), and valueList gives the values in that order.
 */
public class IndexedMap<K, V> {
    private final List<K> mKeys = new ArrayList<>();
    private final Map<K, V> mValues = new HashMap<>();

    public boolean containsKey(K key) {
        return mValues.containsKey(key);
    }

    public V get(K key) {
        return mValues.get(key);
    }

    public int size() {
        return mKeys.size();
    }

    /** The position of key, or -1 when it is not held. */
    public int indexOfKey(K key) {
        return mKeys.indexOf(key);
    }

    /** Puts key at index (at most the end), replacing any entry the key already had. */
    public void insert(int index, K key, V value) {
        mKeys.remove(key);
        mKeys.add(Math.max(0, Math.min(index, mKeys.size())), key);
        mValues.put(key, value);
    }

    public V remove(K key) {
        mKeys.remove(key);
        return mValues.remove(key);
    }

    public void clear() {
        mKeys.clear();
        mValues.clear();
    }

    public List<V> valueList() {
        List<V> values = new ArrayList<>(mKeys.size());
        for (K key : mKeys) {
            values.add(mValues.get(key));
        }
        return values;
    }
}
