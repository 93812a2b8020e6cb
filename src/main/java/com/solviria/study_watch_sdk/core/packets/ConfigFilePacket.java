/*
 * Describes a packet that carries a block of raw bytes with a separate length value, next to
 * command and status. The length field converts between two bytes and an int through Utils. The
 * bytes field is registered last, with -1 as its second number, and passes the byte array through
 * unchanged in both directions. The setters write the Payload's private fields directly, which the
 * anonymous classes can do because Payload is nested in this class.
 */
package com.solviria.study_watch_sdk.core.packets;

import com.solviria.study_watch_sdk.core.Utils;
import com.solviria.study_watch_sdk.core.enums.Application;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.GetterSetter;

import java.util.Arrays;

public class ConfigFilePacket extends Packet{

    public Payload payload = new Payload();

    public ConfigFilePacket(Application destination, Command command) {
        this();
        header.setDestination(destination);
        payload.setCommand(command);
    }

    public ConfigFilePacket() {
        //Set Names to functions to associate payload field values to packet
        payloadConfiguration.put("command", new Config(8,9, new GetterSetter(){
            public void set(byte[] receivedByteHeader){payload.setCommand(command);}
            public byte[] get() {return payload.getCommand().getID();}
        }));
        payloadConfiguration.put("status", new Config(9,10, new GetterSetter(){
            public void set(byte[] receivedByteHeader){payload.setStatus(status);}
            public byte[] get() {return payload.getStatus().getID();}
        }));
        payloadConfiguration.put("length", new Config(10,12, new GetterSetter(){
            // length is set only from its own slice. Nothing here checks it against bytes.length,
            // so the two values can disagree.
            public void set(byte[] receivedByteHeader){payload.length = (int) Utils.joinMultiLengthPackets(receivedByteHeader, false, false);}
            public byte[] get() {return Utils.splitIntInBytes(payload.length, 2, false);}
        }));
        payloadConfiguration.put("bytes", new Config(12,-1, new GetterSetter(){
            // This stores the received array itself, not a copy, and get returns that same array,
            // so later changes to it show through the payload.
            public void set(byte[] receivedByteHeader){payload.bytes = receivedByteHeader;}
            public byte[] get() {return payload.bytes;}
        }));
    }

    @Override
    public String toString() {
        return header.toString() + ", " +  payload.toString();
    }

    public static class Payload extends Packet.Payload{

        /**
         * Both start empty (0 and a zero-length array), so the bytes getter on a fresh packet
         * yields no data rather than null.
         */
        private int length = 0;
        private byte[] bytes = new byte[0];

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public byte[] getBytes() {
            return bytes;
        }

        public void setBytes(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public String toString() {
            // Arrays.toString prints the byte values rather than an array reference.
            return "Payload: {" +
                    "command=" + command +
                    ", status=" + status +
                    ", length=" + length +
                    ", bytes=" + Arrays.toString(bytes) +
                    '}';
        }
    }
}
