/*
 * Maps two-byte window codes to constants through a HashMap built once when the enum loads, keyed
 * by the id read as a little-endian number. Each constant's number of points is 4 shifted left by
 * its code.
 */
package com.solviria.study_watch_sdk.core.enums.bia;

import com.solviria.study_watch_sdk.core.Utils;
import com.solviria.study_watch_sdk.interfaces.BaseEnum;
import com.solviria.study_watch_sdk.interfaces.DFTWindow;

import java.util.Arrays;
import java.util.HashMap;

/**
 * DFT lengths in points, keyed by two-byte codes 0 to 12 from 4 to 16384 points.
 */
public enum BIADFTWindow implements BaseEnum, DFTWindow {
    /**
     * REF's empty id joins to 0, the same key as DFT_WINDOW_4, which is put after it. A lookup of
     * 0 therefore gives DFT_WINDOW_4, and REF is never returned.
     */
    REF(new byte[]{}),
    DFT_WINDOW_4(new byte[]{(byte) 0x00, (byte) 0x00}),
    DFT_WINDOW_8(new byte[]{(byte) 0x01, (byte) 0x00}),
    DFT_WINDOW_16(new byte[]{(byte) 0x02, (byte) 0x00}),
    DFT_WINDOW_32(new byte[]{(byte) 0x03, (byte) 0x00}),
    DFT_WINDOW_64(new byte[]{(byte) 0x04, (byte) 0x00}),
    DFT_WINDOW_128(new byte[]{(byte) 0x05, (byte) 0x00}),
    DFT_WINDOW_256(new byte[]{(byte) 0x06, (byte) 0x00}),
    DFT_WINDOW_512(new byte[]{(byte) 0x07, (byte) 0x00}),
    DFT_WINDOW_1024(new byte[]{(byte) 0x08, (byte) 0x00}),
    DFT_WINDOW_2048(new byte[]{(byte) 0x09, (byte) 0x00}),
    DFT_WINDOW_4096(new byte[]{(byte) 0x0A, (byte) 0x00}),
    DFT_WINDOW_8192(new byte[]{(byte) 0x0B, (byte) 0x00}),
    DFT_WINDOW_16384(new byte[]{(byte) 0x0C, (byte) 0x00});

    static final HashMap<Integer, BIADFTWindow> map;

    static {
        map = new HashMap<>();
        // A later constant with the same key replaces an earlier one, so REF never hides a real id.
        for (BIADFTWindow app : values()) {
            int val = (int) Utils.joinMultiLengthPackets(app.getID(), false, false);
            map.put(val, app);
        }
    }

    /**
     * For example, {0x0A, 0x00} joins to 10 and gives DFT_WINDOW_4096; a code above 12 gives null.
     */
    public static BIADFTWindow getEnum(byte[] array) {
        int val = (int) Utils.joinMultiLengthPackets(array, false, false);
        return map.get(val);
    }

    /**
     * Does the same lookup as getEnum; the constant it is called on plays no part.
     */
    public BIADFTWindow getRefEnum(byte[] array) {
        int val = (int) Utils.joinMultiLengthPackets(array, false, false);
        return map.get(val);
    }

    private final byte[] id;

    BIADFTWindow(byte[] bytes) {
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
