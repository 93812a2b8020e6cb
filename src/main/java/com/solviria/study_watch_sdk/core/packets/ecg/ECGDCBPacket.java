/*
 * Carries an ECG payload of a command, a status, a row count and a table of integer rows,
 * converting the table between int[][] and the nested lists of boxed Long values that the Array
 * field holds. Both constructors register the payload fields in payloadConfiguration; the
 * two-argument one does so through this() before setting the destination and command. The row
 * count and the table are set independently. setSize must therefore be given the number of rows
 * passed to setData, or getData returns too few rows or throws.
 */
package com.solviria.study_watch_sdk.core.packets.ecg;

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

public class ECGDCBPacket extends Packet {
    public ECGDCBPacket.Payload payload = new ECGDCBPacket.Payload();

    public ECGDCBPacket(Application destination, Command command){
        this();
        header.setDestination(destination);
        payload.setCommand(command);
    }

    public ECGDCBPacket() {
        super();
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

    public static class Payload extends Packet.Payload {
        Int size = new Int(1);
        Array data = new Array(-1, true, 2, new DataType[]{new Int(2),new Int(2, new int[]{0,3})});

        public Payload() {
            super();
        }

        public short getSize() {
            // Unboxing throws if size holds no value, and the narrowing cast keeps only the low 16
            // bits, so a stored 40000 comes back as -25536.
            return (short) (long) size.getValue();
        }

        public int[][] getData(){
            ArrayList<ArrayList<Object>> dataRes = data.getValue();
            if (dataRes == null)
                return null;

            // A size above the decoded row count, or a row wider than the first, throws; a smaller
            // size drops trailing rows.
            int[][] res = new int[this.getSize()][dataRes.isEmpty() ? 0 : dataRes.get(0).size()];
            // The column count comes from the first row. With size 2 and decoded rows
            // [[1,2],[3,4],[5,6]], the result is [[1,2],[3,4]].
            for (int i = 0; i < res.length; i++){
                for (int j = 0; j < dataRes.get(i).size(); j++){
                    // Each element must be a boxed Long or the cast throws; values outside the int
                    // range keep only their low 32 bits.
                    res[i][j] = (int)(long)dataRes.get(i).get(j);
                }
            }
            return res;
        }

        public void setSize(short size){
            this.size.setValue((long) size);
        }

        public void setData(int[][] data){
            ArrayList<ArrayList<Object>> dataRes = new ArrayList<>();

            for (int i = 0; i < data.length; i++){
                dataRes.add(new ArrayList<>());
                // Every row is read with the first row's length, so a shorter later row throws and
                // a longer one is cut. An empty input never touches data[0] and stores an empty
                // list.
                for (int j = 0; j < data[0].length; j++){
                    dataRes.get(i).add((long)data[i][j]);
                }
            }
            this.data.setValue(dataRes);
        }

        @Override
        public String toString() {
            return "Payload: {" +
                    "command=" + this.getCommand() +
                    ", status=" + this.getStatus() +
                    ", size=" + this.getSize() +
                    ", data=" + Arrays.deepToString(this.getData()) +
                    '}';
        }
    }

    @Override
    public String toString() {
        return header.toString() + ", " + payload.toString();
    }
}
