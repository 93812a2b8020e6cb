/*
 * Describes a packet whose payload adds one integer, capValue, to the command and status fields.
 * Unlike the battery packet, each field registered here has a working getter as well as a setter.
 * capValue is joined from received bytes into an int and split back into bytes by its getter. The
 * two-argument constructor registers the fields through this() first and then sets the destination
 * and command.
 */
package com.solviria.study_watch_sdk.core.packets;

import com.solviria.study_watch_sdk.core.Utils;
import com.solviria.study_watch_sdk.core.enums.Application;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.GetterSetter;

public class CH2CapPacket extends Packet{

    public Payload payload = new Payload();

    public CH2CapPacket(Application destination, Command command) {
        this();
        header.setDestination(destination);
        payload.setCommand(command);
    }

    public CH2CapPacket() {
        //Set Names to functions to associate payload field values to packet
        payloadConfiguration.put("command", new Config(8,9, new GetterSetter(){
            public void set(byte[] receivedByteHeader){payload.setCommand(command);}
            public byte[] get() {return payload.getCommand().getID();}
        }));
        payloadConfiguration.put("status", new Config(9,10, new GetterSetter(){
            public void set(byte[] receivedByteHeader){payload.setStatus(status);}
            public byte[] get() {return payload.getStatus().getID();}
        }));
        // Both directions go through Utils with the flag false: set joins the slice into an int,
        // and get asks splitIntInBytes for two bytes of capValue.
        payloadConfiguration.put("capValue", new Config(10,12, new GetterSetter(){
            public void set(byte[] receivedByteHeader){payload.setCapValue((int)Utils.joinMultiLengthPackets(receivedByteHeader, false, false));}
            public byte[] get() {return Utils.splitIntInBytes(payload.getCapValue(), 2, false);}
        }));
    }

    @Override
    public String toString() {
        return header.toString() + ", " +  payload.toString();
    }

    public static class Payload extends Packet.Payload{

        /**
         * This stays 0 until set runs, so the getter on a fresh packet builds its two bytes from
         * 0.
         */
        int capValue;

        public int getCapValue() {
            return capValue;
        }

        public void setCapValue(int capValue) {
            this.capValue = capValue;
        }

        @Override
        public String toString() {
            return "Payload: {" +
                    "command=" + command +
                    ", status=" + status +
                    ", capValue=" + capValue +
                    '}';
        }
    }
}
