package io.objectbox;

/**
 * Part of the ObjectBox stand-in (see BoxStore): one stored property of an entity. The cursor
 * writes its value under id; a read puts it into the entity's field of the same name (a virtual
 * property has no field: it is the target id that its to-one holds), through the converter when
 * there is one, from a stored value of the given type. Ordinal, id flag, name in the store and
 * the converter's entity type are the generator's; the in-memory store needs none of them.
 */
public class Property<ENTITY> {
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isVirtual;
    public final Class<?> converterClass;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, false, name, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isVirtual) {
        this(entity, ordinal, id, type, name, false, isVirtual, name, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                    String dbName) {
        this(entity, ordinal, id, type, name, isId, false, dbName, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                    String dbName, Class<?> converterClass, Class<?> customType) {
        this(entity, ordinal, id, type, name, isId, false, dbName, converterClass, customType);
    }

    private Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                     boolean isVirtual, String dbName, Class<?> converterClass, Class<?> customType) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.isVirtual = isVirtual;
        this.converterClass = converterClass;
    }

    @Override
    public String toString() {
        return name;
    }
}
