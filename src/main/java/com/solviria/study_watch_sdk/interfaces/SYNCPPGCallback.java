/*
 * Declares a single-method listener that receives one SYNCPPGDataPacket per call.
 */
package com.solviria.study_watch_sdk.interfaces;

import com.solviria.study_watch_sdk.core.packets.stream.SYNCPPGDataPacket;

public interface SYNCPPGCallback {
    void callback(SYNCPPGDataPacket packet);
}
