/*
 * Splits the bytes from the watch into whole packets and routes each to callbacks, while
 * sendPacket writes from the caller's thread. connect probes the input, hands the SDK to onSuccess
 * and only then starts the reader, so callbacks set in onSuccess see the first packet. The
 * callback fields are volatile so that a setter called on any thread is seen by the reader; a null
 * field means that kind of packet is dropped.
 */
package com.solviria.study_watch_sdk.core;

import com.solviria.study_watch_sdk.core.enums.Stream;
import com.solviria.study_watch_sdk.core.packets.Packet;
import com.solviria.study_watch_sdk.core.packets.stream.ADPDDataPacket;
import com.solviria.study_watch_sdk.core.packets.stream.ADXLDataPacket;
import com.solviria.study_watch_sdk.core.packets.stream.BCMDataPacket;
import com.solviria.study_watch_sdk.core.packets.stream.PPGDataPacket;
import com.solviria.study_watch_sdk.core.packets.stream.SQIDataPacket;
import com.solviria.study_watch_sdk.core.packets.stream.SYNCPPGDataPacket;
import com.solviria.study_watch_sdk.interfaces.ADPDCallback;
import com.solviria.study_watch_sdk.interfaces.ADXLCallback;
import com.solviria.study_watch_sdk.interfaces.BCMCallback;
import com.solviria.study_watch_sdk.interfaces.CommandCallback;
import com.solviria.study_watch_sdk.interfaces.DataCallback;
import com.solviria.study_watch_sdk.interfaces.PPGCallback;
import com.solviria.study_watch_sdk.interfaces.SQICallback;
import com.solviria.study_watch_sdk.interfaces.SYNCPPGCallback;
import com.solviria.study_watch_sdk.interfaces.StudyWatchCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.EnumSet;

/**
 * The app's link to one watch. A daemon thread reads the packets the watch sends: those from an
 * application go to the CommandCallback as bytes; those from a stream go to the DataCallback as
 * bytes and to their stream's callback read into its packet class. Callbacks run on that thread.
 */
public class SDK {
    /**
     * EnumSet.range covers ADPD1, ADPD12 and every Stream constant declared between them.
     */
    private static final EnumSet<Stream> ADPD_STREAMS = EnumSet.range(Stream.ADPD1, Stream.ADPD12);

    private final InputStream in;
    private final OutputStream out;

    private volatile CommandCallback commandCallback;
    private volatile DataCallback dataCallback;
    private volatile ADPDCallback adpdCallback;
    private volatile ADXLCallback adxlCallback;
    private volatile BCMCallback bcmCallback;
    private volatile PPGCallback ppgCallback;
    private volatile SQICallback sqiCallback;
    private volatile SYNCPPGCallback syncppgCallback;

    private SDK(InputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
    }

    /**
     * Hands the SDK to onSuccess, then starts reading. onFailure gets the cause and how many bytes
     * of an unfinished packet had come when the link can't be read, now or later.
     */
    public static void connect(InputStream in, OutputStream out, StudyWatchCallback callback) {
        try {
            // available serves only as a probe: if it throws, onFailure gets 0 bytes and neither
            // an SDK nor a thread is made.
            in.available();
        } catch (IOException e) {
            callback.onFailure(e.toString(), 0);
            return;
        }
        SDK sdk = new SDK(in, out);
        callback.onSuccess(sdk);
        Thread reader = new Thread(() -> sdk.read(callback), "study-watch-reader");
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * Writes and flushes on the caller's thread, and rethrows an IOException unchecked.
     */
    public void sendPacket(Packet packet) {
        try {
            out.write(packet.generatePacket());
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void setCallback(CommandCallback callback) {
        commandCallback = callback;
    }

    public void setCallback(DataCallback callback) {
        dataCallback = callback;
    }

    public void setADPDCallback(ADPDCallback callback) {
        adpdCallback = callback;
    }

    public void setADXLCallback(ADXLCallback callback) {
        adxlCallback = callback;
    }

    public void setBCMCallback(BCMCallback callback) {
        bcmCallback = callback;
    }

    public void setPPGCallback(PPGCallback callback) {
        ppgCallback = callback;
    }

    public void setSQICallback(SQICallback callback) {
        sqiCallback = callback;
    }

    public void setSYNCPPGCallback(SYNCPPGCallback callback) {
        syncppgCallback = callback;
    }

    private void read(StudyWatchCallback callback) {
        byte[] packet = new byte[Packet.HEADER_SIZE];
        int received = 0;
        try {
            while (true) {
                // Fills the rest of the current buffer. The space asked for is never zero, so read
                // blocks until at least one byte comes.
                int count = in.read(packet, received, packet.length - received);
                if (count < 0) {
                    // End of stream: the count tells how far into a packet the link stopped.
                    callback.onFailure("The link was closed", received);
                    return;
                }
                received += count;
                // Bytes 4-5 hold the packet's length, low byte first. The length is acted on only
                // once the whole header is in.
                int length = (int) Utils.joinMultiLengthPackets(Arrays.copyOfRange(packet, 4, 6), false, false);
                // For example, length bytes 0x14 0x00 give 20, so after 8 bytes the buffer grows
                // to 20 and the next reads add 12 before dispatch. A length of 8 or less
                // dispatches the 8 header bytes alone.
                if (received == Packet.HEADER_SIZE && length > received) {
                    packet = Arrays.copyOf(packet, length);
                } else if (received == packet.length) {
                    dispatch(packet);
                    packet = new byte[Packet.HEADER_SIZE];
                    received = 0;
                }
            }
        } catch (IOException e) {
            callback.onFailure(e.toString(), received);
        }
    }

    private void dispatch(byte[] packet) {
        // A source id that is not a Stream, including an unknown one, is handled as a command
        // reply.
        Stream stream = Stream.getEnum(Arrays.copyOfRange(packet, 0, 2));
        if (stream == null) {
            if (commandCallback != null) commandCallback.callback(packet, packet.length);
            return;
        }
        // A stream packet goes raw to the data callback first, then to at most one typed callback.
        // A stream with no typed branch gets nothing more.
        if (dataCallback != null) dataCallback.callback(packet, packet.length);
        if (ADPD_STREAMS.contains(stream) && adpdCallback != null) {
            adpdCallback.callback(decode(new ADPDDataPacket(), packet));
        } else if (stream == Stream.ADXL && adxlCallback != null) {
            adxlCallback.callback(decode(new ADXLDataPacket(), packet));
        } else if (stream == Stream.BCM && bcmCallback != null) {
            bcmCallback.callback(decode(new BCMDataPacket(), packet));
        } else if (stream == Stream.PPG && ppgCallback != null) {
            ppgCallback.callback(decode(new PPGDataPacket(), packet));
        } else if (stream == Stream.SQI && sqiCallback != null) {
            sqiCallback.callback(decode(new SQIDataPacket(), packet));
        } else if (stream == Stream.SYNC_PPG && syncppgCallback != null) {
            syncppgCallback.callback(decode(new SYNCPPGDataPacket(), packet));
        }
    }

    /**
     * Makes a new packet per call, so a callback can keep the packet it was given.
     */
    private static <T extends Packet> T decode(T packet, byte[] data) {
        packet.decodePacket(data);
        return packet;
    }
}
