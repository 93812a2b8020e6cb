/*
 * Request or reply packet carrying a command, status and DCB block index for the AD7156
 * application. The constructors register each payload field under a name in payloadConfiguration,
 * building each Config from the payload's own field object. The accessors read and write those
 * same objects through the nested Payload. The two-argument constructor runs the no-argument one
 * first, so the fields are registered before it sets the header destination and command.
 */
package com.solviria.study_watch_sdk.core.packets.ad7156;

import com.solviria.study_watch_sdk.core.data_types.Enums;
import com.solviria.study_watch_sdk.core.enums.common.Application;
import com.solviria.study_watch_sdk.core.enums.dcb.DCBConfigBlockIndex;
import com.solviria.study_watch_sdk.core.packets.Config;
import com.solviria.study_watch_sdk.core.packets.Packet;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.Status;

public class AD7156DCBCommandPacket extends Packet {

    public Payload payload = new Payload();

    public AD7156DCBCommandPacket(Application application, Command command) {
        this();
        header.setDestination(application);
        payload.setCommand(command);
    }

    public AD7156DCBCommandPacket() {
        super();
        payloadConfiguration.put("Command", new Config(payload.command));
        payloadConfiguration.put("Status", new Config(payload.status));
        payloadConfiguration.put("DcbBlockIndex", new Config(payload.dcbBlockIndex));
    }

    public Command getCommand() {
        return payload.getCommand();
    }

    public void setCommand(Command command) {
        payload.setCommand(command);
    }

    public Status getStatus() {
        return payload.getStatus();
    }

    public void setStatus(Status status) {
        payload.setStatus(status);
    }

    @Override
    public String toString() {
        return header.toString() + ", " + payload.toString();
    }

    public static class Payload extends Packet.Payload {
        /**
         * Starts as AD7156_BLOCK, so a fresh packet targets that block unless setDcbBlockIndex
         * changes it.
         */
        Enums dcbBlockIndex = new Enums(1, DCBConfigBlockIndex.AD7156_BLOCK);

        public DCBConfigBlockIndex getDcbBlockIndex() {
            // The cast throws ClassCastException if the stored value is not a DCBConfigBlockIndex.
            return (DCBConfigBlockIndex) dcbBlockIndex.getValue();
        }

        public void setDcbBlockIndex(DCBConfigBlockIndex dcbBlockIndex) {
            this.dcbBlockIndex.setValue(dcbBlockIndex);
        }

        @Override
        public String toString() {
            return "Payload: {"
                    + "command=" + getCommand()
                    + ", status=" + getStatus()
                    + ", dcbBlockIndex=" + getDcbBlockIndex()
                    + '}';
        }
    }
}
