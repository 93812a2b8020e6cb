package com.solviria.study_watch_sdk.core.data_types;

import com.solviria.study_watch_sdk.core.Utils;

/**
 * Unsigned little-endian number. With a range {min, max}, a value outside it is refused when the
 * field is written.
 */
public class Int extends DataType<Long> {
    private final int[] range;

    public Int(int size) {
        this(size, null);
    }

    public Int(int size, int[] range) {
        super(size);
        this.range = range;
    }

    @Override
    protected byte[] encode(Long value) {
        if (range != null && (value < range[0] || value > range[1])) {
            throw new IllegalArgumentException(String.format("0x%X is outside 0x%X to 0x%X", value, range[0], range[1]));
        }
        byte[] res = new byte[size];
        for (int i = 0; i < size; i++) res[i] = (byte) (value >>> (8 * i));
        return res;
    }

    @Override
    protected Long decode(byte[] data) {
        return Utils.joinMultiLengthPackets(data, false, false);
    }
}
