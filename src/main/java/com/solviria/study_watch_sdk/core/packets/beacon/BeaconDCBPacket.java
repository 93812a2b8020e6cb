/*
 * Carries a beacon DCB data block made of a command, a status, a size count and a list of values.
 * setData wraps each long in a one-element row before storing it in the Array field. getData
 * undoes this by reading getSize() rows and taking the value from each row. setData does not
 * change the size field, which has its own setter. The no-argument constructor registers all four
 * payload fields, and the public constructor also sets the destination and command.
 */
package com.solviria.study_watch_sdk.core.packets.beacon;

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

public class BeaconDCBPacket extends Packet
{
    // Class Variables
    public Payload payload = new Payload();

    // Constructor
    public BeaconDCBPacket(Application application, Command command) {
        this();
        header.setDestination(application);
        payload.setCommand(command);
    }

    // Internal Constructor
    public BeaconDCBPacket() {
        // Initialize Payload Configuration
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
        Array data = new Array(-1, 1, new DataType[]{new Int(4)});

        // Get Methods
        public short getSize() {
            // Unboxes the stored value as long and then narrows it to short, so a count above
            // 32767 wraps; for example, 40000 becomes -25536. A null value throws
            // NullPointerException during the unboxing.
            return (short) (long) size.getValue();
        }

        public long[] getData() {
            ArrayList<ArrayList<Object>> dataRes = data.getValue();
            // A null list from the Array field returns null, not an empty array.
            if(dataRes == null) return null;
            // The length comes from getSize(), not from the number of stored rows. With size 3 and
            // five stored rows, the first three values are returned; a size larger than the row
            // count throws IndexOutOfBoundsException.
            long[] res = new long[getSize()];
            for (int i = 0; i < res.length; i++) {
                for(int j = 0; j < dataRes.get(i).size(); j++) res[i] = (long) dataRes.get(i).get(j);
            }
            return res;
        }

        // Set Methods
        public void setSize(short size) {
            this.size.setValue((long) size);
        }

        public void setData(long[] data) {
            // Each value becomes its own row, the one-column layout that getData reads back. An
            // empty array stores an empty list, and a null array throws NullPointerException.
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
                    ", size=" + getSize() +
                    ", data=" + Arrays.toString(getData()) +
                    '}';
        }
    }
}
