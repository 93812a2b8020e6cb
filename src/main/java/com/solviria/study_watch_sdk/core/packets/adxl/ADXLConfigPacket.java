/*
 * Builds a packet whose payload carries a command, a status and an ADXLDevice identifier. The
 * constructor registers the payload's field objects by name in the inherited payloadConfiguration.
 * The packet-level command and status accessors forward to that same payload, so both paths read
 * and write one set of objects. The two-argument constructor runs this registration first, then
 * sets the header destination and the command.
 */
package com.solviria.study_watch_sdk.core.packets.adxl;

import com.solviria.study_watch_sdk.core.data_types.Enums;
import com.solviria.study_watch_sdk.core.enums.adxl.ADXLDevice;
import com.solviria.study_watch_sdk.core.enums.common.Application;
import com.solviria.study_watch_sdk.core.packets.Config;
import com.solviria.study_watch_sdk.core.packets.Packet;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.Status;

/**
 * The type Adxl config packet.
 */
public class ADXLConfigPacket extends Packet {
    /**
     * The Payload.
     */
    public Payload payload = new Payload();

    /**
     * Instantiates a new Adxl config packet.
     */
    public ADXLConfigPacket() {
        // The payload field initializer has already run when this body executes, so these field
        // objects exist and the map receives those instances, not nulls.
        payloadConfiguration.put("Command", new Config<>(payload.command));
        payloadConfiguration.put("Status", new Config<>(payload.status));
        payloadConfiguration.put("DeviceID", new Config<>(payload.deviceID));
    }

    /**
     * Instantiates a new Adxl config packet.
     *
     * @param command     the command
     * @param application the application
     */
    public ADXLConfigPacket(Application application, Command command) {
        // Delegating first makes both constructors register the same entries before the
        // destination and command are written.
        this();
        header.setDestination(application);
        payload.setCommand(command);
    }

    @Override
    public Command getCommand() {
        return payload.getCommand();
    }

    @Override
    public void setCommand(Command command) {
        payload.setCommand(command);
    }

    @Override
    public Status getStatus() {
        return payload.getStatus();
    }

    @Override
    public void setStatus(Status status) {
        payload.setStatus(status);
    }

    @Override
    public String toString() {
        return header.toString() + ", " + payload.toString();
    }

    /**
     * Adds a device field to the inherited command and status. Its Enums object is created with
     * ADXLDevice.REF, the value it is initialized with until setDeviceID replaces it.
     */
    public static class Payload extends Packet.Payload {
        Enums deviceID = new Enums(2, ADXLDevice.REF);

        /**
         * Gets device id.
         *
         * @return the device id
         */
        public ADXLDevice getDeviceID() {
            // The cast assumes the stored value is an ADXLDevice; any other type throws
            // ClassCastException.
            return (ADXLDevice) this.deviceID.getValue();
        }

        /**
         * Sets device id.
         *
         * @param deviceID the device id
         */
        public void setDeviceID(ADXLDevice deviceID) {
            this.deviceID.setValue(deviceID);
        }

        @Override
        public String toString() {
            return "Payload: {command=" + getCommand() + ", status=" + getStatus() + ", deviceID=" + getDeviceID() + '}';
        }
    }
}
