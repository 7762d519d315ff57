/*
 * Converts one value type to another, letting any checked exception propagate.
 */
package app.async;

public interface Converter<FROM, TO> {

    TO convert(FROM input) throws Exception;
}
