/*
 * Names four SQI slots by a two-byte id and resolves received bytes through map, built once at
 * class load from the ids joined by Utils.joinMultiLengthPackets.
 */
package com.solviria.study_watch_sdk.core.enums;

import com.solviria.study_watch_sdk.core.Utils;
import com.solviria.study_watch_sdk.interfaces.SlotApp;

import java.util.Arrays;
import java.util.HashMap;

public enum SQISlot implements SlotApp {

    /**
     * Each id sets exactly one bit: SLOT_F, SLOT_G and SLOT_H set 0x20, 0x40 and 0x80 in the first
     * byte, and SLOT_I sets 0x01 in the second.
     */
    SLOT_F(new byte[]{(byte) 0x20, (byte) 0x00}),
    SLOT_G(new byte[]{(byte) 0x40, (byte) 0x00}),
    SLOT_H(new byte[]{(byte) 0x80, (byte) 0x00}),
    SLOT_I(new byte[]{(byte) 0x00, (byte) 0x01});

    private final byte[] id;

    SQISlot(byte[] id) {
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

    static final HashMap<Integer, SQISlot> map = new HashMap<>();

    public static SQISlot getEnum(byte[] data) {
        // A lookup succeeds only when the joined value equals one of the four keyed values;
        // anything else gives null.
        int val = (int) Utils.joinMultiLengthPackets(data, false, false);
        return map.get(val);
    }

    // Fill map with enum ids
    static {
        for (SQISlot app : SQISlot.values()) {
            int val = (int) Utils.joinMultiLengthPackets(app.getID(), false, false);
            map.put(val, app);
        }
    }
}
