/*
 * Carries a BIA DCFG table of two-value rows together with a command, a status and a size count.
 * setData copies a long[][] into the nested lists held by the Array field, cutting each row to the
 * width of the first row. getData converts the stored lists back into long[][]. setData does not
 * touch the size field, which is set through its own setter. The no-argument constructor registers
 * the four payload fields, and the public constructor also sets the destination and command.
 */
package com.solviria.study_watch_sdk.core.packets.bia;

import com.solviria.study_watch_sdk.core.data_types.Array;
import com.solviria.study_watch_sdk.core.data_types.DataType;
import com.solviria.study_watch_sdk.core.data_types.Int;
import com.solviria.study_watch_sdk.core.enums.common.Application;
import com.solviria.study_watch_sdk.core.packets.Config;
import com.solviria.study_watch_sdk.core.packets.Packet;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.Status;

import java.util.ArrayList;
import java.util.Arrays;

public class BIADCFGPacket extends Packet
{
    // Class Variables
    public Payload payload = new Payload();

    // Constructor
    public BIADCFGPacket(Application application, Command command) {
        this();
        header.setDestination(application);
        payload.setCommand(command);
    }

    // Internal Constructor
    public BIADCFGPacket() {
        payloadConfiguration.put("Command", new Config(payload.command));
        payloadConfiguration.put("Status", new Config(payload.status));
        payloadConfiguration.put("Size", new Config(payload.size));
        payloadConfiguration.put("Data", new Config(payload.data));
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
    public String toString() {
        return header.toString() + ", " + payload.toString();
    }

    public static class Payload extends Packet.Payload {
        Int size = new Int(1);
        /**
         * Created with two Int element types per row, to match the two-column long[][] that
         * setData and getData exchange.
         */
        Array data = new Array(-1, 2, new DataType[]{new Int(4), new Int(4)});

        // Get Methods
        public short getSize() {
            // Unboxes the stored value as long and narrows it to short, so a count above 32767
            // wraps negative.
            return (short) (long) size.getValue();
        }

        public long[][] getData() {
            ArrayList<ArrayList<Object>> dataRes = data.getValue();
            // A null list returns null instead of an empty array.
            if(dataRes == null) return null;
            // Unlike the DCB packets, the row count comes from the data itself, so the size field
            // does not limit what is returned. The column count comes from the first row, and is 0
            // for an empty list.
            long[][] res = new long[dataRes.size()][dataRes.isEmpty() ? 0 : dataRes.get(0).size()];
            for (int i = 0; i < dataRes.size(); i++) {
                // Reads each row up to its own length. With rows {1,2},{3}, the result is
                // {{1,2},{3,0}}, because the shorter row leaves a trailing zero; a row longer than
                // the first throws ArrayIndexOutOfBoundsException.
                for(int j = 0; j < dataRes.get(i).size(); j++) res[i][j] = (long) dataRes.get(i).get(j);
            }
            return res;
        }

        // Set Methods
        public void setSize(short size) {
            this.size.setValue((long) size);
        }

        public void setData(long[][] data) {
            ArrayList<ArrayList<Object>> dataRes = new ArrayList<>();
            for (int i = 0; i < data.length; i++) {
                dataRes.add(new ArrayList<>());
                // The width comes from data[0], which is only read inside the loop, so an empty
                // outer array is accepted. For example, {{1,2,3},{4,5,6}} stores two three-value
                // rows.
                for (int j = 0; j < data[0].length; j++) dataRes.get(i).add(data[i][j]);
            }
            this.data.setValue(dataRes);
        }

        @Override
        public String toString() {
            // Calls getData, so the same row-width rules apply when the payload is printed.
            return "Payload: {" +
                    "command=" + getCommand() +
                    ", status=" + getStatus() +
                    ", size=" + getSize() +
                    ", data=" + Arrays.deepToString(getData()) +
                    '}';
        }
    }
}
