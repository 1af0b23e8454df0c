/*
 * Int tag id as a value object: two ids are equal exactly when the class and the int match, the
 * hash is the int's hash, and TagId(42) prints as 42.
 */
package de.evlavan.setuptool.rest.api;

import java.io.Serializable;

/**
 * Numeric id of a tag; travels in the remote calls.
 */
public class TagId implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int value;

    public TagId(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return value == ((TagId) o).value;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
