/*
 * Describes a packet that carries a single raw byte, comMode, next to command and status. The
 * no-argument constructor registers the fields, with a setter that copies one received byte into
 * the nested Payload. The two-argument constructor runs that registration first and then stores
 * the destination and command.
 */
package com.solviria.study_watch_sdk.core.packets;

import com.solviria.study_watch_sdk.core.enums.Application;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.GetterSetter;

public class ComModePacket extends Packet{

    public Payload payload = new Payload();

    public ComModePacket(Application destination, Command command) {
        this();
        header.setDestination(destination);
        payload.setCommand(command);
    }

    public ComModePacket() {
        //Set Names to functions to associate payload field values to packet
        payloadConfiguration.put("command", new Config(8,9, new GetterSetter(){
            public void set(byte[] receivedByteHeader){payload.setCommand(command);}
            public byte[] get() {return payload.getCommand().getID();}
        }));
        payloadConfiguration.put("status", new Config(9,10, new GetterSetter(){
            public void set(byte[] receivedByteHeader){payload.setStatus(status);}
            public byte[] get() {return payload.getStatus().getID();}
        }));
        // This is registered under the key slot but stores into comMode, so any lookup of this
        // field by name must use slot.
        payloadConfiguration.put("slot", new Config(10,11, new GetterSetter(){
            // Only the first byte of the slice is kept; an empty array would throw
            // ArrayIndexOutOfBoundsException.
            public void set(byte[] receivedByteHeader){payload.setComMode(receivedByteHeader[0]);}
            // This field is read-only: get yields an empty array, so only set carries a value.
            public byte[] get() {return new byte[0];}
        }));
    }

    @Override
    public String toString() {
        return header.toString() + ", " +  payload.toString();
    }

    public static class Payload extends Packet.Payload{

        /**
         * This starts at 0 until the slot setter runs.
         */
        byte comMode = 0;

        public byte getComMode() {
            return comMode;
        }

        public void setComMode(byte comMode) {
            this.comMode = comMode;
        }

        @Override
        public String toString() {
            return "Payload: {" +
                    "command=" + command +
                    ", status=" + status +
                    ", comMode=" + comMode +
                    '}';
        }
    }
}
