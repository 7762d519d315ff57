package io.objectbox.converter;

/**
 * Part of the ObjectBox stand-in (see BoxStore): turns a field's value into the value stored for
 * it and back. The store hands null to convertToEntityProperty for a value that was not stored.
 */
public interface PropertyConverter<P, D> {
    P convertToEntityProperty(D databaseValue);

    D convertToDatabaseValue(P entityProperty);
}
