/*
 * Declares a single-method listener that receives one ADPDDataPacket per call.
 */
package com.solviria.study_watch_sdk.interfaces;

import com.solviria.study_watch_sdk.core.packets.stream.ADPDDataPacket;

public interface ADPDCallback {
    void callback(ADPDDataPacket packet);
}
