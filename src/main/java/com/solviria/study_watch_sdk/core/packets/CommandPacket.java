/*
 * Describes the plainest packet, whose payload holds only the command and status inherited from
 * Packet.Payload. The other packets here repeat these same two registrations before adding their
 * own fields. The two-argument constructor registers both fields through this() and then stores
 * the destination and command.
 */
package com.solviria.study_watch_sdk.core.packets;

import com.solviria.study_watch_sdk.core.enums.Application;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.GetterSetter;

public class CommandPacket extends Packet {

    public Payload payload = new Payload();

    public CommandPacket(Application destination, Command command) {
        this();
        header.setDestination(destination);
        payload.setCommand(command);
    }

    public CommandPacket() {
        //Set Names to functions to associate payload field values to packet
        payloadConfiguration.put("command", new Config(8,9, new GetterSetter(){
            public void set(byte[] receivedByteHeader){payload.setCommand(command);}
            public byte[] get() {return payload.getCommand().getID();}
        }));
        payloadConfiguration.put("status", new Config(9,10, new GetterSetter(){
            public void set(byte[] receivedByteHeader){payload.setStatus(status);}
            public byte[] get() {return payload.getStatus().getID();}
        }));

    }

    @Override
    public String toString() {
        return header.toString() + ", " +  payload.toString();
    }

    /**
     * Adds no fields and overrides only toString, so the output lists command and status alone.
     */
    public static class Payload extends Packet.Payload{

        @Override
        public String toString() {
            return "Payload: {" +
                    "command=" + command +
                    ", status=" + status +
                    '}';
        }
    }

}
