/*
 * Payload field holding a float, read and written through ByteBuffer.
 */
package com.solviria.study_watch_sdk.core.data_types;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * IEEE float, little-endian.
 */
public class Decimal extends DataType<Float> {

    public Decimal(int size) {
        super(size);
    }

    @Override
    protected byte[] encode(Float value) {
        // size must be at least 4, or putFloat overflows; any bytes past the fourth stay zero.
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN).putFloat(value).array();
    }

    @Override
    protected Float decode(byte[] data) {
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getFloat();
    }
}
