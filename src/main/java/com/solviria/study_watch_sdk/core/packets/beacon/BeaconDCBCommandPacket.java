/*
 * Builds and reads a beacon command packet that carries a command, a status and one DCB
 * configuration block index. The no-argument constructor registers the three payload fields in the
 * inherited payloadConfiguration map, each under a fixed key. The public constructor also sets the
 * destination in the inherited header and sets the command. The four Packet command and status
 * overrides each pass through to the nested Payload, so the packet and its payload read and write
 * the same fields.
 */
package com.solviria.study_watch_sdk.core.packets.beacon;

import com.solviria.study_watch_sdk.core.data_types.Enums;
import com.solviria.study_watch_sdk.core.enums.common.Application;
import com.solviria.study_watch_sdk.core.enums.dcb.DCBConfigBlockIndex;
import com.solviria.study_watch_sdk.core.packets.Config;
import com.solviria.study_watch_sdk.core.packets.Packet;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.Status;

public class BeaconDCBCommandPacket extends Packet
{
    // Class Variables
    public Payload payload = new Payload();

    // Constructor
    public BeaconDCBCommandPacket(Application application, Command command) {
        // Runs the no-argument constructor first, so the payload fields are registered before the
        // destination and command are set.
        this();
        header.setDestination(application);
        payload.setCommand(command);
    }

    // Internal Constructor
    public BeaconDCBCommandPacket() {
        // Initialize Payload Configuration
        payloadConfiguration.put("Command", new Config(payload.command));
        payloadConfiguration.put("Status", new Config(payload.status));
        payloadConfiguration.put("DcbBlockIndex", new Config(payload.dcbBlockIndex));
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

    public static class Payload extends Packet.Payload {
        /**
         * Created with BLE_LCFG_BLOCK. The getter casts whatever the field holds back to
         * DCBConfigBlockIndex, and the setter's parameter type keeps other types out.
         */
        Enums dcbBlockIndex = new Enums(1, DCBConfigBlockIndex.BLE_LCFG_BLOCK);

        // Get Methods
        public DCBConfigBlockIndex getDcbBlockIndex() {
            return (DCBConfigBlockIndex) dcbBlockIndex.getValue();
        }

        // Set Methods
        public void setDcbBlockIndex(DCBConfigBlockIndex dcbBlockIndex) {
            this.dcbBlockIndex.setValue(dcbBlockIndex);
        }

        @Override
        public String toString() {
            return "Payload: {" +
                    "command=" + getCommand() +
                    ", status=" + getStatus() +
                    ", dcbBlockIndex=" + getDcbBlockIndex() +
                    '}';
        }
    }
}
