/*
 * Maps power-management status codes to named constants and back, using the same join-and-map
 * lookup as the command enums: the static block keys each one-byte id into map once at class load,
 * and getEnum looks incoming bytes up by joining them the same way.
 */
package com.solviria.study_watch_sdk.core.enums;

import com.solviria.study_watch_sdk.core.Utils;
import com.solviria.study_watch_sdk.interfaces.Status;

import java.util.Arrays;
import java.util.HashMap;

public enum PMStatus implements Status {

    /**
     * 0x00 here and 0xFF at the end sit outside the contiguous 0x40 to 0x53 range used by every
     * other status.
     */
    FIX_STATUS(new byte[]{(byte) 0x00}),
    LOWEST(new byte[]{(byte) 0x40}),
    /**
     * Status codes reuse numbers that PMCommand also uses, such as 0x42; each enum keeps its own
     * map, so the enum the caller looks up in decides the meaning.
     */
    OK(new byte[]{(byte) 0x41}),
    ERROR_ARGS(new byte[]{(byte) 0x42}),
    LOW_TOUCH_LOGGING_ALREADY_STARTED(new byte[]{(byte) 0x43}),
    CONFIG_FILE_NOT_FOUND(new byte[]{(byte) 0x44}),
    CONFIG_FILE_READ_ERROR(new byte[]{(byte) 0x45}),

    ENABLE_USER_CONFIG_LOG_FAILED(new byte[]{(byte) 0x46}),
    USER_CONFIG_LOG_ENABLED(new byte[]{(byte) 0x47}),

    DISABLE_USER_CONFIG_LOG_FAILED(new byte[]{(byte) 0x48}),
    USER_CONFIG_LOG_DISABLED(new byte[]{(byte) 0x49}),

    LOG_STOPPED_THROUGH_BUTTON_A(new byte[]{(byte) 0x4A}),
    LOW_TOUCH_LOGGING_IN_PROGRESS(new byte[]{(byte) 0x4B}),
    LOW_TOUCH_LOGGING_NOT_STARTED(new byte[]{(byte) 0x4C}),

    LOW_TOUCH_MAX_FILE_ERROR(new byte[]{(byte) 0x4D}),
    LOW_TOUCH_MEMORY_FULL_ERROR(new byte[]{(byte) 0x4E}),

    ERROR_RESET(new byte[]{(byte) 0x4F}),

    ENABLE_DCB_CONFIG_LOG_FAILED(new byte[]{(byte) 0x50}),
    DCB_CONFIG_LOG_ENABLED(new byte[]{(byte) 0x51}),

    DISABLE_DCB_CONFIG_LOG_FAILED(new byte[]{(byte) 0x52}),
    DCB_CONFIG_LOG_DISABLED(new byte[]{(byte) 0x53}),

    ERROR_NOT_CHECKED(new byte[]{(byte) 0xFF});

    private final byte[] id;

    PMStatus(byte[] id) {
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

    static final HashMap<Integer, PMStatus> map = new HashMap<>();

    public static PMStatus getEnum(byte[] data) {
        // Returns null for a byte with no status, such as 0x60.
        int val = (int) Utils.joinMultiLengthPackets(data, false, false);
        return map.get(val);
    }

    // Fill map with enum ids
    static {
        for (PMStatus app : PMStatus.values()) {
            int val = (int) Utils.joinMultiLengthPackets(app.getID(), false, false);
            map.put(val, app);
        }
    }
}
