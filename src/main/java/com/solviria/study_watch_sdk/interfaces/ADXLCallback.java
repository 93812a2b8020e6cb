/*
 * Declares a single-method listener that receives one ADXLDataPacket per call.
 */
package com.solviria.study_watch_sdk.interfaces;

import com.solviria.study_watch_sdk.core.packets.stream.ADXLDataPacket;

public interface ADXLCallback {
    void callback(ADXLDataPacket packet);
}
