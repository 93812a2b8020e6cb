/*
 * Builds a packet that carries a table of numbers, a row count (Size), a command and a status.
 * Callers fill it with setData and setSize, and getData rebuilds a long[][] from the list held by
 * the Array field using Size as the row count. The constructor registers Size and Data in
 * payloadConfiguration next to Command and Status. The other constructor adds a destination and a
 * command.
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

public class ADXLDCBPacket extends Packet {
    public Payload payload = new Payload();

    public ADXLDCBPacket() {
        payloadConfiguration.put("Command", new Config<>(payload.command));
        payloadConfiguration.put("Status", new Config<>(payload.status));
        // Size and Data are separate entries, and Data's row count is not derived from Size, so
        // callers keep the two in step.
        payloadConfiguration.put("Size", new Config<>(payload.size));
        payloadConfiguration.put("Data", new Config<>(payload.data));
    }

    public ADXLDCBPacket(Application application, Command command) {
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
        Array data = new Array(-1, true,2 , new DataType[]{new Int(1), new Int(3, new int[]{32, 46})});

        public short getSize() {
            // Unboxes the stored Long and narrows it to short: a null value throws
            // NullPointerException, and a count above 32767 wraps, e.g. 40000 becomes -25536.
            return (short) (long) this.size.getValue();
        }

        public long[][] getData() {
            ArrayList<ArrayList<Object>> dataRes = this.data.getValue();
            if (dataRes == null)
                return null;
            // The row count comes from the size field, not from the list. Size must not exceed the
            // rows held, or get(i) throws, and any extra rows are dropped. The column count is
            // taken from row 0, and is 0 for an empty list.
            long[][] res = new long[getSize()][dataRes.isEmpty() ? 0 : dataRes.get(0).size()];
            for (int i = 0; i < res.length; i++) {
                // The bound is the row's own length, so a row longer than row 0 throws
                // ArrayIndexOutOfBoundsException. A shorter row leaves zeros: rows [[1,2],[3]]
                // with size 2 give [[1,2],[3,0]].
                for (int j = 0; j < dataRes.get(i).size(); j++) {
                    // Each element must be a Long; another boxed type throws ClassCastException.
                    res[i][j] = (long) dataRes.get(i).get(j);
                }
            }
            return res;
        }

        public void setSize(short size) {
            this.size.setValue((long) size);
        }

        /**
         * Size is left unchanged, so callers also call setSize(data.length) for getData to return
         * these rows. An empty array yields an empty list without touching data[0].
         */
        public void setData(long[][] data) {
            ArrayList<ArrayList<Object>> dataRes = new ArrayList<>();
            for (int i = 0; i < data.length; i++) {
                dataRes.add(new ArrayList<>());
                // Every row is cut to row 0's length: longer rows lose their tail and shorter rows
                // throw ArrayIndexOutOfBoundsException.
                for (int j = 0; j < data[0].length; j++) {
                    dataRes.get(i).add(data[i][j]);
                }
            }
            this.data.setValue(dataRes);
        }

        @Override
        public String toString() {
            // getData runs here, so a Size that exceeds the stored rows makes toString throw as
            // well.
            return "Payload: {command=" + getCommand() + ", status=" + getStatus() + ", size=" + getSize() + ", data=" + Arrays.deepToString(getData()) + '}';
        }
    }
}
