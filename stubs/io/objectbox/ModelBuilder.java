package io.objectbox;

import java.nio.charset.StandardCharsets;

/**
 * Part of the ObjectBox stand-in (see BoxStore): writes down the store's model (entities and
 * their properties with ids, uids, types and flags, relations and the last ids given out), one
 * line each, and build() hands the text over as bytes. The in-memory store takes what it needs
 * from the entities' generated `_` classes instead.
 */
public class ModelBuilder {
    private final StringBuilder model = new StringBuilder();

    private ModelBuilder line(Object... parts) {
        for (Object part : parts) {
            model.append(part).append(' ');
        }
        model.setCharAt(model.length() - 1, '\n');
        return this;
    }

    public ModelBuilder lastEntityId(int id, long uid) {
        return line("lastEntityId", id, uid);
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return line("lastIndexId", id, uid);
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return line("lastRelationId", id, uid);
    }

    public EntityBuilder entity(String name) {
        line("entity", name);
        return new EntityBuilder();
    }

    public byte[] build() {
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        public EntityBuilder id(int id, long uid) {
            line(" id", id, uid);
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            line(" lastPropertyId", id, uid);
            return this;
        }

        public EntityBuilder flags(int flags) {
            line(" flags", flags);
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            line(" property", name, type);
            return new PropertyBuilder();
        }

        public PropertyBuilder property(String name, String targetEntityName, String virtualTarget, int type) {
            line(" property", name, type, targetEntityName, virtualTarget);
            return new PropertyBuilder();
        }

        public EntityBuilder relation(String name, int relationId, long relationUid, int targetEntityId,
                                      long targetEntityUid) {
            line(" relation", name, relationId, relationUid, targetEntityId, targetEntityUid);
            return this;
        }

        public ModelBuilder entityDone() {
            return line("entityDone");
        }
    }

    public class PropertyBuilder {
        public PropertyBuilder id(int id, long uid) {
            line("  id", id, uid);
            return this;
        }

        public PropertyBuilder flags(int flags) {
            line("  flags", flags);
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            line("  indexId", id, uid);
            return this;
        }
    }
}
