package com.solviria.study_watch_sdk.example;

import com.solviria.study_watch_sdk.core.SDK;
import com.solviria.study_watch_sdk.core.enums.PMCommand;
import com.solviria.study_watch_sdk.core.enums.common.Application;
import com.solviria.study_watch_sdk.core.enums.display.DisplayColor;
import com.solviria.study_watch_sdk.core.enums.eda.ScaleResistor;
import com.solviria.study_watch_sdk.core.packets.Packet;
import com.solviria.study_watch_sdk.core.packets.adxl.ADXLRegisterWritePacket;
import com.solviria.study_watch_sdk.core.packets.display.SetDisplayPacket;
import com.solviria.study_watch_sdk.core.packets.eda.DynamicScalingPacket;
import com.solviria.study_watch_sdk.interfaces.CommandCallback;
import com.solviria.study_watch_sdk.interfaces.DataCallback;
import com.solviria.study_watch_sdk.interfaces.StudyWatchCallback;
import com.solviria.study_watch_sdk.stubs.StandInWatch;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Connects the SDK to the stand-in watch over piped streams, sends packets of three families and
 * prints each reply read back, then has the watch send its six streams and prints what each
 * callback gets.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // Each pipe carries one direction: the app writes appOut into watchIn, and the watch
        // writes into appIn, which the SDK reads. Each pipe buffers 4096 bytes before a writer
        // blocks.
        PipedInputStream appIn = new PipedInputStream(4096);
        PipedInputStream watchIn = new PipedInputStream(4096);
        PipedOutputStream appOut = new PipedOutputStream(watchIn);
        StandInWatch watch = new StandInWatch(watchIn, new PipedOutputStream(appIn));
        watch.start();

        BlockingQueue<byte[]> replies = new LinkedBlockingQueue<>();
        // Counts calls of the typed stream callbacks, not distinct streams, so any six deliveries
        // release it.
        CountDownLatch streams = new CountDownLatch(6);
        // connect calls onSuccess before it returns, so on success the SDK is already stored here
        // when main reads it.
        AtomicReference<SDK> link = new AtomicReference<>();
        SDK.connect(appIn, appOut, new StudyWatchCallback() {
            @Override
            public void onSuccess(SDK sdk) {
                // The casts choose between the two setCallback overloads, which a bare lambda
                // would make ambiguous. These callbacks are set in onSuccess, before the reader
                // starts, so no reply is missed.
                sdk.setCallback((CommandCallback) (data, length) -> replies.add(data));
                sdk.setCallback((DataCallback) (data, length) -> System.out.println("data callback: " + length + " bytes"));
                sdk.setADXLCallback(packet -> print("ADXL", packet, streams));
                sdk.setADPDCallback(packet -> print("ADPD", packet, streams));
                sdk.setPPGCallback(packet -> print("PPG", packet, streams));
                sdk.setSYNCPPGCallback(packet -> print("SYNCPPG", packet, streams));
                sdk.setBCMCallback(packet -> print("BCM", packet, streams));
                sdk.setSQICallback(packet -> print("SQI", packet, streams));
                link.set(sdk);
            }

            @Override
            public void onFailure(String cause, int bytesAvailable) {
                System.out.println("link failed: " + cause + " (" + bytesAvailable + " bytes of a packet)");
            }
        });
        SDK sdk = link.get();

        SetDisplayPacket display = new SetDisplayPacket(Application.DISPLAY, PMCommand.SET_POWER_STATE_REQ);
        display.payload.setColor(DisplayColor.RED);
        // The second packet is an empty one of the same class, and the reply's bytes are decoded
        // into it.
        exchange(sdk, replies, display, new SetDisplayPacket(Application.DISPLAY, PMCommand.SET_POWER_STATE_REQ));

        ADXLRegisterWritePacket adxl = new ADXLRegisterWritePacket(Application.ADXL, PMCommand.SW_CONTROL_REQ);
        // Size is 2 to match the two rows passed to setData.
        adxl.payload.setSize((short) 2);
        adxl.payload.setData(new int[][]{{0x20, 0x0A}, {0x2C, 0x13}});
        exchange(sdk, replies, adxl, new ADXLRegisterWritePacket(Application.ADXL, PMCommand.SW_CONTROL_REQ));

        DynamicScalingPacket eda = new DynamicScalingPacket(Application.EDA, PMCommand.LDO_CONTROL_REQ);
        eda.payload.setEnabled(true);
        eda.payload.setMinScale(ScaleResistor.SCALE_RESISTOR_100K);
        eda.payload.setMaxScale(ScaleResistor.SCALE_RESISTOR_512K);
        eda.payload.setLpResistorTIA(ScaleResistor.SCALE_RESISTOR_160K);
        exchange(sdk, replies, eda, new DynamicScalingPacket(Application.EDA, PMCommand.LDO_CONTROL_REQ));

        watch.sendStreams(3);
        // After this, main returns; the reader thread is a daemon and does not keep the JVM alive.
        if (!streams.await(5, TimeUnit.SECONDS)) throw new IllegalStateException("streams did not arrive");
    }

    private static void exchange(SDK sdk, BlockingQueue<byte[]> replies, Packet request, Packet reply) throws InterruptedException {
        sdk.sendPacket(request);
        System.out.println("sent:  " + request);
        // Takes the next command reply off the queue, so a reply matches this request only while a
        // single request is in flight. If none comes within 5 seconds, the exchange fails.
        byte[] data = replies.poll(5, TimeUnit.SECONDS);
        if (data == null) throw new IllegalStateException("no reply to " + request);
        reply.decodePacket(data);
        System.out.println("reply: " + reply);
    }

    /**
     * Runs on the SDK's reader thread, once per typed stream packet.
     */
    private static void print(String stream, Packet packet, CountDownLatch streams) {
        System.out.println(stream + " callback: " + packet);
        streams.countDown();
    }
}
