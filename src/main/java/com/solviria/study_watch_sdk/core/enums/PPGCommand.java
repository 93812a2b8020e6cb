/*
 * Names the two PPG commands, a request 0x42 and its response 0x43, and resolves a received code
 * to one of them through map, which the static block fills once at class load by joining each id
 * the same way getEnum joins incoming bytes.
 */
package com.solviria.study_watch_sdk.core.enums;

import com.solviria.study_watch_sdk.core.Utils;
import com.solviria.study_watch_sdk.interfaces.Command;

import java.util.Arrays;
import java.util.HashMap;

public enum PPGCommand implements Command {

    GET_LAST_STATES_REQ(new byte[]{(byte) 0x42}),
    GET_LAST_STATES_RES(new byte[]{(byte) 0x43});

    private final byte[] id;

    PPGCommand(byte[] id) {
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

    static final HashMap<Integer, PPGCommand> map = new HashMap<>();

    public static PPGCommand getEnum(byte[] data) {
        // Any other code, including ones only PMCommand knows such as 0x44, returns null.
        int val = (int) Utils.joinMultiLengthPackets(data, false, false);
        return map.get(val);
    }

    // Fill map with enum ids
    static {
        for (PPGCommand app : PPGCommand.values()) {
            int val = (int) Utils.joinMultiLengthPackets(app.getID(), false, false);
            map.put(val, app);
        }
    }
}
