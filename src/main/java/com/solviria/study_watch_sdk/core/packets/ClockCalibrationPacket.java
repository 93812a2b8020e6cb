/*
 * Describes a packet that names one clock, as a Clock enum, next to command and status. The
 * no-argument constructor registers three fields whose getters and setters move values between
 * byte slices and the nested Payload. The two-argument constructor runs that registration first
 * and then stores the destination and command. toString joins the header and payload texts.
 */
package com.solviria.study_watch_sdk.core.packets;

import com.solviria.study_watch_sdk.core.enums.Application;
import com.solviria.study_watch_sdk.core.enums.Clock;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.GetterSetter;

public class ClockCalibrationPacket extends Packet{

    public Payload payload = new Payload();

    public ClockCalibrationPacket(Application destination, Command command) {
        this();
        header.setDestination(destination);
        payload.setCommand(command);
    }

    public ClockCalibrationPacket() {
        //Set Names to functions to associate payload field values to packet
        payloadConfiguration.put("command", new Config(8,9, new GetterSetter(){
            public void set(byte[] receivedByteHeader){payload.setCommand(command);}
            public byte[] get() {return payload.getCommand().getID();}
        }));
        payloadConfiguration.put("status", new Config(9,10, new GetterSetter(){
            public void set(byte[] receivedByteHeader){payload.setStatus(status);}
            public byte[] get() {return payload.getStatus().getID();}
        }));
        payloadConfiguration.put("clockID", new Config(10,11, new GetterSetter(){
            // clockID works in both directions: set maps the received slice through Clock.getEnum,
            // and get returns the current clock's ID bytes.
            public void set(byte[] receivedByteHeader){payload.setClockID(Clock.getEnum(receivedByteHeader));}
            public byte[] get() {return payload.getClockID().getID();}
        }));
    }

    @Override
    public String toString() {
        return header.toString() + ", " +  payload.toString();
    }

    public static class Payload extends Packet.Payload{

        /**
         * This defaults to NO_CLOCK, so the clockID getter has an enum to call getID() on even
         * before any set.
         */
        Clock clockID = Clock.NO_CLOCK;

        public Clock getClockID() {
            return clockID;
        }

        public void setClockID(Clock clockID) {
            this.clockID = clockID;
        }

        @Override
        public String toString() {
            return "Payload: {" +
                    "command=" + command +
                    ", status=" + status +
                    ", clockID=" + clockID +
                    '}';
        }
    }
}
