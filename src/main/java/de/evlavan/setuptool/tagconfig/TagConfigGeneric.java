/*
 * Version-independent view of a tag config: copying, byte serialisation, header checks and
 * dispatch to a per-version callback.
 */
package de.evlavan.setuptool.tagconfig;

public interface TagConfigGeneric extends HeaderFields, FieldsControlledByTag {
    public TagConfigGeneric copy();

    public byte[] toBytes();

    public boolean checkHeaderFields();

    public <T> T dispatch(TagConfigDispatch<T> dispatcher);


}
