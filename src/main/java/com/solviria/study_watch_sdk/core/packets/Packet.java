/*
 * generatePacket joins each registered field's bytes, then puts the header with the total length
 * in front of them. decodePacket walks the same fields in the same order from byte 8. The order of
 * payloadConfiguration is therefore the wire order, and the header's length is right only after
 * generatePacket has run.
 */
package com.solviria.study_watch_sdk.core.packets;

import com.solviria.study_watch_sdk.core.Utils;
import com.solviria.study_watch_sdk.core.data_types.Enums;
import com.solviria.study_watch_sdk.core.enums.PMStatus;
import com.solviria.study_watch_sdk.core.enums.Stream;
import com.solviria.study_watch_sdk.core.enums.common.Application;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.Source;
import com.solviria.study_watch_sdk.interfaces.Status;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * A packet: an eight-byte header, then the payload fields in the order they are registered in
 * payloadConfiguration (command at byte 8, status at byte 9).
 */
public abstract class Packet {
    public static final int HEADER_SIZE = 8;

    public Header header = new Header();
    /**
     * LinkedHashMap keeps insertion order; putting an existing key again replaces the field but
     * keeps its place.
     */
    public LinkedHashMap<String, Config> payloadConfiguration = new LinkedHashMap<>();

    public abstract Command getCommand();

    public abstract void setCommand(Command command);

    public abstract Status getStatus();

    public abstract void setStatus(Status status);

    /**
     * The packet's bytes, with the header's length filled in.
     */
    public byte[] generatePacket() {
        ByteArrayOutputStream payloadBytes = new ByteArrayOutputStream();
        for (Config config : payloadConfiguration.values()) {
            byte[] bytes = config.get();
            payloadBytes.write(bytes, 0, bytes.length);
        }
        // Must be set before header.get so that the length lands in bytes 4-5; for example, two
        // one-byte fields give 10.
        header.length = HEADER_SIZE + payloadBytes.size();
        // copyOf widens the 8 header bytes to the full length with zeros, and the payload is then
        // copied in at byte 8.
        byte[] res = Arrays.copyOf(header.get(), header.length);
        System.arraycopy(payloadBytes.toByteArray(), 0, res, HEADER_SIZE, payloadBytes.size());
        return res;
    }

    /**
     * Reads the header and every payload field from a packet's bytes.
     */
    public void decodePacket(byte[] data) {
        header.set(data);
        int offset = HEADER_SIZE;
        for (Config config : payloadConfiguration.values()) {
            // Each field gets the bytes from its offset to the end. The offset is clamped, so a
            // short packet yields an empty range instead of an exception.
            config.set(Arrays.copyOfRange(data, Math.min(offset, data.length), data.length));
            // Uses the field's size after it was read, so a table with count -1 advances by the
            // rows it found.
            offset += config.getterSetter.getSize();
        }
    }

    /**
     * Source (an Application or a Stream) at bytes 0-1, destination at 2-3, the packet's length at
     * 4-5, zeros at 6-7.
     */
    public static class Header {
        Source source;
        Application destination;
        int length;

        public Source getSource() {
            return source;
        }

        public void setSource(Source source) {
            this.source = source;
        }

        public Application getDestination() {
            return destination;
        }

        public void setDestination(Application destination) {
            this.destination = destination;
        }

        public int getLength() {
            return length;
        }

        byte[] get() {
            byte[] res = new byte[HEADER_SIZE];
            // An id is copied at its own length, so REF's empty id or a null leaves zeros.
            if (source != null) System.arraycopy(source.getID(), 0, res, 0, source.getID().length);
            if (destination != null) System.arraycopy(destination.getID(), 0, res, 2, destination.getID().length);
            // Low byte first: 300 is written as 0x2C 0x01, and bits above 16 are dropped.
            res[4] = (byte) length;
            res[5] = (byte) (length >> 8);
            return res;
        }

        void set(byte[] data) {
            byte[] sourceID = Arrays.copyOfRange(data, 0, 2);
            Stream stream = Stream.getEnum(sourceID);
            // Stream is tried first; an id that is neither gives a null source.
            source = stream != null ? stream : Application.getEnum(sourceID);
            destination = Application.getEnum(Arrays.copyOfRange(data, 2, 4));
            length = (int) Utils.joinMultiLengthPackets(Arrays.copyOfRange(data, 4, 6), false, false);
        }

        @Override
        public String toString() {
            return "Header: {" +
                    "source=" + source +
                    ", destination=" + destination +
                    ", length=" + length +
                    '}';
        }
    }

    /**
     * The fields every packet starts with. The command is null until set; the status starts at
     * FIX_STATUS.
     */
    public static class Payload {
        /**
         * With no ref, reading looks up the constant in the enum of the current value. The command
         * therefore decodes only after one has been set, and is null otherwise.
         */
        public Enums command = new Enums(1, null);
        /**
         * Because it starts at FIX_STATUS, the status is written as an id rather than zeros and
         * read back against its current enum, PMStatus at first.
         */
        public Enums status = new Enums(1, PMStatus.FIX_STATUS);

        public Command getCommand() {
            return (Command) command.getValue();
        }

        public void setCommand(Command command) {
            this.command.setValue(command);
        }

        public Status getStatus() {
            return (Status) status.getValue();
        }

        public void setStatus(Status status) {
            this.status.setValue(status);
        }
    }
}
