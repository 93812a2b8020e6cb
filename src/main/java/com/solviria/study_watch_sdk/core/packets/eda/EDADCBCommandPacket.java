/*
 * Builds an EDA packet whose payload selects one DCB configuration block by a DCBConfigBlockIndex,
 * next to the inherited command and status. The no-argument constructor registers the three
 * payload field objects in payloadConfiguration. The two-argument constructor runs that
 * registration first and then stores the destination in the header and the command in the payload.
 * Command and status accessors pass through to the Payload, and toString appends the payload
 * string to the header string.
 */
package com.solviria.study_watch_sdk.core.packets.eda;

import com.solviria.study_watch_sdk.core.data_types.Enums;
import com.solviria.study_watch_sdk.core.enums.common.Application;
import com.solviria.study_watch_sdk.core.enums.dcb.DCBConfigBlockIndex;
import com.solviria.study_watch_sdk.core.packets.Config;
import com.solviria.study_watch_sdk.core.packets.Packet;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.Status;

public class EDADCBCommandPacket extends Packet {
    /**
     * Because field initializers finish before the constructor body, payload.dcbBlockIndex and the
     * inherited command and status fields exist when they are registered.
     */
    public EDADCBCommandPacket.Payload payload = new EDADCBCommandPacket.Payload();

    public EDADCBCommandPacket(Application destination, Command command){
        this();
        header.setDestination(destination);
        payload.setCommand(command);
    }

    public EDADCBCommandPacket() {
        super();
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

    public static class Payload extends Packet.Payload {
        Enums dcbBlockIndex = new Enums(1, DCBConfigBlockIndex.REF);

        public Payload() {
            super();
        }

        /**
         * The cast accepts only a DCBConfigBlockIndex or null. Any other stored type throws
         * ClassCastException, and an unset value comes back as null.
         */
        public DCBConfigBlockIndex getDcbBlockIndex(){
            return (DCBConfigBlockIndex) dcbBlockIndex.getValue();
        }

        public void setDcbBlockIndex(DCBConfigBlockIndex dcbBlockIndex){
            this.dcbBlockIndex.setValue(dcbBlockIndex);
        }

        @Override
        public String toString() {
            return "Payload: {" +
                    "command=" + this.getCommand() +
                    ", status=" + this.getStatus() +
                    ", dcbBlockIndex=" + this.getDcbBlockIndex() +
                    '}';
        }
    }

    @Override
    public String toString() {
        return header.toString() + ", " + payload.toString();
    }
}
