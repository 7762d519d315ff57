package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Part of the ObjectBox stand-in (see BoxStore): a list filled from the other entity's to-one
 * that points here; to names that to-one when the other entity has several.
 */
@Target(ElementType.FIELD)
public @interface Backlink {
    String to() default "";
}
