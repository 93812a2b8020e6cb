/*
 * Builds a display packet whose payload carries a command, a status and one enabled flag. The
 * no-argument constructor registers each payload field object in payloadConfiguration under a
 * name. The two-argument constructor runs the no-argument one first through this(), then sets the
 * header destination and the payload command. The packet's command and status accessors forward to
 * the nested Payload, and toString joins the header text with the payload text.
 */
package com.solviria.study_watch_sdk.core.packets.display;

import com.solviria.study_watch_sdk.core.data_types.Binary;
import com.solviria.study_watch_sdk.core.enums.common.Application;
import com.solviria.study_watch_sdk.core.packets.Config;
import com.solviria.study_watch_sdk.core.packets.Packet;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.Status;

public class EnableDisplayPacket extends Packet {
    /**
     * Field initializers run after super() returns and before the constructor body, so this
     * payload already exists when the no-argument constructor registers its fields.
     */
    public EnableDisplayPacket.Payload payload = new EnableDisplayPacket.Payload();

    public EnableDisplayPacket(Application destination, Command command){
        this();
        header.setDestination(destination);
        payload.setCommand(command);
    }

    public EnableDisplayPacket() {
        super();
        payloadConfiguration.put("Command", new Config(payload.command));
        payloadConfiguration.put("Status", new Config(payload.status));
        payloadConfiguration.put("Enabled", new Config(payload.enabled));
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
        Binary enabled = new Binary(1);

        public Payload() {
            super();
        }

        public boolean getEnabled() {
            // Unboxing throws if the stored value is null.
            return enabled.getValue();
        }

        public void setEnabled(boolean enabled){
            this.enabled.setValue(enabled);
        }

        /**
         * Every field is read through its getter, so this throws in the same case as getEnabled.
         */
        @Override
        public String toString() {
            return "Payload: {" +
                    "command=" + this.getCommand() +
                    ", status=" + this.getStatus() +
                    ", enabled=" + this.getEnabled() +
                    '}';
        }
    }

    @Override
    public String toString() {
        return header.toString() + ", " + payload.toString();
    }
}
