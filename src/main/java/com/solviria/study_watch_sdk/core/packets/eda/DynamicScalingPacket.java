/*
 * Builds an EDA scaling packet whose payload holds a command, a status, an enabled flag and three
 * ScaleResistor values named minScale, maxScale and lpResistorTIA. The no-argument constructor
 * registers all six payload field objects in payloadConfiguration under fixed names. The
 * two-argument constructor chains to it before setting the header destination and the command.
 * Each field has its own getter and setter on the nested Payload, command and status are forwarded
 * from the packet, and toString combines the header with every payload field.
 */
package com.solviria.study_watch_sdk.core.packets.eda;

import com.solviria.study_watch_sdk.core.data_types.Binary;
import com.solviria.study_watch_sdk.core.data_types.Enums;
import com.solviria.study_watch_sdk.core.enums.common.Application;
import com.solviria.study_watch_sdk.core.enums.eda.ScaleResistor;
import com.solviria.study_watch_sdk.core.packets.Config;
import com.solviria.study_watch_sdk.core.packets.Packet;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.Status;

public class DynamicScalingPacket extends Packet {
    /**
     * Field initializers run between super() and the constructor body, so each field object the
     * constructor registers already exists.
     */
    public DynamicScalingPacket.Payload payload = new DynamicScalingPacket.Payload();

    public DynamicScalingPacket(Application destination, Command command){
        // Chaining first keeps the registrations in place before any value is written, so the
        // destination and command are set on an already-configured packet.
        this();
        header.setDestination(destination);
        payload.setCommand(command);
    }

    public DynamicScalingPacket() {
        super();
        payloadConfiguration.put("Command", new Config(payload.command));
        payloadConfiguration.put("Status", new Config(payload.status));
        payloadConfiguration.put("Enabled", new Config(payload.enabled));
        payloadConfiguration.put("MinScale", new Config(payload.minScale));
        payloadConfiguration.put("MaxScale", new Config(payload.maxScale));
        payloadConfiguration.put("LpResistorTia", new Config(payload.lpResistorTIA));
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
        Enums minScale = new Enums(2, ScaleResistor.REF);
        Enums maxScale = new Enums(2, ScaleResistor.REF);
        Enums lpResistorTIA = new Enums(2, ScaleResistor.REF);

        public Payload() {
            super();
        }

        public boolean getEnabled(){
            // Unboxing throws if enabled holds null.
            return enabled.getValue();
        }

        /**
         * Each ScaleResistor getter casts the stored object, so a value of another type throws
         * ClassCastException, and an unset null value is returned as null.
         */
        public ScaleResistor getMinScale(){
            return (ScaleResistor) minScale.getValue();
        }

        public ScaleResistor getMaxScale(){
            return (ScaleResistor) maxScale.getValue();
        }

        public ScaleResistor getLpResistorTIA(){
            return (ScaleResistor) lpResistorTIA.getValue();
        }

        public void setEnabled(boolean enabled){
            this.enabled.setValue(enabled);
        }

        /**
         * Each setter writes only its own field, so the three scale values are stored
         * independently with no check between them.
         */
        public void setMinScale(ScaleResistor minScale){
            this.minScale.setValue(minScale);
        }

        public void setMaxScale(ScaleResistor maxScale){
            this.maxScale.setValue(maxScale);
        }

        public void setLpResistorTIA(ScaleResistor lpResistorTIA){
            this.lpResistorTIA.setValue(lpResistorTIA);
        }

        /**
         * getEnabled is called before any scale getter, so this throws while enabled holds null,
         * before any scale field is printed.
         */
        @Override
        public String toString() {
            return "Payload: {" +
                    "command=" + this.getCommand() +
                    ", status=" + this.getStatus() +
                    ", enabled=" + this.getEnabled() +
                    ", minScale=" + this.getMinScale() +
                    ", maxScale=" + this.getMaxScale() +
                    ", lpResistorTia=" + this.getLpResistorTIA() +
                    '}';
        }
    }

    @Override
    public String toString() {
        return header.toString() + ", " + payload.toString();
    }
}
