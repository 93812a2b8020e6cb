/*
 * Builds a multi-part packet that carries a command, a status, a row count (Size), a packet count
 * and a table of shorts. It extends MultiPacket, and getPacketCount exposes the payload's
 * packetsCount through that type. setData stores each short as a Long, and getData narrows the
 * values back using Size as the row count. The constructor registers all five payload fields by
 * name in payloadConfiguration. The two-argument constructor adds a destination and a command.
 */
package com.solviria.study_watch_sdk.core.packets.adxl;

import com.solviria.study_watch_sdk.core.data_types.Array;
import com.solviria.study_watch_sdk.core.data_types.DataType;
import com.solviria.study_watch_sdk.core.data_types.Int;
import com.solviria.study_watch_sdk.core.enums.common.Application;
import com.solviria.study_watch_sdk.core.packets.Config;
import com.solviria.study_watch_sdk.core.packets.MultiPacket;
import com.solviria.study_watch_sdk.core.packets.Packet;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.Status;

import java.util.ArrayList;
import java.util.Arrays;

public class ADXLDCFGPacket extends MultiPacket {
    public Payload payload = new Payload();

    public ADXLDCFGPacket() {
        payloadConfiguration.put("Command", new Config<>(payload.command));
        payloadConfiguration.put("Status", new Config<>(payload.status));
        payloadConfiguration.put("Size", new Config<>(payload.size));
        // PacketsCount is registered like the other fields, so it is the same object that
        // getPacketCount reads through the payload.
        payloadConfiguration.put("PacketsCount", new Config<>(payload.packetsCount));
        payloadConfiguration.put("Data", new Config<>(payload.data));
    }

    public ADXLDCFGPacket(Application application, Command command) {
        this();
        header.setDestination(application);
        payload.setCommand(command);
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
    public short getPacketCount() {
        // Returns the payload's packetsCount field; it does not count rows or packets held in this
        // object.
        return payload.getPacketsCount();
    }

    @Override
    public String toString() {
        return header.toString() + ", " + payload.toString();
    }

    public static class Payload extends Packet.Payload {
        Int size = new Int(1);
        Int packetsCount = new Int(1);
        Array data = new Array(-1, true,2, new DataType[]{new Int(1), new Int(1)});

        public short getSize() {
            return (short) (long) this.size.getValue();
        }

        public short getPacketsCount() {
            // Unboxes a Long and narrows it to short, so null throws NullPointerException and
            // values above 32767 wrap to negatives.
            return (short) (long) this.packetsCount.getValue();
        }

        public short[][] getData() {
            ArrayList<ArrayList<Object>> dataRes = this.data.getValue();
            if (dataRes == null)
                return null;
            // Rows are allocated from size, which must match the rows actually held: more throws,
            // fewer truncates. Columns follow row 0, so rows must share its length, and an empty
            // list gives none.
            short[][] res = new short[getSize()][dataRes.isEmpty() ? 0 : dataRes.get(0).size()];
            for (int i = 0; i < res.length; i++) {
                for (int j = 0; j < dataRes.get(i).size(); j++) {
                    // Elements are stored as Long, so each is unboxed as long and then narrowed; a
                    // stored 70000 would come back as 4464.
                    res[i][j] = (short) (long) dataRes.get(i).get(j);
                }
            }
            return res;
        }

        public void setSize(short size) {
            this.size.setValue((long) size);
        }

        public void setPacketsCount(short packetsCount) {
            this.packetsCount.setValue((long) packetsCount);
        }

        /**
         * Size and packetsCount are left unchanged here, so callers set both separately. For an
         * empty array the list is empty and data[0] is never read.
         */
        public void setData(short[][] data) {
            ArrayList<ArrayList<Object>> dataRes = new ArrayList<>();
            for (int i = 0; i < data.length; i++) {
                dataRes.add(new ArrayList<>());
                for (int j = 0; j < data[0].length; j++) {
                    // Widening to long before boxing stores a Long. A boxed Short would make
                    // getData's (long) cast throw ClassCastException.
                    dataRes.get(i).add((long) data[i][j]);
                }
            }
            this.data.setValue(dataRes);
        }

        @Override
        public String toString() {
            return "Payload: {command=" + getCommand() + ", status=" + getStatus() + ", size=" + getSize() +
                    ", packetsCount=" + getPacketsCount() + ", data=" + Arrays.deepToString(getData()) + '}';
        }
    }
}
