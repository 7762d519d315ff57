package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Part of the ObjectBox stand-in (see BoxStore): the entity's id field. With assignable, a put
 * keeps an id the caller set rather than taking the next free one.
 */
@Target(ElementType.FIELD)
public @interface Id {
    boolean assignable() default false;
}
