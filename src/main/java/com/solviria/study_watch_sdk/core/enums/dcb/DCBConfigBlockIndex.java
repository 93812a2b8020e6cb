/*
 * Maps one-byte block ids to constants through a HashMap built when the enum loads, keyed by the
 * id read as an unsigned number.
 */
package com.solviria.study_watch_sdk.core.enums.dcb;

import com.solviria.study_watch_sdk.core.Utils;
import com.solviria.study_watch_sdk.interfaces.BaseEnum;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Configuration blocks of the device configuration store, keyed by one-byte ids.
 */
public enum DCBConfigBlockIndex implements BaseEnum {
    /**
     * REF's empty id joins to 0, and no block uses 0, so getEnum of a zero byte returns REF here.
     */
    REF(new byte[]{}),
    ADXL362_BLOCK(new byte[]{(byte) 0x01}),
    AD7156_BLOCK(new byte[]{(byte) 0x02}),
    BLE_LCFG_BLOCK(new byte[]{(byte) 0x03}),
    BIA_LCFG_BLOCK(new byte[]{(byte) 0x04}),
    BIA_DCFG_BLOCK(new byte[]{(byte) 0x05}),
    ECG_BLOCK(new byte[]{(byte) 0x06}),
    EDA_DCFG_BLOCK(new byte[]{(byte) 0x07});

    static final HashMap<Integer, DCBConfigBlockIndex> map;

    static {
        map = new HashMap<>();
        // A later constant with the same key replaces an earlier one, so REF never hides a real id.
        for (DCBConfigBlockIndex app : values()) {
            int val = (int) Utils.joinMultiLengthPackets(app.getID(), false, false);
            map.put(val, app);
        }
    }

    /**
     * For example, {0x05} gives BIA_DCFG_BLOCK, and {0x08} or anything above gives null.
     */
    public static DCBConfigBlockIndex getEnum(byte[] array) {
        int val = (int) Utils.joinMultiLengthPackets(array, false, false);
        return map.get(val);
    }

    /**
     * Does the same lookup as getEnum, whatever constant it is called on.
     */
    public DCBConfigBlockIndex getRefEnum(byte[] array) {
        int val = (int) Utils.joinMultiLengthPackets(array, false, false);
        return map.get(val);
    }

    private final byte[] id;

    DCBConfigBlockIndex(byte[] bytes) {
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
