/*
 * Holds a table of DCB values for the AD7156 application, with a row count in size and rows stored
 * in data as lists of Long values. setData converts a long[][] into that list form and getData
 * converts it back, sizing the result by size, so the two fields must agree. The constructors
 * register Command, Status, Size and Data in payloadConfiguration. The two-argument form first
 * runs the no-argument one, then sets destination and command.
 */
package com.solviria.study_watch_sdk.core.packets.ad7156;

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

public class AD7156DCBPacket extends Packet {

    public Payload payload = new Payload();

    public AD7156DCBPacket(Application application, Command command) {
        this();
        header.setDestination(application);
        payload.setCommand(command);
    }

    public AD7156DCBPacket() {
        super();
        payloadConfiguration.put("Command", new Config(payload.command));
        payloadConfiguration.put("Status", new Config(payload.status));
        payloadConfiguration.put("Size", new Config(payload.size));
        payloadConfiguration.put("Data", new Config(payload.data));
    }

    public Command getCommand() {
        return payload.getCommand();
    }

    public void setCommand(Command command) {
        payload.setCommand(command);
    }

    public Status getStatus() {
        return payload.getStatus();
    }

    public void setStatus(Status status) {
        payload.setStatus(status);
    }

    @Override
    public String toString() {
        return header.toString() + ", " + payload.toString();
    }

    public static class Payload extends Packet.Payload {
        Int size = new Int(1);
        Array data = new Array(-1, true, 2, new DataType[]{new Int(1), new Int(3, new int[]{9, 18})});

        public short getSize() {
            // Unboxes the stored Long and narrows it to short; a null value throws
            // NullPointerException.
            return (short) (long) size.getValue();
        }

        public long[][] getData() {
            ArrayList<ArrayList<Object>> dataRes = data.getValue();
            if (dataRes == null) return null;
            // The row count comes from size and the width from the first stored row. For example,
            // size 3 with two-value rows gives long[3][2], and an empty table no columns. A size
            // larger than the stored row count throws IndexOutOfBoundsException, and a smaller size
            // drops the trailing rows.
            long[][] res = new long[getSize()][dataRes.isEmpty() ? 0 : dataRes.get(0).size()];

            for (int i = 0; i < res.length; i++) {
                // Each row's own length bounds the copy, so a row shorter than the first leaves
                // zeros and a longer one throws ArrayIndexOutOfBoundsException.
                for (int j = 0; j < dataRes.get(i).size(); j++) {
                    // Elements must be Long; any other type throws ClassCastException.
                    res[i][j] = (long) dataRes.get(i).get(j);
                }
            }
            return res;
        }

        public void setSize(short size) {
            this.size.setValue((long) size);
        }

        /**
         * setData leaves size untouched, so call setSize with data.length for getData to return
         * every row. An empty array stores an empty list without reading data[0].
         */
        public void setData(long[][] data) {
            ArrayList<ArrayList<Object>> dataRes = new ArrayList<>();
            for (int i = 0; i < data.length; i++) {
                dataRes.add(new ArrayList<>());
                // Width comes from the first row: for {{1,2},{3,4}} each stored row holds two Long
                // values, while a shorter later row throws ArrayIndexOutOfBoundsException and a
                // longer one is cut to that width.
                for (int j = 0; j < data[0].length; j++) {
                    dataRes.get(i).add(data[i][j]);
                }
            }
            this.data.setValue(dataRes);
        }

        @Override
        public String toString() {
            return "Payload: {"
                    + "command=" + getCommand()
                    + ", status=" + getStatus()
                    + ", size=" + getSize()
                    + ", data=" + Arrays.deepToString(getData())
                    + '}';
        }
    }
}
