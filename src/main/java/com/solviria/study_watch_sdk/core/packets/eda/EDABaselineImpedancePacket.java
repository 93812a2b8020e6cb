/*
 * Builds an EDA baseline impedance packet whose payload holds a command, a status, four Decimal
 * fields (realDft16, imaginaryDft16, realDft8, imaginaryDft8) and an Int resistorBaseline. The
 * no-argument constructor registers all seven payload field objects in payloadConfiguration by
 * name. The two-argument constructor calls it through this(), then sets the destination and the
 * command. The nested Payload exposes the Decimal fields as float and resistorBaseline as long
 * through plain getters and setters, while the packet forwards command and status to it. toString
 * prints the header and then every payload field.
 */
package com.solviria.study_watch_sdk.core.packets.eda;

import com.solviria.study_watch_sdk.core.data_types.Decimal;
import com.solviria.study_watch_sdk.core.data_types.Int;
import com.solviria.study_watch_sdk.core.enums.common.Application;
import com.solviria.study_watch_sdk.core.packets.Config;
import com.solviria.study_watch_sdk.core.packets.Packet;
import com.solviria.study_watch_sdk.interfaces.Command;
import com.solviria.study_watch_sdk.interfaces.Status;

public class EDABaselineImpedancePacket extends Packet {
    /**
     * Created before the constructor body runs, so the five payload fields referenced during
     * registration are already constructed.
     */
    public EDABaselineImpedancePacket.Payload payload = new EDABaselineImpedancePacket.Payload();

    public EDABaselineImpedancePacket(Application destination, Command command){
        this();
        header.setDestination(destination);
        payload.setCommand(command);
    }

    /**
     * Registers seven names, one per payload field. Command and Status come from the fields that
     * Payload inherits from Packet.Payload.
     */
    public EDABaselineImpedancePacket() {
        super();
        payloadConfiguration.put("Command", new Config(payload.command));
        payloadConfiguration.put("Status", new Config(payload.status));
        payloadConfiguration.put("RealDft16", new Config(payload.realDft16));
        payloadConfiguration.put("ImaginaryDft16", new Config(payload.imaginaryDft16));
        payloadConfiguration.put("RealDft8", new Config(payload.realDft8));
        payloadConfiguration.put("ImaginaryDft8", new Config(payload.imaginaryDft8));
        payloadConfiguration.put("ResistorBaseline", new Config(payload.resistorBaseline));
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
        Decimal realDft16 = new Decimal(4);
        Decimal imaginaryDft16 = new Decimal(4);
        Decimal realDft8 = new Decimal(4);
        Decimal imaginaryDft8 = new Decimal(4);
        Int resistorBaseline = new Int(4);

        public Payload() {
            super();
        }

        public float getRealDft16(){
            // Unboxing throws while no value is held.
            return realDft16.getValue();
        }

        /**
         * Like getRealDft16, these Decimal getters unbox their value and so throw while the field
         * holds none.
         */
        public float getImaginaryDft16(){
            return imaginaryDft16.getValue();
        }

        public float getRealDft8(){
            return realDft8.getValue();
        }

        public float getImaginaryDft8(){
            return imaginaryDft8.getValue();
        }

        public long getResistorBaseline(){
            // Unboxing throws while no value is held.
            return resistorBaseline.getValue();
        }

        public void setRealDft16(float realDft16){
            this.realDft16.setValue(realDft16);
        }

        public void setImaginaryDft16(float imaginaryDft16){
            this.imaginaryDft16.setValue(imaginaryDft16);
        }

        public void setRealDft8(float realDft8){
            this.realDft8.setValue(realDft8);
        }

        public void setImaginaryDft8(float imaginaryDft8){
            this.imaginaryDft8.setValue(imaginaryDft8);
        }

        /**
         * The long is passed through whole, and getResistorBaseline returns it without narrowing,
         * unlike the short size getters in the ECG packets.
         */
        public void setResistorBaseline(long resistorBaseline){
            this.resistorBaseline.setValue(resistorBaseline);
        }

        /**
         * Every field is read through its getter, so printing a payload whose Decimal or Int
         * fields were never set throws rather than showing null.
         */
        @Override
        public String toString() {
            return "Payload: {" +
                    "command=" + this.getCommand() +
                    ", status=" + this.getStatus() +
                    ", realDft16=" + this.getRealDft16() +
                    ", imaginaryDft16=" + this.getImaginaryDft16() +
                    ", realDft8=" + this.getRealDft8() +
                    ", imaginaryDft8=" + this.getImaginaryDft8() +
                    ", resistorBaseline=" + this.getResistorBaseline() +
                    '}';
        }
    }

    @Override
    public String toString() {
        return header.toString() + ", " + payload.toString();
    }
}
