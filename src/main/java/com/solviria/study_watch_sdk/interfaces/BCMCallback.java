/*
 * Declares a single-method listener that receives one BCMDataPacket per call.
 */
package com.solviria.study_watch_sdk.interfaces;

import com.solviria.study_watch_sdk.core.packets.stream.BCMDataPacket;

public interface BCMCallback {
    void callback(BCMDataPacket packet);
}
