/*
 * Describes the battery information message: a packet whose payload fields (command, status,
 * timestamp, battery status, level and millivolts) are each registered in payloadConfiguration
 * under a name, with a pair of numbers and an anonymous GetterSetter. The setters turn received
 * byte slices into values on the nested Payload, and the getters produce bytes from that Payload.
 * The two-argument constructor reuses the registrations made by the no-argument one and then fills
 * in the destination and command. toString joins the header text and the payload text.
 */
package com.solviria.study_watch_sdk.core.packets;

import com.solviria.study_watch_sdk.core.Utils;
import com.solviria.study_watch_sdk.core.enums.Application;
import com.solviria.study_watch_sdk.core.enums.BatteryStatus;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.GetterSetter;

public class BatteryInfoPacket extends Packet{

    /**
     * The field initializer creates this before either constructor body runs, so every registered
     * GetterSetter reaches a non-null payload when it is called.
     */
    public Payload payload = new Payload();

    public BatteryInfoPacket(Application destination, Command command) {
        // This call must come first so the field map is filled before the destination and command
        // are stored; without it, none of this class's fields would be registered.
        this();
        header.setDestination(destination);
        payload.setCommand(command);
    }

    public BatteryInfoPacket() {
        //Set Names to functions to associate payload field values to packet
        payloadConfiguration.put("command", new Config(8,9, new GetterSetter(){
            public void set(byte[] receivedByteHeader){payload.setCommand(command);}
            public byte[] get() {return payload.getCommand().getID();}
        }));
        payloadConfiguration.put("status", new Config(9,10, new GetterSetter(){
            public void set(byte[] receivedByteHeader){payload.setStatus(status);}
            public byte[] get() {return payload.getStatus().getID();}
        }));
        payloadConfiguration.put("timestamp", new Config(10,14, new GetterSetter(){
            // The slice is joined into one number and stored without narrowing, because timestamp
            // is a long.
            public void set(byte[] receivedByteHeader){payload.setTimestamp(Utils.joinMultiLengthPackets(receivedByteHeader, false,false));}
            // This field is read-only: get yields an empty array, so only set carries a value
            // here. The same holds for batteryStatus, batteryLevel and batteryMV.
            public byte[] get() {return new byte[0];}
        }));
        payloadConfiguration.put("batteryStatus", new Config(14,15, new GetterSetter(){
            public void set(byte[] receivedByteHeader){payload.setBatteryStatus(BatteryStatus.getEnum(receivedByteHeader));}
            public byte[] get() {return new byte[0];}
        }));
        payloadConfiguration.put("batteryLevel", new Config(15,16, new GetterSetter(){
            // The joined value is cast to int, and batteryMV below does the same.
            public void set(byte[] receivedByteHeader){payload.setBatteryLevel((int)Utils.joinMultiLengthPackets(receivedByteHeader, false, false));}
            public byte[] get() {return new byte[0];}
        }));
        payloadConfiguration.put("batteryMV", new Config(16,18, new GetterSetter(){
            public void set(byte[] receivedByteHeader){payload.setBatteryMV((int)Utils.joinMultiLengthPackets(receivedByteHeader, false, false));}
            public byte[] get() {return new byte[0];}
        }));
    }

    @Override
    public String toString() {
        return header.toString() + ", " +  payload.toString();
    }

    /**
     * Adds the battery readings to the command and status held by Packet.Payload. All four fields
     * keep their Java defaults (0, or null for batteryStatus) until the matching setter runs.
     */
    public static class Payload extends Packet.Payload{

        long timestamp;
        BatteryStatus batteryStatus;
        int batteryLevel;
        int batteryMV;

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public BatteryStatus getBatteryStatus() {
            return batteryStatus;
        }

        public void setBatteryStatus(BatteryStatus batteryStatus) {
            this.batteryStatus = batteryStatus;
        }

        public int getBatteryLevel() {
            return batteryLevel;
        }

        public void setBatteryLevel(int batteryLevel) {
            this.batteryLevel = batteryLevel;
        }

        public int getBatteryMV() {
            return batteryMV;
        }

        public void setBatteryMV(int batteryMV) {
            this.batteryMV = batteryMV;
        }

        @Override
        public String toString() {
            return "Payload: {" +
                    "command=" + command +
                    ", status=" + status +
                    ", timestamp=" + timestamp +
                    ", batteryStatus=" + batteryStatus +
                    ", batteryLevel=" + batteryLevel +
                    ", batteryMV=" + batteryMV +
                    '}';
        }
    }

}
