/*
 * Builds and reads a BIA command packet that carries a command, a status and one DCB configuration
 * block index. The no-argument constructor registers the three payload fields under fixed keys in
 * the inherited payloadConfiguration map. The public constructor also sets the destination in the
 * inherited header and sets the command. The packet's command and status overrides pass through to
 * the nested Payload, so both views share one set of fields.
 */
package com.solviria.study_watch_sdk.core.packets.bia;

import com.solviria.study_watch_sdk.core.data_types.Enums;
import com.solviria.study_watch_sdk.core.enums.common.Application;
import com.solviria.study_watch_sdk.core.enums.dcb.DCBConfigBlockIndex;
import com.solviria.study_watch_sdk.core.packets.Config;
import com.solviria.study_watch_sdk.core.packets.Packet;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.Status;

public class BIADCBCommandPacket extends Packet
{
    // Class Variables
    public Payload payload = new Payload();

    // Constructor
    public BIADCBCommandPacket(Application application, Command command) {
        // Delegates to the no-argument constructor first, so the fields are registered before the
        // destination and command are written.
        this();
        header.setDestination(application);
        payload.setCommand(command);
    }

    // Internal Constructor
    public BIADCBCommandPacket() {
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
         * Created with DCBConfigBlockIndex.REF. getDcbBlockIndex casts whatever the field holds
         * back to DCBConfigBlockIndex.
         */
        Enums dcbBlockIndex = new Enums(1, DCBConfigBlockIndex.REF);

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
            // Builds the text from the getters, so it shows the current command, status and block
            // index.
            return "Payload: {" +
                    "command=" + getCommand() +
                    ", status=" + getStatus() +
                    ", dcbBlockIndex=" + getDcbBlockIndex() +
                    '}';
        }
    }
}
