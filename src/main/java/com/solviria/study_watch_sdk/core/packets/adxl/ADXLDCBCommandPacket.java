/*
 * Builds a packet whose payload carries a command, a status and a DCBConfigBlockIndex. Its
 * constructor registers these payload field objects by name in the inherited payloadConfiguration,
 * and its command and status overrides forward to the payload. The two-argument constructor adds a
 * header destination and a command after that registration.
 */
package com.solviria.study_watch_sdk.core.packets.adxl;

import com.solviria.study_watch_sdk.core.data_types.Enums;
import com.solviria.study_watch_sdk.core.enums.common.Application;
import com.solviria.study_watch_sdk.core.enums.dcb.DCBConfigBlockIndex;
import com.solviria.study_watch_sdk.core.packets.Config;
import com.solviria.study_watch_sdk.core.packets.Packet;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.Status;

public class ADXLDCBCommandPacket extends Packet {
    public Payload payload = new Payload();

    public ADXLDCBCommandPacket() {
        // The payload field is initialized before this body runs, so the map gets the live field
        // objects that the setters later change.
        payloadConfiguration.put("Command", new Config<>(payload.command));
        payloadConfiguration.put("Status", new Config<>(payload.status));
        payloadConfiguration.put("DcbBlockIndex", new Config<>(payload.dcbBlockIndex));
    }

    public ADXLDCBCommandPacket(Application application, Command command) {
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

    public static class Payload extends Packet.Payload {
        /**
         * Created with DCBConfigBlockIndex.ADXL362_BLOCK, so that block index is set unless
         * setDcbBlockIndex is called.
         */
        Enums dcbBlockIndex = new Enums(1, DCBConfigBlockIndex.ADXL362_BLOCK);

        public DCBConfigBlockIndex getDcbBlockIndex() {
            // The cast requires the stored value to be a DCBConfigBlockIndex, or
            // ClassCastException is thrown.
            return (DCBConfigBlockIndex) this.dcbBlockIndex.getValue();
        }

        public void setDcbBlockIndex(DCBConfigBlockIndex dcbBlockIndex) {
            this.dcbBlockIndex.setValue(dcbBlockIndex);
        }

        @Override
        public String toString() {
            return "Payload: {command=" + getCommand() + ", status=" + getStatus() + ", dcbBlockIndex=" + getDcbBlockIndex() + '}';
        }
    }
}
