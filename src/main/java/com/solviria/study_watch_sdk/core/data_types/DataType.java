package com.solviria.study_watch_sdk.core.data_types;

import com.solviria.study_watch_sdk.interfaces.GetterSetter;

import java.util.Arrays;

/**
 * One payload field of a fixed number of bytes. Its value is null until it is set or read.
 */
public abstract class DataType<T> implements GetterSetter {
    protected final int size;
    protected T value;

    protected DataType(int size) {
        this.size = size;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    /**
     * How many bytes the field takes in a packet.
     */
    public int getSize() {
        return size;
    }

    /**
     * The field's bytes: zeros while the value is null.
     */
    @Override
    public byte[] get() {
        return value == null ? new byte[getSize()] : encode(value);
    }

    /**
     * Reads the value from the first size bytes; missing bytes count as zeros.
     */
    @Override
    public void set(byte[] data) {
        value = decode(Arrays.copyOf(data, size));
    }

    protected abstract byte[] encode(T value);

    protected abstract T decode(byte[] data);
}
