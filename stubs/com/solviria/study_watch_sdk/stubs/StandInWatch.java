package com.solviria.study_watch_sdk.stubs;

import com.solviria.study_watch_sdk.core.Utils;
import com.solviria.study_watch_sdk.core.enums.Stream;
import com.solviria.study_watch_sdk.core.packets.Packet;
import com.solviria.study_watch_sdk.core.packets.stream.ADPDDataPacket;
import com.solviria.study_watch_sdk.core.packets.stream.ADXLDataPacket;
import com.solviria.study_watch_sdk.core.packets.stream.BCMDataPacket;
import com.solviria.study_watch_sdk.core.packets.stream.PPGDataPacket;
import com.solviria.study_watch_sdk.core.packets.stream.SQIDataPacket;
import com.solviria.study_watch_sdk.core.packets.stream.SYNCPPGDataPacket;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * A plain stand-in for the study watch, a device that is not here; it does not model the watch.
 * It answers each request with the request turned round (source and destination swapped, the
 * command's id plus one, the rest echoed) and, when asked, sends one packet of each of six streams
 * with sample values computed from the sample's index.
 */
public class StandInWatch {
    private final DataInputStream requests;
    private final OutputStream replies;

    public StandInWatch(InputStream requests, OutputStream replies) {
        this.requests = new DataInputStream(requests);
        this.replies = replies;
    }

    /**
     * Answers requests on a daemon thread until the link closes.
     */
    public void start() {
        Thread thread = new Thread(() -> {
            try {
                while (true) {
                    byte[] packet = new byte[Packet.HEADER_SIZE];
                    requests.readFully(packet);
                    int length = (int) Utils.joinMultiLengthPackets(Arrays.copyOfRange(packet, 4, 6), false, false);
                    packet = Arrays.copyOf(packet, Math.max(length, Packet.HEADER_SIZE));
                    requests.readFully(packet, Packet.HEADER_SIZE, packet.length - Packet.HEADER_SIZE);
                    send(turnRound(packet));
                }
            } catch (IOException e) {
                // The link closed: nothing more to answer.
            }
        }, "stand-in-watch");
        thread.setDaemon(true);
        thread.start();
    }

    private static byte[] turnRound(byte[] request) {
        byte[] reply = request.clone();
        System.arraycopy(request, 0, reply, 2, 2);
        System.arraycopy(request, 2, reply, 0, 2);
        if (reply.length > Packet.HEADER_SIZE) reply[Packet.HEADER_SIZE]++;
        return reply;
    }

    /**
     * Sends one packet of each of the ADXL, ADPD1, PPG, SYNC_PPG, BCM and SQI streams, with the
     * given number of samples in each.
     */
    public void sendStreams(int samples) throws IOException {
        ADXLDataPacket adxl = new ADXLDataPacket();
        adxl.payload.setData(samples(samples, 3));
        send(Stream.ADXL, adxl);
        ADPDDataPacket adpd = new ADPDDataPacket();
        adpd.payload.setData(samples(samples, 1));
        send(Stream.ADPD1, adpd);
        PPGDataPacket ppg = new PPGDataPacket();
        ppg.payload.setData(samples(samples, 1));
        send(Stream.PPG, ppg);
        SYNCPPGDataPacket syncppg = new SYNCPPGDataPacket();
        syncppg.payload.setData(samples(samples, 4));
        send(Stream.SYNC_PPG, syncppg);
        BCMDataPacket bcm = new BCMDataPacket();
        bcm.payload.setData(samples(samples, 2));
        send(Stream.BCM, bcm);
        SQIDataPacket sqi = new SQIDataPacket();
        sqi.payload.setData(samples(samples, 1));
        send(Stream.SQI, sqi);
    }

    /**
     * Rows of a timestamp, 20 ticks apart, and the given number of values: value j of sample i is
     * 100 * j + i.
     */
    private static long[][] samples(int samples, int values) {
        long[][] rows = new long[samples][values + 1];
        for (int i = 0; i < samples; i++) {
            rows[i][0] = 20L * i;
            for (int j = 1; j <= values; j++) rows[i][j] = 100L * j + i;
        }
        return rows;
    }

    private void send(Stream stream, Packet packet) throws IOException {
        packet.header.setSource(stream);
        send(packet.generatePacket());
    }

    private synchronized void send(byte[] packet) throws IOException {
        replies.write(packet);
        replies.flush();
    }
}
