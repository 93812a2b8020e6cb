/*
 * Names three power states by one-byte code and resolves a received code through map, which is
 * built once at class load from the joined ids. It implements no shared interface, so getID
 * overrides nothing.
 */
package com.solviria.study_watch_sdk.core.enums;

import com.solviria.study_watch_sdk.core.Utils;

import java.util.Arrays;
import java.util.HashMap;

public enum PowerMode {

    /**
     * Code 0x01 has no constant, so getEnum returns null for it.
     */
    ACTIVE(new byte[]{(byte) 0x00}),
    HIBERNATE(new byte[]{(byte) 0x02}),
    SHUTDOWN(new byte[]{(byte) 0x03});

    private final byte[] id;

    PowerMode(byte[] id) {
        this.id = id;
    }

    public byte[] getID() {
        return id;
    }

    @Override
    public String toString() {
        return String.format("<%s.%s: %s>", getClass().getSimpleName(), name(), Arrays.toString(Utils.getHexArray(id)));
    }

    static final HashMap<Integer, PowerMode> map = new HashMap<>();

    public static PowerMode getEnum(byte[] data) {
        int val = (int) Utils.joinMultiLengthPackets(data, false, false);
        return map.get(val);
    }

    // Fill map with enum ids
    static {
        for (PowerMode app : PowerMode.values()) {
            int val = (int) Utils.joinMultiLengthPackets(app.getID(), false, false);
            map.put(val, app);
        }
    }
}
