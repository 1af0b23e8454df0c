/*
 * One callback per tag config struct version (0, 1, 2), each returning a caller-chosen result.
 */
package de.evlavan.setuptool.tagconfig;

public interface TagConfigDispatch<T> {
    public T onV0(TagConfigV0 config);

    public T onV1(TagConfigV1 config);

    public T onV2(TagConfigV2 config);
}
