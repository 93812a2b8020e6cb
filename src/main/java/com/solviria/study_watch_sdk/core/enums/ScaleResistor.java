package com.solviria.study_watch_sdk.core.enums;

import com.solviria.study_watch_sdk.core.Utils;

import java.util.Arrays;
import java.util.HashMap;

public enum ScaleResistor {

    DISABLED(new byte[]{(byte) 0x00, (byte) 0x00}),
    SCALE_RESISTOR_100K(new byte[]{}),
    SCALE_RESISTOR_120K(new byte[]{}),
    SCALE_RESISTOR_128K(new byte[]{}),
    SCALE_RESISTOR_160K(new byte[]{}),
    SCALE_RESISTOR_196K(new byte[]{}),
    SCALE_RESISTOR_256K(new byte[]{}),
    SCALE_RESISTOR_512K(new byte[]{});

    private final byte[] id;

    ScaleResistor(byte[] id) {
        this.id = id;
    }

    public byte[] getID() {
        return id;
    }

    @Override
    public String toString() {
        return String.format("<%s.%s: %s>", getClass().getSimpleName(), name(), Arrays.toString(Utils.getHexArray(id)));
    }

    static final HashMap<Integer, ScaleResistor> map = new HashMap<>();

    public static ScaleResistor getEnum(byte[] data) {
        int val = (int) Utils.joinMultiLengthPackets(data, false, false);
        return map.get(val);
    }

    // Fill map with enum ids
    static {
        for (ScaleResistor app : ScaleResistor.values()) {
            int val = (int) Utils.joinMultiLengthPackets(app.getID(), false, false);
            map.put(val, app);
        }
    }
}
