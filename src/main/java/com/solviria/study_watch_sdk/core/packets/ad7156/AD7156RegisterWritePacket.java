/*
 * Builds or reads an AD7156 register-write payload: a row count in size and a data table of
 * two-field rows stored as Long lists. setData turns an int[][] into that form, and getData
 * rebuilds an int[][] whose row count comes from size, so callers set both. The two-argument
 * constructor calls the no-argument one, which registers Command, Status, Size and Data in
 * payloadConfiguration. It then fills in destination and command.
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

public class AD7156RegisterWritePacket extends Packet {
    public Payload payload = new Payload();

    public AD7156RegisterWritePacket(Application application, Command command) {
        this();
        header.setDestination(application);
        payload.setCommand(command);
    }

    public AD7156RegisterWritePacket() {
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
        Array data = new Array(-1, 2, new DataType[]{new Int(2, new int[]{9, 18}), new Int(2)});

        public short getSize() {
            // Unboxing a null value throws NullPointerException, and larger values are cut to
            // their low 16 bits by the short cast.
            return (short) (long) size.getValue();
        }

        public int[][] getData() {
            ArrayList<ArrayList<Object>> dataRes = data.getValue();
            if (dataRes == null) return null;
            // The array is sized as size rows by the width of the first stored row. A size larger
            // than the stored row count throws IndexOutOfBoundsException. Long values are narrowed
            // to int.
            int[][] res = new int[getSize()][dataRes.isEmpty() ? 0 : dataRes.get(0).size()];

            for (int i = 0; i < res.length; i++) {
                // The inner bound is the stored row's length, not res[i].length, so no row may be
                // wider than the first.
                for (int j = 0; j < dataRes.get(i).size(); j++) {
                    // Any element that is not a Long throws ClassCastException here.
                    res[i][j] = (int) (long) dataRes.get(i).get(j);
                }
            }
            return res;
        }

        public void setSize(short size) {
            this.size.setValue((long) size);
        }

        /**
         * Does not change size, so follow this with setSize((short) data.length); with data
         * {{1,2},{3,4}}, a size of 2 makes getData return both rows.
         */
        public void setData(int[][] data) {
            ArrayList<ArrayList<Object>> dataRes = new ArrayList<>();
            for (int i = 0; i < data.length; i++) {
                dataRes.add(new ArrayList<>());
                // Row width is taken from data[0], so every row needs at least that many columns,
                // and extra columns are dropped.
                for (int j = 0; j < data[0].length; j++) {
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
