/*
 * Holds a stream packet's command, status and a table of five-field rows, and converts that table
 * between long[][] and the nested row lists that Array keeps. The constructor registers the three
 * payload fields in payloadConfiguration, and the command and status overrides forward to the
 * payload. setData boxes each value into a row list, and getData unboxes the stored rows into new
 * arrays.
 */
package com.solviria.study_watch_sdk.core.packets.stream;

import com.solviria.study_watch_sdk.core.data_types.Array;
import com.solviria.study_watch_sdk.core.data_types.DataType;
import com.solviria.study_watch_sdk.core.data_types.Int;
import com.solviria.study_watch_sdk.core.packets.Config;
import com.solviria.study_watch_sdk.core.packets.Packet;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.Status;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stream packet of optical samples synchronised with accelerometer samples. Each row of the table, to the end of the packet, holds
 * timestamp (4 bytes), ppg (4 bytes), x (2 bytes), y (2 bytes), z (2 bytes).
 */
public class SYNCPPGDataPacket extends Packet {
    public Payload payload = new Payload();

    public SYNCPPGDataPacket() {
        payloadConfiguration.put("Command", new Config<>(payload.command));
        payloadConfiguration.put("Status", new Config<>(payload.status));
        payloadConfiguration.put("Data", new Config<>(payload.data));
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
        /**
         * A count of -1 reads rows until the data ends; a row is 4+4+2+2+2 = 14 bytes, so 30 bytes
         * give two rows and 2 bytes are left unread. The 5 matches the number of field types.
         */
        Array data = new Array(-1, 5, new DataType[]{new Int(4), new Int(4), new Int(2), new Int(2), new Int(2)});

        /**
         * One row per sample, as many as the packet holds; null when no data has been set or read.
         */
        public long[][] getData() {
            ArrayList<ArrayList<Object>> dataRes = this.data.getValue();
            if (dataRes == null)
                return null;
            long[][] res = new long[dataRes.size()][];
            for (int i = 0; i < res.length; i++) {
                res[i] = new long[dataRes.get(i).size()];
                for (int j = 0; j < res[i].length; j++) {
                    // The cast from Object unboxes, so every cell must be a Long or
                    // ClassCastException is thrown.
                    res[i][j] = (long) dataRes.get(i).get(j);
                }
            }
            return res;
        }

        /**
         * A null table throws NullPointerException in the loop; each value is boxed into a new
         * list, so later changes to the caller's array are not seen.
         */
        public void setData(long[][] data) {
            ArrayList<ArrayList<Object>> dataRes = new ArrayList<>();
            for (long[] row : data) {
                ArrayList<Object> values = new ArrayList<>();
                for (long value : row) {
                    values.add(value);
                }
                dataRes.add(values);
            }
            this.data.setValue(dataRes);
        }

        @Override
        public String toString() {
            // A table set as {{20, 1, 2, 3, 4}} prints as data=[[20, 1, 2, 3, 4]].
            return "Payload: {command=" + getCommand() + ", status=" + getStatus() + ", data=" + Arrays.deepToString(getData()) + '}';
        }
    }
}
