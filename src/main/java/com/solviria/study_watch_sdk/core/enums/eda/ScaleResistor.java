/*
 * Names the front end's scale resistor settings and resolves received gain bytes to a constant
 * through map, which the static block fills once at class load by joining each id. The codes 0x20
 * to 0x26 in the first byte step from 100K to 512K, and DISABLED uses zero in both bytes.
 */
package com.solviria.study_watch_sdk.core.enums.eda;

import com.solviria.study_watch_sdk.core.Utils;
import com.solviria.study_watch_sdk.interfaces.BaseEnum;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Scale resistors of the front end, keyed by its low-power TIA gain codes as two little-endian
 * bytes.
 */
public enum ScaleResistor implements BaseEnum {

    /**
     * Holds an empty id, so it is the only constant without two code bytes.
     */
    REF(new byte[]{}),
    DISABLED(new byte[]{(byte) 0x00, (byte) 0x00}),
    SCALE_RESISTOR_100K(new byte[]{(byte) 0x20, (byte) 0x00}),
    SCALE_RESISTOR_120K(new byte[]{(byte) 0x21, (byte) 0x00}),
    SCALE_RESISTOR_128K(new byte[]{(byte) 0x22, (byte) 0x00}),
    SCALE_RESISTOR_160K(new byte[]{(byte) 0x23, (byte) 0x00}),
    SCALE_RESISTOR_196K(new byte[]{(byte) 0x24, (byte) 0x00}),
    SCALE_RESISTOR_256K(new byte[]{(byte) 0x25, (byte) 0x00}),
    SCALE_RESISTOR_512K(new byte[]{(byte) 0x26, (byte) 0x00});

    private final byte[] id;

    ScaleResistor(byte[] id) {
        this.id = id;
    }

    @Override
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

    /**
     * Performs the same lookup as the static getEnum but as an instance method, so it can be
     * called on any constant, for example REF.getRefEnum(bytes).
     */
    public ScaleResistor getRefEnum(byte[] data) {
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
