/*
 * Builds a register-write packet that carries a command, a status, a row count (Size) and a table
 * of ints. The Payload converts between int[][] and the list of boxed Longs held by its Array
 * field. getData sizes its result from Size, so callers set Size together with Data. The
 * constructor registers the four fields by name in payloadConfiguration, and the two-argument
 * constructor adds a destination and a command.
 */
package com.solviria.study_watch_sdk.core.packets.adxl;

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

public class ADXLRegisterWritePacket extends Packet {
    public Payload payload = new Payload();

    public ADXLRegisterWritePacket() {
        payloadConfiguration.put("Command", new Config<>(payload.command));
        payloadConfiguration.put("Status", new Config<>(payload.status));
        // Size and Data are registered as separate entries, and Data's row count is not derived
        // from Size.
        payloadConfiguration.put("Size", new Config<>(payload.size));
        payloadConfiguration.put("Data", new Config<>(payload.data));
    }

    public ADXLRegisterWritePacket(Application application, Command command) {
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
    public String toString() {
        return header.toString() + ", " + payload.toString();
    }

    public static class Payload extends Packet.Payload {
        Int size = new Int(1);
        Array data = new Array(-1, 2, new DataType[]{new Int(2, new int[]{32, 46}), new Int(2)});

        public short getSize() {
            // Unboxes the stored Long and narrows it to short: null throws NullPointerException,
            // and 32768 becomes -32768.
            return (short) (long) this.size.getValue();
        }

        public int[][] getData() {
            ArrayList<ArrayList<Object>> dataRes = this.data.getValue();
            if (dataRes == null)
                return null;
            // Row count is the size field, not dataRes.size(). The two must agree or rows are lost
            // or get(i) throws. Every row is assumed no longer than row 0, and an empty list gives
            // no columns.
            int[][] res = new int[getSize()][dataRes.isEmpty() ? 0 : dataRes.get(0).size()];
            for (int i = 0; i < res.length; i++) {
                // Uses each row's own length, so a row longer than row 0 throws
                // ArrayIndexOutOfBoundsException and a shorter row keeps trailing zeros.
                for (int j = 0; j < dataRes.get(i).size(); j++) {
                    // Each element must be a Long; it is narrowed to int, wrapping values outside
                    // the int range.
                    res[i][j] = (int) (long) dataRes.get(i).get(j);
                }
            }
            return res;
        }

        public void setSize(short size) {
            this.size.setValue((long) size);
        }

        /**
         * Does not update Size; after setData(new int[3][2]) a call to setSize((short) 3) is
         * needed before getData returns those three rows.
         */
        public void setData(int[][] data) {
            ArrayList<ArrayList<Object>> dataRes = new ArrayList<>();
            for (int i = 0; i < data.length; i++) {
                dataRes.add(new ArrayList<>());
                for (int j = 0; j < data[0].length; j++) {
                    // Storing a Long rather than an Integer keeps getData's (long) cast from
                    // throwing ClassCastException.
                    dataRes.get(i).add((long) data[i][j]);
                }
            }
            this.data.setValue(dataRes);
        }

        @Override
        public String toString() {
            // getData runs inside toString, so a mismatch between Size and the stored rows
            // surfaces here as an exception.
            return "Payload: {command=" + getCommand() + ", status=" + getStatus() + ", size=" + getSize() + ", data=" + Arrays.deepToString(getData()) + '}';
        }
    }
}
