/*
 * Describes a packet that reports a chip as an enum name plus a numeric ID, next to command and
 * status. The fields are registered in the no-argument constructor with chained number pairs (8-9,
 * 9-10, 10-11, 11-13). Received slices are converted through ChipID.getEnum and
 * Utils.joinMultiLengthPackets into the nested Payload. The two-argument constructor reuses that
 * registration and then stores the destination and command.
 */
package com.solviria.study_watch_sdk.core.packets;

import com.solviria.study_watch_sdk.core.Utils;
import com.solviria.study_watch_sdk.core.enums.Application;
import com.solviria.study_watch_sdk.core.enums.ChipID;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.GetterSetter;

public class ChipIDPacket extends Packet{

    public Payload payload = new Payload();

    public ChipIDPacket(Application destination, Command command) {
        this();
        header.setDestination(destination);
        payload.setCommand(command);
    }

    public ChipIDPacket() {
        //Set Names to functions to associate payload field values to packet
        payloadConfiguration.put("command", new Config(8,9, new GetterSetter(){
            public void set(byte[] receivedByteHeader){payload.setCommand(command);}
            public byte[] get() {return payload.getCommand().getID();}
        }));
        payloadConfiguration.put("status", new Config(9,10, new GetterSetter(){
            public void set(byte[] receivedByteHeader){payload.setStatus(status);}
            public byte[] get() {return payload.getStatus().getID();}
        }));
        // chipName works in both directions: set maps the slice through ChipID.getEnum, and get
        // returns the enum's ID bytes. chipID below is read-only and returns an empty array from
        // get.
        payloadConfiguration.put("chipName", new Config(10,11, new GetterSetter(){
            public void set(byte[] receivedByteHeader){payload.setChipName(ChipID.getEnum(receivedByteHeader));}
            public byte[] get() {return payload.getChipName().getID();}
        }));
        payloadConfiguration.put("chipID", new Config(11,13, new GetterSetter(){
            public void set(byte[] receivedByteHeader){payload.setChipID((int)Utils.joinMultiLengthPackets(receivedByteHeader, false, false));}
            public byte[] get() {return new byte[0];}
        }));
    }

    @Override
    public String toString() {
        return header.toString() + ", " +  payload.toString();
    }

    public static class Payload extends Packet.Payload{

        /**
         * This has no default value, unlike clockID in ClockCalibrationPacket, so the chipName
         * getter in the field map needs setChipName to have run; otherwise getID() is called on
         * null.
         */
        ChipID chipName;
        /**
         * This is filled from the joined bytes cast to int and stays 0 until then.
         */
        int chipID;

        public ChipID getChipName() {
            return chipName;
        }

        public void setChipName(ChipID chipName) {
            this.chipName = chipName;
        }

        public int getChipID() {
            return chipID;
        }

        public void setChipID(int chipID) {
            this.chipID = chipID;
        }

        @Override
        public String toString() {
            return "Payload: {" +
                    "command=" + command +
                    ", status=" + status +
                    ", chipName=" + chipName +
                    ", chipID=" + chipID +
                    '}';
        }
    }
}
