/*
 * Carries AD7156 register reads as a row count in size and a table in data whose rows hold two Int
 * fields, kept internally as Long lists. Callers pass and receive int[][], which setData widens to
 * long and getData narrows back, sized by size. The constructors register Command, Status, Size
 * and Data in payloadConfiguration. The two-argument form runs the no-argument one before setting
 * destination and command.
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

public class AD7156RegisterReadPacket extends Packet {

    public Payload payload = new Payload();

    public AD7156RegisterReadPacket(Application application, Command command) {
        this();
        header.setDestination(application);
        payload.setCommand(command);
    }

    public AD7156RegisterReadPacket() {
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
        Array data = new Array(-1, 2, new DataType[]{new Int(2, new int[]{0, 23}), new Int(2)});

        public short getSize() {
            // The stored value is unboxed and then cast to short, so a null value throws
            // NullPointerException.
            return (short) (long) size.getValue();
        }

        public int[][] getData() {
            ArrayList<ArrayList<Object>> dataRes = data.getValue();
            if (dataRes == null) return null;
            // Shape follows size and the first row, as in the DCB packet: size 2 with two-value
            // rows gives int[2][2]. Stored values are Long and are narrowed to int, which drops
            // any bits above 32. An oversized size throws.
            int[][] res = new int[getSize()][dataRes.isEmpty() ? 0 : dataRes.get(0).size()];

            for (int i = 0; i < res.length; i++) {
                // Looping to each stored row's own length means a row wider than the first
                // overflows res and throws, while a narrower row leaves trailing zeros.
                for (int j = 0; j < dataRes.get(i).size(); j++) {
                    res[i][j] = (int) (long) dataRes.get(i).get(j);
                }
            }
            return res;
        }

        public void setSize(short size) {
            this.size.setValue((long) size);
        }

        /**
         * Size is not updated here; set it to data.length before reading, or getData returns too
         * few rows or throws. For {{5,7}}, data becomes one row holding 5L and 7L, and size should
         * be 1.
         */
        public void setData(int[][] data) {
            ArrayList<ArrayList<Object>> dataRes = new ArrayList<>();
            for (int i = 0; i < data.length; i++) {
                dataRes.add(new ArrayList<>());
                // Every row is read up to data[0].length, so an empty data array never reaches
                // this line and a shorter row throws.
                for (int j = 0; j < data[0].length; j++) {
                    // Widened to long because getData casts each element back through long.
                    dataRes.get(i).add((long) data[i][j]);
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
