/*
 * Names PPG configuration ids, one byte each, and looks a received byte up in map, which the
 * static block fills once at class load by joining each id with Utils.joinMultiLengthPackets.
 * Unlike the command enums it implements no shared interface, so getID here overrides nothing.
 */
package com.solviria.study_watch_sdk.core.enums;

import com.solviria.study_watch_sdk.core.Utils;

import java.util.Arrays;
import java.util.HashMap;

public enum PPGLcfgID {

    LCFG_ID_ADPD107(new byte[]{(byte) 0x6B}),
    LCFG_ID_ADPD185(new byte[]{(byte) 0xB9}),

    LCFG_ID_ADPD108(new byte[]{(byte) 0x6C}),
    LCFG_ID_ADPD188(new byte[]{(byte) 0xBC}),

    LCFG_ID_ADPD4000(new byte[]{(byte) 0x28});

    private final byte[] id;

    PPGLcfgID(byte[] id) {
        this.id = id;
    }

    public byte[] getID() {
        return id;
    }

    @Override
    public String toString() {
        return String.format("<%s.%s: %s>", getClass().getSimpleName(), name(), Arrays.toString(Utils.getHexArray(id)));
    }

    static final HashMap<Integer, PPGLcfgID> map = new HashMap<>();

    public static PPGLcfgID getEnum(byte[] data) {
        // A byte outside the five ids, for example 0x00, gives null.
        int val = (int) Utils.joinMultiLengthPackets(data, false, false);
        return map.get(val);
    }

    // Fill map with enum ids
    static {
        for (PPGLcfgID app : PPGLcfgID.values()) {
            int val = (int) Utils.joinMultiLengthPackets(app.getID(), false, false);
            map.put(val, app);
        }
    }
}
