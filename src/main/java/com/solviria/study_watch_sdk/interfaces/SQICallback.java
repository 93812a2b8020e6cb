/*
 * Declares a single-method listener that receives one SQIDataPacket per call.
 */
package com.solviria.study_watch_sdk.interfaces;

import com.solviria.study_watch_sdk.core.packets.stream.SQIDataPacket;

public interface SQICallback {
    void callback(SQIDataPacket packet);
}
