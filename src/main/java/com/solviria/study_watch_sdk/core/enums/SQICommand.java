/*
 * Names the SQI slot request 0x5E and its response 0x5F, and resolves a received code to one of
 * them via map, which the static block fills once at class load by joining each one-byte id the
 * same way getEnum joins incoming bytes.
 */
package com.solviria.study_watch_sdk.core.enums;

import com.solviria.study_watch_sdk.core.Utils;
import com.solviria.study_watch_sdk.interfaces.Command;

import java.util.Arrays;
import java.util.HashMap;

public enum SQICommand implements Command {

    SET_SLOT_REQ(new byte[]{(byte) 0x5E}),
    SET_SLOT_RES(new byte[]{(byte) 0x5F});

    private final byte[] id;

    SQICommand(byte[] id) {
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

    static final HashMap<Integer, SQICommand> map = new HashMap<>();

    public static SQICommand getEnum(byte[] data) {
        // Codes other than 0x5E and 0x5F return null.
        int val = (int) Utils.joinMultiLengthPackets(data, false, false);
        return map.get(val);
    }

    // Fill map with enum ids
    static {
        for (SQICommand app : SQICommand.values()) {
            int val = (int) Utils.joinMultiLengthPackets(app.getID(), false, false);
            map.put(val, app);
        }
    }
}
