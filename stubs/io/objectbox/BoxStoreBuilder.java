package io.objectbox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the ObjectBox stand-in (see BoxStore): builds a store of the entities given. The store
 * lives in memory, so the model (which a file store checks its files against), the directory and
 * the Android context that place a file store are not used.
 */
public class BoxStoreBuilder {
    private final List<EntityInfo<?>> entities = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    public BoxStoreBuilder directory(File directory) {
        return this;
    }

    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public BoxStore build() {
        return new BoxStore(entities);
    }
}
