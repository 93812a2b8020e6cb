/*
 * Maps reset-reason byte codes to enum constants: a static block turns each constant's id bytes
 * into an int through Utils.joinMultiLengthPackets and stores it in map. getEnum and getRefEnum
 * convert incoming bytes the same way and look them up.
 */
package com.solviria.study_watch_sdk.core.enums.user0;

import com.solviria.study_watch_sdk.core.Utils;
import com.solviria.study_watch_sdk.interfaces.BaseEnum;

import java.util.Arrays;
import java.util.HashMap;

public enum User0WatchResetReason implements BaseEnum {
    REF(new byte[]{}),
    INVALID(new byte[]{0x00}),
    RST_PIN_RESET(new byte[]{0x01}),
    NRF_WDT_RESET(new byte[]{0x02}),
    SOFT_RESET(new byte[]{0x04}),
    CPU_LOCKUP(new byte[]{0x08});

    /**
     * If two constants produce the same int key, the one later in values() order replaces the
     * earlier one.
     */
    static final HashMap<Integer, User0WatchResetReason> map;

    static {
        map = new HashMap<>();
        for (User0WatchResetReason app : values()) {
            int val = (int) Utils.joinMultiLengthPackets(app.getID(), false, false);
            map.put(val, app);
        }
    }

    public static User0WatchResetReason getEnum(byte[] array) {
        int val = (int) Utils.joinMultiLengthPackets(array, false, false);
        // Returns null when no constant's key matches.
        return map.get(val);
    }

    public User0WatchResetReason getRefEnum(byte[] array) {
        // Reads the shared static map, so which constant this is called on has no effect on the
        // result.
        int val = (int) Utils.joinMultiLengthPackets(array, false, false);
        return map.get(val);
    }

    private final byte[] id;

    User0WatchResetReason(byte[] bytes) {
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
