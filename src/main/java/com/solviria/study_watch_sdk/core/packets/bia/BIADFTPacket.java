/*
 * Builds and reads a BIA packet that carries a DFT window setting alongside the command and
 * status. The no-argument constructor registers the three payload fields under fixed keys. The
 * public constructor also sets the destination and command. The packet's command and status
 * overrides pass through to the payload.
 */
package com.solviria.study_watch_sdk.core.packets.bia;

import com.solviria.study_watch_sdk.core.data_types.Enums;
import com.solviria.study_watch_sdk.core.enums.bia.BIADFTWindow;
import com.solviria.study_watch_sdk.core.enums.common.Application;
import com.solviria.study_watch_sdk.core.packets.Config;
import com.solviria.study_watch_sdk.core.packets.Packet;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.Status;

public class BIADFTPacket extends Packet
{
    // Class Variables
    public Payload payload = new Payload();

    // Constructor
    public BIADFTPacket(Application application, Command command) {
        // Runs the no-argument constructor first, so the fields are registered before the
        // destination and command are set.
        this();
        header.setDestination(application);
        payload.setCommand(command);
    }

    // Internal Constructor
    public BIADFTPacket() {
        payloadConfiguration.put("Command", new Config(payload.command));
        payloadConfiguration.put("Status", new Config(payload.status));
        payloadConfiguration.put("DftWindow", new Config(payload.dftWindow));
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
         * Created with BIADFTWindow.REF. The getter casts whatever the field holds to
         * BIADFTWindow, and the setter's parameter type keeps any other type out.
         */
        Enums dftWindow = new Enums(2, BIADFTWindow.REF);

        // Get Methods
        public BIADFTWindow getDFTWindow() {
            return (BIADFTWindow) dftWindow.getValue();
        }

        // Set Methods
        public void setDFTWindow(BIADFTWindow dftWindow) {
            this.dftWindow.setValue(dftWindow);
        }

        @Override
        public String toString() {
            // Reads every field through its getter, so the text reflects the current command,
            // status and window.
            return "Payload: {" +
                    "command=" + getCommand() +
                    ", status=" + getStatus() +
                    ", dftWindow=" + getDFTWindow() +
                    '}';
        }
    }
}
