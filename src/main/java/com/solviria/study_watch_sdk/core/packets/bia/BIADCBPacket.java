/*
 * Carries one BIA DCB block made of a command, a status, a block index field, a row count and the
 * rows themselves. The block index given to the constructor is kept in the payload. It decides
 * both the shape of the data Array at construction and how getData decodes it. The registered
 * DcbBlockIndex field is set separately, through setDcbBlockIndex. For the LCFG block, getData
 * reads one value per row and passes the result through Utils.addIndexToArray; every other block
 * is read as two values per row.
 */
package com.solviria.study_watch_sdk.core.packets.bia;

import com.solviria.study_watch_sdk.core.Utils;
import com.solviria.study_watch_sdk.core.data_types.Array;
import com.solviria.study_watch_sdk.core.data_types.DataType;
import com.solviria.study_watch_sdk.core.data_types.Enums;
import com.solviria.study_watch_sdk.core.data_types.Int;
import com.solviria.study_watch_sdk.core.enums.common.Application;
import com.solviria.study_watch_sdk.core.enums.dcb.DCBConfigBlockIndex;
import com.solviria.study_watch_sdk.core.packets.Config;
import com.solviria.study_watch_sdk.core.packets.Packet;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.Status;

import java.util.ArrayList;
import java.util.Arrays;

public class BIADCBPacket extends Packet
{
    // Class Variables
    public Payload payload;

    // Constructor
    public BIADCBPacket(Application application, Command command, DCBConfigBlockIndex dcbIndex) {
        // Delegates to the index constructor, which creates the Payload before it registers any
        // fields.
        this(dcbIndex);
        header.setDestination(application);
        payload.setCommand(command);
    }

    // Internal Constructor
    public BIADCBPacket(DCBConfigBlockIndex dcbIndex) {
        // The Payload is created here rather than at its declaration because its Array shape
        // depends on dcbIndex. The puts below would throw NullPointerException if they ran before
        // this line.
        payload = new Payload(dcbIndex);
        payloadConfiguration.put("Command", new Config(payload.command));
        payloadConfiguration.put("Status", new Config(payload.status));
        payloadConfiguration.put("DcbBlockIndex", new Config(payload.dcbBlockIndex));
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
        Enums dcbBlockIndex = new Enums(1, DCBConfigBlockIndex.REF);
        Int size = new Int(1);
        Array data;
        /**
         * A plain field that is not registered in payloadConfiguration. It only selects the data
         * layout, in the constructor and in getData.
         */
        DCBConfigBlockIndex dcbIndex;

        Payload(DCBConfigBlockIndex dcbIndex) {
            this.dcbIndex = dcbIndex;
            // The LCFG block holds single values; other blocks hold two-column rows
            if (dcbIndex == DCBConfigBlockIndex.BIA_LCFG_BLOCK) {
                data = new Array(108, 1, new DataType[]{new Int(4)});
            }
            else {
                data = new Array(88, true, 2, new DataType[]{new Int(4), new Int(4)});
            }
        }

        // Get Methods
        public DCBConfigBlockIndex getDcbBlockIndex() {
            return (DCBConfigBlockIndex) dcbBlockIndex.getValue();
        }

        public short getSize() {
            // Unboxes the stored value as long and narrows it to short; a value above 32767 wraps
            // to a negative number.
            return (short) (long) size.getValue();
        }

        public long[][] getData() {
            ArrayList<ArrayList<Object>> dataRes = data.getValue();
            if(dataRes == null) return null;
            // Uses the same test as the constructor, so the layout read here is the one the Array
            // was built with.
            if (dcbIndex == DCBConfigBlockIndex.BIA_LCFG_BLOCK) {
                // Reads getSize() single-value rows into a flat array. For size 3, that is three
                // entries, which are then handed to Utils.addIndexToArray to form the
                // two-dimensional result.
                long[] res = new long[getSize()];
                for (int i = 0; i < getSize(); i++) {
                    for (int j = 0; j < dataRes.get(i).size(); j++) res[i] = (long) dataRes.get(i).get(j);
                }
                return Utils.addIndexToArray(res);
            }
            // The column count comes from the first row, so at least one stored row must exist.
            // With size 2 and rows {5,6},{7,8}, the result is {{5,6},{7,8}}; a size larger than
            // the row count throws IndexOutOfBoundsException.
            long[][] res = new long[getSize()][dataRes.get(0).size()];
            for(int i = 0; i < getSize(); i++) {
                for (int j = 0; j < dataRes.get(i).size(); j++) res[i][j] = (long) dataRes.get(i).get(j);
            }
            return res;
        }

        // Set Methods
        public void setDcbBlockIndex(DCBConfigBlockIndex dcbBlockIndex) {
            this.dcbBlockIndex.setValue(dcbBlockIndex);
        }

        public void setSize(short size) {
            this.size.setValue((long) size);
        }

        /**
         * Each row is copied to the width of the first row, so every row must be at least that
         * long, and any longer row is cut to that width. An empty outer array stores an empty
         * list.
         */
        public void setData(long[][] data) {
            ArrayList<ArrayList<Object>> dataRes = new ArrayList<>();
            for (int i = 0; i < data.length; i++) {
                dataRes.add(new ArrayList<>());
                for (int j = 0; j < data[0].length; j++) dataRes.get(i).add(data[i][j]);
            }
            this.data.setValue(dataRes);
        }

        /**
         * Stores one value per row, which is the layout the LCFG branch of getData reads back.
         */
        public void setData(long[] data) {
            ArrayList<ArrayList<Object>> dataRes = new ArrayList<>();
            for (int i = 0; i < data.length; i++) {
                dataRes.add(new ArrayList<>());
                dataRes.get(i).add(data[i]);
            }
            this.data.setValue(dataRes);
        }

        @Override
        public String toString() {
            return "Payload: {" +
                    "command=" + getCommand() +
                    ", status=" + getStatus() +
                    ", dcbBlockIndex=" + getDcbBlockIndex() +
                    ", size=" + getSize() +
                    ", data=" + Arrays.deepToString(getData()) +
                    '}';
        }
    }
}
