/*
 * Names data stream sources by a two-byte address and turns a received address back into a
 * constant. The static block joins each id with Utils.joinMultiLengthPackets once at class load
 * and stores it in map; getEnum joins incoming bytes with the same flags, so a lookup succeeds
 * only when the joined value matches one of the keyed ids.
 */
package com.solviria.study_watch_sdk.core.enums;

import com.solviria.study_watch_sdk.core.Utils;
import com.solviria.study_watch_sdk.interfaces.Source;

import java.util.Arrays;
import java.util.HashMap;

public enum Stream implements Source {

    NULL(new byte[]{(byte) 0x00, (byte) 0x00}),
    /**
     * ADPD1 to ADPD12 share first byte 0xC2 and number the second byte 0x11 to 0x1C; ADXL also
     * uses 0xC2, with 0x02.
     */
    ADPD1(new byte[]{(byte) 0xC2, (byte) 0x11}),
    ADPD2(new byte[]{(byte) 0xC2, (byte) 0x12}),
    ADPD3(new byte[]{(byte) 0xC2, (byte) 0x13}),
    ADPD4(new byte[]{(byte) 0xC2, (byte) 0x14}),
    ADPD5(new byte[]{(byte) 0xC2, (byte) 0x15}),
    ADPD6(new byte[]{(byte) 0xC2, (byte) 0x16}),
    ADPD7(new byte[]{(byte) 0xC2, (byte) 0x17}),
    ADPD8(new byte[]{(byte) 0xC2, (byte) 0x18}),
    ADPD9(new byte[]{(byte) 0xC2, (byte) 0x19}),
    ADPD10(new byte[]{(byte) 0xC2, (byte) 0x1A}),
    ADPD11(new byte[]{(byte) 0xC2, (byte) 0x1B}),
    ADPD12(new byte[]{(byte) 0xC2, (byte) 0x1C}),
    ADXL(new byte[]{(byte) 0xC2, (byte) 0x02}),
    /**
     * The first byte groups the remaining sources: 0xC4 for BCM, ECG, EDA, PEDOMETER, PPG,
     * TEMPERATURE and SYNC_PPG, 0xC6 for FS and 0xC8 for SQI.
     */
    BCM(new byte[]{(byte) 0xC4, (byte) 0x07}),
    ECG(new byte[]{(byte) 0xC4, (byte) 0x01}),
    EDA(new byte[]{(byte) 0xC4, (byte) 0x02}),
    FS(new byte[]{(byte) 0xC6, (byte) 0x01}),
    PEDOMETER(new byte[]{(byte) 0xC4, (byte) 0x04}),
    PPG(new byte[]{(byte) 0xC4, (byte) 0x00}),
    TEMPERATURE(new byte[]{(byte) 0xC4, (byte) 0x06}),
    SYNC_PPG(new byte[]{(byte) 0xC4, (byte) 0x05}),
    SQI(new byte[]{(byte) 0xC8, (byte) 0x0D});

    private final byte[] id;

    Stream(byte[] id) {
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

    static final HashMap<Integer, Stream> map = new HashMap<>();

    public static Stream getEnum(byte[] data) {
        // An address with no entry gives null, not the NULL constant.
        int val = (int) Utils.joinMultiLengthPackets(data, false, false);
        return map.get(val);
    }

    // Fill map with enum ids
    static {
        for (Stream app : Stream.values()) {
            int val = (int) Utils.joinMultiLengthPackets(app.getID(), false, false);
            map.put(val, app);
        }
    }
}
