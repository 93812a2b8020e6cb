package com.solviria.study_watch_sdk.core.enums.common;

import com.solviria.study_watch_sdk.core.Utils;
import com.solviria.study_watch_sdk.interfaces.BaseEnum;
import com.solviria.study_watch_sdk.interfaces.Source;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Applications on the watch that packets are addressed to, keyed by two-byte ids. An application
 * with a stream has the stream's id with the first byte one lower.
 */
public enum Application implements BaseEnum, Source {
    REF(new byte[]{}),
    PM(new byte[]{(byte) 0xC5, (byte) 0x00}),
    ADXL(new byte[]{(byte) 0xC1, (byte) 0x02}),
    ADPD(new byte[]{(byte) 0xC1, (byte) 0x11}),
    AD7156(new byte[]{(byte) 0xC5, (byte) 0x01}),
    PPG(new byte[]{(byte) 0xC3, (byte) 0x00}),
    ECG(new byte[]{(byte) 0xC3, (byte) 0x01}),
    EDA(new byte[]{(byte) 0xC3, (byte) 0x02}),
    BIA(new byte[]{(byte) 0xC3, (byte) 0x07}),
    SQI(new byte[]{(byte) 0xC7, (byte) 0x0D}),
    DISPLAY(new byte[]{(byte) 0xC5, (byte) 0x02}),
    BLE(new byte[]{(byte) 0xC5, (byte) 0x03});

    static final HashMap<Integer, Application> map;

    static {
        map = new HashMap<>();
        // A later constant with the same key replaces an earlier one, so REF never hides a real id.
        for (Application app : values()) {
            int val = (int) Utils.joinMultiLengthPackets(app.getID(), false, false);
            map.put(val, app);
        }
    }

    public static Application getEnum(byte[] array) {
        int val = (int) Utils.joinMultiLengthPackets(array, false, false);
        return map.get(val);
    }

    public Application getRefEnum(byte[] array) {
        int val = (int) Utils.joinMultiLengthPackets(array, false, false);
        return map.get(val);
    }

    private final byte[] id;

    Application(byte[] bytes) {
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
