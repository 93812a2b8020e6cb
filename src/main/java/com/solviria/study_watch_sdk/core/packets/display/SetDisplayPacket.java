/*
 * Builds a display packet whose payload carries a command, a status and a DisplayColor held in an
 * Enums field. The no-argument constructor registers the command, status and color field objects
 * in payloadConfiguration. The two-argument constructor calls it first, then sets the header
 * destination and the command. Command and status reads and writes on the packet go straight to
 * the nested Payload, and toString prints the header followed by the payload.
 */
package com.solviria.study_watch_sdk.core.packets.display;

import com.solviria.study_watch_sdk.core.data_types.Enums;
import com.solviria.study_watch_sdk.core.enums.common.Application;
import com.solviria.study_watch_sdk.core.enums.display.DisplayColor;
import com.solviria.study_watch_sdk.core.packets.Config;
import com.solviria.study_watch_sdk.core.packets.Packet;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.Status;

public class SetDisplayPacket extends Packet {
    public SetDisplayPacket.Payload payload = new SetDisplayPacket.Payload();

    public SetDisplayPacket(Application destination, Command command){
        // Calling this() first puts the field registrations in place before the destination and
        // command are set.
        this();
        header.setDestination(destination);
        payload.setCommand(command);
    }

    public SetDisplayPacket() {
        super();
        payloadConfiguration.put("Command", new Config(payload.command));
        payloadConfiguration.put("Status", new Config(payload.status));
        payloadConfiguration.put("Color", new Config(payload.color));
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
        Enums color = new Enums(1, DisplayColor.REF);

        public Payload() {
            super();
        }

        /**
         * The cast throws ClassCastException if color holds anything other than a DisplayColor; a
         * null value passes the cast and is returned as null.
         */
        public DisplayColor getColor(){
            return (DisplayColor) color.getValue();
        }

        public void setColor(DisplayColor color){
            this.color.setValue(color);
        }

        @Override
        public String toString() {
            return "Payload: {" +
                    "command=" + this.getCommand() +
                    ", status=" + this.getStatus() +
                    ", color=" + this.getColor() +
                    '}';
        }
    }

    @Override
    public String toString() {
        return header.toString() + ", " + payload.toString();
    }
}
