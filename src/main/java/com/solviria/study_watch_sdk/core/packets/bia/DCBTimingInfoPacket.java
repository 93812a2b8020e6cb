/*
 * Carries five DCB timing values, for clearing entries, checking entries, deleting a record,
 * reading an entry and updating an entry, next to the command and status. Each timing value sits
 * in its own Int field, and all five are created the same way. Each has an int getter and setter:
 * the setter widens to long for storage, and the getter narrows back on read. The no-argument
 * constructor registers all seven payload fields under fixed keys, and the public constructor then
 * sets the destination and command.
 */
package com.solviria.study_watch_sdk.core.packets.bia;

import com.solviria.study_watch_sdk.core.data_types.Int;
import com.solviria.study_watch_sdk.core.enums.common.Application;
import com.solviria.study_watch_sdk.core.packets.Config;
import com.solviria.study_watch_sdk.core.packets.Packet;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.Status;

public class DCBTimingInfoPacket extends Packet
{
    // Class Variables
    public Payload payload = new Payload();

    // Constructor
    public DCBTimingInfoPacket(Application application, Command command) {
        // Runs the no-argument constructor first, so all seven fields are registered before the
        // destination and command are set.
        this();
        header.setDestination(application);
        payload.setCommand(command);
    }

    // Internal Constructor
    public DCBTimingInfoPacket() {
        // Registers seven keys: two for the base command and status, and five for the timing
        // fields declared in this Payload.
        payloadConfiguration.put("Command", new Config(payload.command));
        payloadConfiguration.put("Status", new Config(payload.status));
        payloadConfiguration.put("ClearEntriesTime", new Config(payload.clearEntriesTime));
        payloadConfiguration.put("CheckEntriesTime", new Config(payload.checkEntriesTime));
        payloadConfiguration.put("DeleteRecordTime", new Config(payload.deleteRecordTime));
        payloadConfiguration.put("ReadEntryTime", new Config(payload.readEntryTime));
        payloadConfiguration.put("UpdateEntryTime", new Config(payload.updateEntryTime));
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
        Int clearEntriesTime = new Int(2);
        Int checkEntriesTime = new Int(2);
        Int deleteRecordTime = new Int(2);
        Int readEntryTime = new Int(2);
        Int updateEntryTime = new Int(2);

        // Get Methods
        public int getClearEntriesTime() {
            // Unboxes the stored value as long, then narrows it to int. A value stored through the
            // matching setter round-trips unchanged, because it started as an int.
            return (int) (long) clearEntriesTime.getValue();
        }

        public int getCheckEntriesTime() {
            return (int) (long) checkEntriesTime.getValue();
        }

        public int getDeleteRecordTime() {
            return (int) (long) deleteRecordTime.getValue();
        }

        public int getReadEntryTime() {
            return (int) (long) readEntryTime.getValue();
        }

        public int getUpdateEntryTime() {
            return (int) (long) updateEntryTime.getValue();
        }

        // Set Methods
        public void setClearEntriesTime(int clearEntriesTime) {
            // Widens to long because each getter casts the held value with (long). A boxed Integer
            // stored here would make that cast throw ClassCastException.
            this.clearEntriesTime.setValue((long) clearEntriesTime);
        }

        public void setCheckEntriesTime(int checkEntriesTime) {
            this.checkEntriesTime.setValue((long) checkEntriesTime);
        }

        public void setDeleteRecordTime(int deleteRecordTime) {
            this.deleteRecordTime.setValue((long) deleteRecordTime);
        }

        public void setReadEntryTime(int readEntryTime) {
            this.readEntryTime.setValue((long) readEntryTime);
        }

        public void setUpdateEntryTime(int updateEntryTime) {
            this.updateEntryTime.setValue((long) updateEntryTime);
        }

        @Override
        public String toString() {
            // Builds the text from all five getters, so a null value in any timing field throws
            // NullPointerException during unboxing.
            return "Payload: {" +
                    "command=" + getCommand() +
                    ", status=" + getStatus() +
                    ", clearEntriesTime=" + getClearEntriesTime() +
                    ", checkEntriesTime=" + getCheckEntriesTime() +
                    ", deleteRecordTime=" + getDeleteRecordTime() +
                    ", readEntryTime=" + getReadEntryTime() +
                    ", updateEntryTime=" + getUpdateEntryTime() +
                    '}';
        }
    }
}
