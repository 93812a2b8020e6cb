package com.solviria.study_watch_sdk.core.enums.display;

import com.solviria.study_watch_sdk.core.Utils;
import com.solviria.study_watch_sdk.interfaces.BaseEnum;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Colours the display can be filled with, keyed by one-byte ids.
 */
public enum DisplayColor implements BaseEnum {
    REF(new byte[]{}),
    WHITE(new byte[]{(byte) 0x00}),
    BLACK(new byte[]{(byte) 0x01}),
    RED(new byte[]{(byte) 0x02}),
    GREEN(new byte[]{(byte) 0x03}),
    BLUE(new byte[]{(byte) 0x04});

    static final HashMap<Integer, DisplayColor> map;

    static {
        map = new HashMap<>();
        // A later constant with the same key replaces an earlier one, so REF never hides a real id.
        for (DisplayColor app : values()) {
            int val = (int) Utils.joinMultiLengthPackets(app.getID(), false, false);
            map.put(val, app);
        }
    }

    public static DisplayColor getEnum(byte[] array) {
        int val = (int) Utils.joinMultiLengthPackets(array, false, false);
        return map.get(val);
    }

    public DisplayColor getRefEnum(byte[] array) {
        int val = (int) Utils.joinMultiLengthPackets(array, false, false);
        return map.get(val);
    }

    private final byte[] id;

    DisplayColor(byte[] bytes) {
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
