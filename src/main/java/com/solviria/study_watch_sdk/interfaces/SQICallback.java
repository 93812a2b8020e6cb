package com.solviria.study_watch_sdk.interfaces;

import com.solviria.study_watch_sdk.core.packets.stream.SQIDataPacket;

public interface SQICallback {
    /**
     * Parameter is named data, unlike the other callbacks, but it is still a packet object.
     */
    void callback(SQIDataPacket data);
}
