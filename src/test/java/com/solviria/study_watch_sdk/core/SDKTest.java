/*
 * Drives SDK.connect over in-memory streams and records what its callbacks deliver in one blocking
 * queue, so each test asserts on events in arrival order. One test round-trips a command through
 * StandInWatch on cross-wired pipes. Another feeds encoded stream packets and checks that each
 * reaches the data callback and then its typed callback. The rest check the failure report for an
 * empty, a truncated and an unreadable link. The tests use sdk straight after connect, so they
 * rely on onSuccess having run before connect returns.
 */
package com.solviria.study_watch_sdk.core;

import com.solviria.study_watch_sdk.core.enums.PMCommand;
import com.solviria.study_watch_sdk.core.enums.Stream;
import com.solviria.study_watch_sdk.core.enums.common.Application;
import com.solviria.study_watch_sdk.core.enums.dcb.DCBConfigBlockIndex;
import com.solviria.study_watch_sdk.core.packets.Packet;
import com.solviria.study_watch_sdk.core.packets.adxl.ADXLDCBCommandPacket;
import com.solviria.study_watch_sdk.core.packets.stream.ADPDDataPacket;
import com.solviria.study_watch_sdk.core.packets.stream.ADXLDataPacket;
import com.solviria.study_watch_sdk.core.packets.stream.BCMDataPacket;
import com.solviria.study_watch_sdk.core.packets.stream.PPGDataPacket;
import com.solviria.study_watch_sdk.core.packets.stream.SQIDataPacket;
import com.solviria.study_watch_sdk.core.packets.stream.SYNCPPGDataPacket;
import com.solviria.study_watch_sdk.interfaces.CommandCallback;
import com.solviria.study_watch_sdk.interfaces.DataCallback;
import com.solviria.study_watch_sdk.interfaces.StudyWatchCallback;
import com.solviria.study_watch_sdk.stubs.StandInWatch;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class SDKTest {
    /**
     * Shared by all callbacks; the stream test depends on events coming out in the order the SDK
     * delivers them.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    private SDK sdk;

    private void connect(InputStream in) {
        SDK.connect(in, new ByteArrayOutputStream(), new StudyWatchCallback() {
            @Override
            public void onSuccess(SDK connected) {
                sdk = connected;
            }

            @Override
            public void onFailure(String cause, int bytesAvailable) {
                // The byte count is queued as an Integer so that tests can compare it with 0 or
                // 10; a null cause queues text instead, which would fail those comparisons.
                events.add(cause == null ? "no cause" : bytesAvailable);
            }
        });
    }

    private Object next() throws InterruptedException {
        // Waits up to five seconds and returns null on timeout, so a missing event fails an
        // assertion instead of hanging the test.
        return events.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void replyToASentPacketReachesTheCommandCallback() throws Exception {
        // Two pipes are cross-wired: bytes written to appOut reach the watch through watchIn, and
        // the watch's replies reach the SDK through appIn.
        PipedInputStream appIn = new PipedInputStream();
        PipedInputStream watchIn = new PipedInputStream();
        PipedOutputStream appOut = new PipedOutputStream(watchIn);
        new StandInWatch(watchIn, new PipedOutputStream(appIn)).start();
        SDK.connect(appIn, appOut, new StudyWatchCallback() {
            @Override
            public void onSuccess(SDK connected) {
                // Set inside onSuccess, before any packet is sent, so the reply cannot arrive
                // without a callback; only the first length bytes of the buffer are kept.
                connected.setCallback((CommandCallback) (data, length) -> events.add(Arrays.copyOf(data, length)));
                sdk = connected;
            }

            @Override
            public void onFailure(String cause, int bytesAvailable) {
                events.add(cause);
            }
        });
        ADXLDCBCommandPacket request = new ADXLDCBCommandPacket(Application.ADXL, PMCommand.GET_BAT_INFO_REQ);
        sdk.sendPacket(request);

        ADXLDCBCommandPacket reply = new ADXLDCBCommandPacket(Application.ADXL, PMCommand.GET_BAT_INFO_REQ);
        reply.decodePacket((byte[]) next());
        assertSame(PMCommand.GET_BAT_INFO_RES, reply.getCommand());
        assertSame(Application.ADXL, reply.header.getSource());
        assertSame(DCBConfigBlockIndex.ADXL362_BLOCK, reply.payload.getDcbBlockIndex());
    }

    /**
     * Keeps the text from "Payload" on, so only payload fields are compared as strings, while
     * class, source and length are asserted separately.
     */
    private static String payloadOf(Packet packet) {
        return packet.toString().substring(packet.toString().indexOf("Payload"));
    }

    @Test
    public void streamPacketsReachTheirCallbackAndTheDataCallback() throws Exception {
        ADXLDataPacket adxl = new ADXLDataPacket();
        // 0xFFFF in a 2-byte field and 0xFFFFFFFF in a 4-byte field must print the same after the
        // round trip, so full-width values have to come back unchanged.
        adxl.payload.setData(new long[][]{{20, 1, 2, 3}, {40, 0xFFFF, 6, 7}});
        ADPDDataPacket adpd = new ADPDDataPacket();
        adpd.payload.setData(new long[][]{{20, 0xFFFFFFFFL}, {40, 5}});
        PPGDataPacket ppg = new PPGDataPacket();
        ppg.payload.setData(new long[][]{{20, 72}});
        SYNCPPGDataPacket syncppg = new SYNCPPGDataPacket();
        syncppg.payload.setData(new long[][]{{20, 1, 2, 3, 4}, {40, 5, 6, 7, 8}});
        BCMDataPacket bcm = new BCMDataPacket();
        bcm.payload.setData(new long[][]{{20, 1, 2}});
        SQIDataPacket sqi = new SQIDataPacket();
        sqi.payload.setData(new long[][]{{20, 9}, {40, 10}});
        // An ADXL packet sent under the ECG source; no ECG callback is set, so only the data
        // callback should see it.
        ADXLDataPacket ecg = new ADXLDataPacket();
        ecg.payload.setData(new long[][]{{20, 1, 2, 3}});
        Packet[] packets = {adxl, adpd, ppg, syncppg, bcm, sqi, ecg};
        Stream[] sources = {Stream.ADXL, Stream.ADPD12, Stream.PPG, Stream.SYNC_PPG, Stream.BCM, Stream.SQI, Stream.ECG};
        ByteArrayOutputStream link = new ByteArrayOutputStream();
        for (int i = 0; i < packets.length; i++) {
            packets[i].header.setSource(sources[i]);
            link.write(packets[i].generatePacket());
        }

        // The pipe buffer holds the whole link, so the single write below completes without
        // waiting for the reader.
        PipedInputStream in = new PipedInputStream(link.size());
        PipedOutputStream watch = new PipedOutputStream(in);
        connect(in);
        // All callbacks are set before any byte is written, so no packet can arrive ahead of its
        // callback.
        sdk.setCallback((DataCallback) (data, length) -> events.add(length));
        sdk.setADXLCallback(events::add);
        sdk.setADPDCallback(events::add);
        sdk.setPPGCallback(events::add);
        sdk.setSYNCPPGCallback(events::add);
        sdk.setBCMCallback(events::add);
        sdk.setSQICallback(events::add);
        watch.write(link.toByteArray());

        // Each of the first six packets gives two events: its header length from the data
        // callback, then the decoded packet from its typed callback.
        for (int i = 0; i < packets.length - 1; i++) {
            assertEquals(packets[i].header.getLength(), next());
            Packet read = (Packet) next();
            assertSame(packets[i].getClass(), read.getClass());
            assertSame(sources[i], read.header.getSource());
            assertEquals(payloadOf(packets[i]), payloadOf(read));
        }
        assertEquals(ecg.header.getLength(), next());
        assertNull(events.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void linkThatIsClosedFailsWithNoBytes() throws Exception {
        connect(new ByteArrayInputStream(new byte[0]));
        assertEquals(0, next());
    }

    @Test
    public void linkThatEndsInsideAPacketFailsWithTheBytesThatCame() throws Exception {
        ADXLDCBCommandPacket packet = new ADXLDCBCommandPacket(Application.ADXL, PMCommand.GET_BAT_INFO_REQ);
        // Only the first 10 bytes of an encoded packet are sent, and the failure must report
        // exactly those 10.
        connect(new ByteArrayInputStream(Arrays.copyOf(packet.generatePacket(), 10)));
        assertEquals(10, next());
    }

    @Test
    public void linkThatCannotBeReadFailsAtConnect() throws Exception {
        connect(new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("unreadable");
            }

            @Override
            public int available() throws IOException {
                throw new IOException("unreadable");
            }
        });
        // Both read and available throw, so connect fails with 0 bytes and onSuccess never runs,
        // leaving sdk null.
        assertEquals(0, next());
        assertNull(sdk);
    }
}
