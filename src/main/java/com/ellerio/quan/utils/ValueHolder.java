/*
 * A mutable box for one value, read and written through its public field.
 */
package com.ellerio.quan.utils;

public class ValueHolder<D> {

    public D value;

    public ValueHolder(D value) {
        this.value = value;
    }

}
