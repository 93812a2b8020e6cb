/*
 * Builds an ECG packet whose payload names one DCB configuration block by a DCBConfigBlockIndex,
 * alongside the inherited command and status. The no-argument constructor registers the command,
 * status and block-index field objects in payloadConfiguration. The two-argument constructor
 * reuses it through this() and then fills in the header destination and the command. Command and
 * status accessors on the packet delegate to the Payload, and toString concatenates the header and
 * payload strings.
 */
package com.solviria.study_watch_sdk.core.packets.ecg;

import com.solviria.study_watch_sdk.core.data_types.Enums;
import com.solviria.study_watch_sdk.core.enums.common.Application;
import com.solviria.study_watch_sdk.core.enums.dcb.DCBConfigBlockIndex;
import com.solviria.study_watch_sdk.core.packets.Config;
import com.solviria.study_watch_sdk.core.packets.Packet;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.Status;

public class ECGDCBCommandPacket extends Packet {
    /**
     * Initialized before the constructor body runs, so payload.command, payload.status and
     * payload.dcbBlockIndex are non-null objects by the time they are registered.
     */
    public ECGDCBCommandPacket.Payload payload = new ECGDCBCommandPacket.Payload();

    public ECGDCBCommandPacket(Application destination, Command command){
        this();
        header.setDestination(destination);
        payload.setCommand(command);
    }

    public ECGDCBCommandPacket() {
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
         * A stored value of another type makes this cast throw ClassCastException, while an unset
         * null value is returned as null rather than rejected.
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
