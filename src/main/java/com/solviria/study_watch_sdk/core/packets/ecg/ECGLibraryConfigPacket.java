/*
 * Carries an ECG library configuration payload: a command, a status, a row count and a
 * two-column-per-row integer table stored in an Array field as nested lists of Long. Both
 * constructors register the four payload fields in payloadConfiguration, and the two-argument one
 * runs the no-argument one first before setting the destination and command. getData and setData
 * translate between int[][] and those lists, but setData leaves the count alone. The caller
 * therefore keeps size equal to the number of rows set, for example setData with three rows
 * followed by setSize((short) 3).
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

public class ECGLibraryConfigPacket extends Packet {
    public ECGLibraryConfigPacket.Payload payload = new ECGLibraryConfigPacket.Payload();

    public ECGLibraryConfigPacket(Application destination, Command command){
        this();
        header.setDestination(destination);
        payload.setCommand(command);
    }

    public ECGLibraryConfigPacket() {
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
        Array data = new Array(-1, 2, new DataType[]{new Int(1,new int[]{0,3}),new Int(2)});

        public Payload() {
            super();
        }

        public short getSize() {
            // Throws NullPointerException if size was never given a value; narrowing to short
            // wraps values above 32767, so 32768 reads back as -32768.
            return (short) (long) size.getValue();
        }

        public int[][] getData(){
            ArrayList<ArrayList<Object>> dataRes = data.getValue();

            if (dataRes == null)
                return null;

            // A size above the real row count, or a row wider than the first, throws; a smaller
            // size silently drops rows.
            int[][] res = new int[this.getSize()][dataRes.isEmpty() ? 0 : dataRes.get(0).size()];
            // The row count comes from size and the width from the first decoded row. Decoded rows
            // [[7,1],[8,2]] with size 2 give [[7,1],[8,2]], and with size 1 give [[7,1]].
            for (int i = 0; i < res.length; i++){
                for (int j = 0; j < dataRes.get(i).size(); j++){
                    // Elements that are not Long make the cast throw ClassCastException, and long
                    // values beyond the int range are truncated.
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
                // Column bounds come from data[0], so a row shorter than the first throws
                // ArrayIndexOutOfBoundsException and extra entries in longer rows are dropped; a
                // zero-row array skips the loop and stores an empty list.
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
