/*
 * Abstract Packet subtype whose subclasses must report a packet count.
 */
package com.solviria.study_watch_sdk.core.packets;

public abstract class MultiPacket extends Packet {
    public abstract short getPacketCount();
}
