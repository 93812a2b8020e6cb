package com.solviria.study_watch_sdk.core.enums.adxl;

import com.solviria.study_watch_sdk.core.Utils;
import com.solviria.study_watch_sdk.interfaces.BaseEnum;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Accelerometer parts, keyed by the part number as two little-endian bytes.
 */
public enum ADXLDevice implements BaseEnum {
    REF(new byte[]{}),
    ADXL362(new byte[]{(byte) 0x6A, (byte) 0x01});

    static final HashMap<Integer, ADXLDevice> map;

    static {
        map = new HashMap<>();
        // A later constant with the same key replaces an earlier one, so REF never hides a real id.
        for (ADXLDevice app : values()) {
            int val = (int) Utils.joinMultiLengthPackets(app.getID(), false, false);
            map.put(val, app);
        }
    }

    public static ADXLDevice getEnum(byte[] array) {
        int val = (int) Utils.joinMultiLengthPackets(array, false, false);
        return map.get(val);
    }

    public ADXLDevice getRefEnum(byte[] array) {
        int val = (int) Utils.joinMultiLengthPackets(array, false, false);
        return map.get(val);
    }

    private final byte[] id;

    ADXLDevice(byte[] bytes) {
        id = bytes;
    }

    @Override
    public byte[] getID() {
        return id;
    }

    @Override
    public String toString() {
        return "<" + getClass().getSimpleName() + "." + name() + ": " + Arrays.toString(Utils.getHexArray(id)) + ">";
    }
}
