/*
 * Maps each power-management command code to a named constant and back. Every constant holds a
 * one-byte id; the static block runs once at class load, joins each id with
 * Utils.joinMultiLengthPackets and stores the result in map, and getEnum joins incoming bytes the
 * same way to find the constant. Requests use even codes and their responses the next odd code,
 * for example SET_DATE_TIME_REQ 0x42 and SET_DATE_TIME_RES 0x43.
 */
package com.solviria.study_watch_sdk.core.enums;

import com.solviria.study_watch_sdk.core.Utils;
import com.solviria.study_watch_sdk.interfaces.Command;

import java.util.Arrays;
import java.util.HashMap;

public enum PMCommand implements Command {

    LOWEST(new byte[]{(byte) 0x40}),
    SET_DATE_TIME_REQ(new byte[]{(byte) 0x42}),
    SET_DATE_TIME_RES(new byte[]{(byte) 0x43}),
    GET_BAT_INFO_REQ(new byte[]{(byte) 0x44}),
    GET_BAT_INFO_RES(new byte[]{(byte) 0x45}),
    SET_BAT_THR_REQ(new byte[]{(byte) 0x46}),
    SET_BAT_THR_RES(new byte[]{(byte) 0x47}),
    SET_POWER_STATE_REQ(new byte[]{(byte) 0x48}),
    SET_POWER_STATE_RES(new byte[]{(byte) 0x49}),
    SYS_INFO_REQ(new byte[]{(byte) 0x4A}),
    SYS_INFO_RES(new byte[]{(byte) 0x4B}),
    GET_DATE_TIME_REQ(new byte[]{(byte) 0x52}),
    GET_DATE_TIME_RES(new byte[]{(byte) 0x53}),
    GET_MCU_VERSION_REQ(new byte[]{(byte) 0x58}),
    GET_MCU_VERSION_RES(new byte[]{(byte) 0x59}),

    ENABLE_USER_CONFIG_LOG_REQ(new byte[]{(byte) 0x60}),
    ENABLE_USER_CONFIG_LOG_RES(new byte[]{(byte) 0x61}),

    DISABLE_USER_CONFIG_LOG_REQ(new byte[]{(byte) 0x62}),
    DISABLE_USER_CONFIG_LOG_RES(new byte[]{(byte) 0x63}),

    GET_LOW_TOUCH_LOGGING_STATUS_REQ(new byte[]{(byte) 0x66}),
    GET_LOW_TOUCH_LOGGING_STATUS_RES(new byte[]{(byte) 0x67}),

    SYSTEM_RESET_REQ(new byte[]{(byte) 0x76}),
    SYSTEM_RESET_RES(new byte[]{(byte) 0x77}),
    SW_CONTROL_REQ(new byte[]{(byte) 0x78}),
    SW_CONTROL_RES(new byte[]{(byte) 0x79}),
    LDO_CONTROL_REQ(new byte[]{(byte) 0x7A}),
    LDO_CONTROL_RES(new byte[]{(byte) 0x7B}),

    CHIP_ID_REQ(new byte[]{(byte) 0x7C}),
    CHIP_ID_RES(new byte[]{(byte) 0x7D}),

    CAP_SENSE_TEST_REQ(new byte[]{(byte) 0x7E}),
    CAP_SENSE_TEST_RES(new byte[]{(byte) 0x7F}),

    ENTER_BOOTLOADER_REQ(new byte[]{(byte) 0x80}),
    ENTER_BOOTLOADER_RES(new byte[]{(byte) 0x81}),

    CAP_SENSE_STREAM_DATA(new byte[]{(byte) 0x82}),

    ACTIVATE_TOUCH_SENSOR_REQ(new byte[]{(byte) 0x86}),
    ACTIVATE_TOUCH_SENSOR_RES(new byte[]{(byte) 0x87}),

    DEACTIVATE_TOUCH_SENSOR_REQ(new byte[]{(byte) 0x88}),
    DEACTIVATE_TOUCH_SENSOR_RES(new byte[]{(byte) 0x89}),

    FLASH_RESET_REQ(new byte[]{(byte) 0x8A}),
    FLASH_RESET_RES(new byte[]{(byte) 0x8B}),

    SYSTEM_HW_RESET_REQ(new byte[]{(byte) 0x8C}),
    SYSTEM_HW_RESET_RES(new byte[]{(byte) 0x8D}),

    /**
     * Declared last though its codes 0x56 and 0x57 lie between GET_DATE_TIME and GET_MCU_VERSION;
     * lookups go through map, so declaration order matters only to values().
     */
    GET_APPS_HEALTH_REQ(new byte[]{(byte) 0x56}),
    GET_APPS_HEALTH_RES(new byte[]{(byte) 0x57});


    private final byte[] id;

    PMCommand(byte[] id) {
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

    /**
     * Must stay above the static block: static initializers run in textual order, so the block
     * relies on this field already holding a map.
     */
    static final HashMap<Integer, PMCommand> map = new HashMap<>();

    public static PMCommand getEnum(byte[] data) {
        // Joined with the same flags used to build the keys and narrowed to int; a code with no
        // constant, such as 0x41, gives null from HashMap.get.
        int val = (int) Utils.joinMultiLengthPackets(data, false, false);
        return map.get(val);
    }

    // Fill map with enum ids
    static {
        for (PMCommand app : PMCommand.values()) {
            int val = (int) Utils.joinMultiLengthPackets(app.getID(), false, false);
            map.put(val, app);
        }
    }
}
