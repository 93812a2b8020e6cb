package com.solviria.study_watch_sdk.core.data_types;

/**
 * A flag: written as 1 or 0, read as true when any byte is nonzero.
 */
public class Binary extends DataType<Boolean> {

    public Binary(int size) {
        super(size);
    }

    @Override
    protected byte[] encode(Boolean value) {
        byte[] res = new byte[size];
        res[0] = (byte) (value ? 1 : 0);
        return res;
    }

    @Override
    protected Boolean decode(byte[] data) {
        for (byte b : data) if (b != 0) return true;
        return false;
    }
}
