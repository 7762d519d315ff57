package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Part of the ObjectBox stand-in (see BoxStore): marks a class whose objects a box keeps. */
@Target(ElementType.TYPE)
public @interface Entity {
}
