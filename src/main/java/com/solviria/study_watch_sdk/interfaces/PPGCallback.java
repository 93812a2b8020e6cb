/*
 * Declares a single-method listener that receives one PPGDataPacket per call.
 */
package com.solviria.study_watch_sdk.interfaces;

import com.solviria.study_watch_sdk.core.packets.stream.PPGDataPacket;

public interface PPGCallback {
    void callback(PPGDataPacket packet);
}
