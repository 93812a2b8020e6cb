/*
 * Checks that packets encode to bytes and decode back unchanged. Most tests build a packet, fill
 * its payload, and pass it to roundTrip with a fresh packet built the same way. roundTrip compares
 * the two through toString and checks the header's source, destination and length. Other tests pin
 * exact byte layouts, decode a reply to a request, read DCB words, and check the two BIA DCB block
 * shapes. COMMAND is the command for every round trip, so the sent and read packets are built
 * alike.
 */
package com.solviria.study_watch_sdk.core.packets;

import com.solviria.study_watch_sdk.core.enums.PMCommand;
import com.solviria.study_watch_sdk.core.enums.PMStatus;
import com.solviria.study_watch_sdk.core.enums.adxl.ADXLDevice;
import com.solviria.study_watch_sdk.core.enums.bia.BIADFTWindow;
import com.solviria.study_watch_sdk.core.enums.common.Application;
import com.solviria.study_watch_sdk.core.enums.dcb.DCBConfigBlockIndex;
import com.solviria.study_watch_sdk.core.packets.ad7156.AD7156DCBPacket;
import com.solviria.study_watch_sdk.core.packets.ad7156.AD7156RegisterWritePacket;
import com.solviria.study_watch_sdk.core.packets.adxl.ADXLConfigPacket;
import com.solviria.study_watch_sdk.core.packets.adxl.ADXLRegisterWritePacket;
import com.solviria.study_watch_sdk.core.packets.beacon.BeaconDCBPacket;
import com.solviria.study_watch_sdk.core.packets.bia.BIADCBPacket;
import com.solviria.study_watch_sdk.core.packets.bia.BIADFTPacket;
import com.solviria.study_watch_sdk.core.packets.display.EnableDisplayPacket;
import com.solviria.study_watch_sdk.core.packets.ecg.ECGDCBCommandPacket;
import com.solviria.study_watch_sdk.core.packets.ecg.ECGLibraryConfigPacket;
import com.solviria.study_watch_sdk.core.packets.eda.EDABaselineImpedancePacket;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class PacketTest {
    /**
     * A request command, so decoding a generated packet without changes leaves it as it was.
     */
    private static final PMCommand COMMAND = PMCommand.SW_CONTROL_REQ;

    /**
     * Writes the packet and reads it into one built with the same command: every field, which
     * toString prints, comes back.
     */
    private static <T extends Packet> T roundTrip(T sent, T read) {
        // The constructors set only the destination, so the source is set before encoding;
        // roundTrip then checks that PM survives decoding.
        sent.header.setSource(Application.PM);
        byte[] bytes = sent.generatePacket();
        read.decodePacket(bytes);
        assertEquals(sent.toString(), read.toString());
        // The header's length field must equal the whole encoded array, header included, not just
        // the payload.
        assertEquals(bytes.length, read.header.getLength());
        assertSame(Application.PM, read.header.getSource());
        assertSame(sent.header.getDestination(), read.header.getDestination());
        return read;
    }

    @Test
    public void headerHoldsSourceDestinationAndLength() {
        EnableDisplayPacket packet = new EnableDisplayPacket(Application.DISPLAY, COMMAND);
        packet.header.setSource(Application.PM);
        packet.payload.setEnabled(true);
        assertArrayEquals(new byte[]{(byte) 0xC5, 0x00, (byte) 0xC5, 0x02, 11, 0, 0, 0, 0x78, 0x00, 0x01},
                packet.generatePacket());
        assertTrue(packet.toString().startsWith("Header: {source=<Application.PM: [0xC5, 0x00]>, "
                + "destination=<Application.DISPLAY: [0xC5, 0x02]>, length=11}, Payload: {"));
    }

    /**
     * The entries are address/value pairs; 0xFFFF checks that the top of a 16-bit value comes back
     * unchanged.
     */
    @Test
    public void ad7156RegisterWriteRoundTrip() {
        AD7156RegisterWritePacket sent = new AD7156RegisterWritePacket(Application.AD7156, COMMAND);
        sent.payload.setSize((short) 2);
        sent.payload.setData(new int[][]{{0x09, 0x1234}, {0x12, 0xFFFF}});
        assertArrayEquals(sent.payload.getData(),
                roundTrip(sent, new AD7156RegisterWritePacket(Application.AD7156, COMMAND)).payload.getData());
    }

    @Test
    public void adxlConfigRoundTrip() {
        ADXLConfigPacket sent = new ADXLConfigPacket(Application.ADXL, COMMAND);
        sent.payload.setDeviceID(ADXLDevice.ADXL362);
        // assertSame works because the decoded device is the same enum constant, not an equal
        // copy.
        assertSame(ADXLDevice.ADXL362,
                roundTrip(sent, new ADXLConfigPacket(Application.ADXL, COMMAND)).payload.getDeviceID());
    }

    @Test
    public void beaconDCBRoundTrip() {
        BeaconDCBPacket sent = new BeaconDCBPacket(Application.BLE, COMMAND);
        sent.payload.setSize((short) 3);
        // 0xFFFFFFFFL is the largest unsigned 32-bit value, so a sign mistake in encoding or
        // decoding would show here.
        sent.payload.setData(new long[]{1, 0xFFFFFFFFL, 0x12345678});
        assertArrayEquals(sent.payload.getData(),
                roundTrip(sent, new BeaconDCBPacket(Application.BLE, COMMAND)).payload.getData());
    }

    @Test
    public void biaDFTRoundTrip() {
        BIADFTPacket sent = new BIADFTPacket(Application.BIA, COMMAND);
        // The decoded window must map back to the same enum constant it was encoded from.
        sent.payload.setDFTWindow(BIADFTWindow.DFT_WINDOW_16384);
        assertSame(BIADFTWindow.DFT_WINDOW_16384,
                roundTrip(sent, new BIADFTPacket(Application.BIA, COMMAND)).payload.getDFTWindow());
    }

    @Test
    public void displayRoundTrip() {
        EnableDisplayPacket sent = new EnableDisplayPacket(Application.DISPLAY, COMMAND);
        sent.payload.setEnabled(true);
        assertTrue(roundTrip(sent, new EnableDisplayPacket(Application.DISPLAY, COMMAND)).payload.getEnabled());
    }

    @Test
    public void ecgLibraryConfigRoundTrip() {
        ECGLibraryConfigPacket sent = new ECGLibraryConfigPacket(Application.ECG, COMMAND);
        sent.payload.setSize((short) 2);
        // 65535 is the largest unsigned 16-bit value, kept as a positive int after decoding.
        sent.payload.setData(new int[][]{{0, 500}, {3, 65535}});
        assertArrayEquals(sent.payload.getData(),
                roundTrip(sent, new ECGLibraryConfigPacket(Application.ECG, COMMAND)).payload.getData());
    }

    @Test
    public void edaBaselineImpedanceRoundTrip() {
        EDABaselineImpedancePacket sent = new EDABaselineImpedancePacket(Application.EDA, COMMAND);
        sent.payload.setRealDft16(1.5f);
        sent.payload.setImaginaryDft16(-2.25f);
        sent.payload.setRealDft8(1e6f);
        sent.payload.setImaginaryDft8(0f);
        // Holds the unsigned 32-bit maximum, which must come back as a positive long.
        sent.payload.setResistorBaseline(0xFFFFFFFFL);
        EDABaselineImpedancePacket read = roundTrip(sent, new EDABaselineImpedancePacket(Application.EDA, COMMAND));
        assertEquals(-2.25f, read.payload.getImaginaryDft16(), 0f);
        assertEquals(0xFFFFFFFFL, read.payload.getResistorBaseline());
    }

    @Test
    public void replyReadWithTheRequestsCommandGetsTheResponse() {
        ECGDCBCommandPacket request = new ECGDCBCommandPacket(Application.ECG, PMCommand.GET_BAT_INFO_REQ);
        request.payload.setDcbBlockIndex(DCBConfigBlockIndex.ECG_BLOCK);
        // Builds the reply by changing the generated request in place, as a watch answering the
        // request would.
        byte[] reply = request.generatePacket();
        reply[Packet.HEADER_SIZE]++;
        reply[9] = 0x41;
        // The reader is built with the request's command, yet decoding takes the command from the
        // bytes, so getCommand returns the response.
        ECGDCBCommandPacket read = new ECGDCBCommandPacket(Application.ECG, PMCommand.GET_BAT_INFO_REQ);
        read.decodePacket(reply);
        assertSame(PMCommand.GET_BAT_INFO_RES, read.getCommand());
        assertSame(PMStatus.OK, read.getStatus());
        assertSame(DCBConfigBlockIndex.ECG_BLOCK, read.payload.getDcbBlockIndex());
    }

    @Test
    public void dcbWordsGoValueThenAddressAndReadBackAsAddressValue() {
        AD7156DCBPacket sent = new AD7156DCBPacket(Application.AD7156, COMMAND);
        sent.payload.setSize((short) 2);
        sent.payload.setData(new long[][]{{0x09, 0xAB}, {0x12, 0x01}});
        byte[] bytes = sent.generatePacket();
        // Each entry takes four bytes starting at offset 11: the value byte first, then the
        // address, then two zero bytes. For {0x09, 0xAB}, that gives AB 09 00 00.
        assertArrayEquals(new byte[]{(byte) 0xAB, 0x09, 0, 0, 0x01, 0x12, 0, 0}, Arrays.copyOfRange(bytes, 11, 19));
        // Built with the no-argument constructor; decoding fills in everything from the bytes.
        AD7156DCBPacket read = new AD7156DCBPacket();
        read.decodePacket(bytes);
        // Decoding swaps the wire order back, so each row reads {address, value}.
        assertArrayEquals(new long[][]{{0x09, 0xAB}, {0x12, 0x01}}, read.payload.getData());

        // A packet whose data was never set decodes to an empty array, not to null.
        AD7156DCBPacket empty = new AD7156DCBPacket();
        empty.decodePacket(new AD7156DCBPacket(Application.AD7156, COMMAND).generatePacket());
        assertEquals(0, empty.payload.getData().length);
    }

    /**
     * The test passes only if some step throws IllegalArgumentException for register address 0x10.
     */
    @Test(expected = IllegalArgumentException.class)
    public void registerAddressOutsideItsRangeIsRefusedWhenWritten() {
        ADXLRegisterWritePacket packet = new ADXLRegisterWritePacket(Application.ADXL, COMMAND);
        packet.payload.setSize((short) 1);
        packet.payload.setData(new int[][]{{0x10, 0x01}});
        packet.generatePacket();
    }

    @Test
    public void biaDCBLcfgBlockReadsIndexedRowsAndOtherBlocksAddressValuePairs() {
        BIADCBPacket lcfg = new BIADCBPacket(Application.BIA, COMMAND, DCBConfigBlockIndex.BIA_LCFG_BLOCK);
        lcfg.payload.setSize((short) 3);
        lcfg.payload.setData(new long[]{5, 6, 7});
        byte[] bytes = lcfg.generatePacket();
        // The LCFG block always encodes 108 four-byte words, whatever the size says. Three values
        // still give HEADER_SIZE + 4 + 432 bytes.
        assertEquals(Packet.HEADER_SIZE + 4 + 108 * 4, bytes.length);
        BIADCBPacket readLcfg = new BIADCBPacket(DCBConfigBlockIndex.BIA_LCFG_BLOCK);
        readLcfg.decodePacket(bytes);
        // LCFG data is read back as rows of {row index, value}, so 5, 6, 7 become {0,5}, {1,6},
        // {2,7}.
        assertArrayEquals(new long[][]{{0, 5}, {1, 6}, {2, 7}}, readLcfg.payload.getData());

        BIADCBPacket dcfg = new BIADCBPacket(Application.BIA, COMMAND, DCBConfigBlockIndex.BIA_DCFG_BLOCK);
        dcfg.payload.setSize((short) 1);
        dcfg.payload.setData(new long[][]{{0x2000, 0x80000000L}});
        bytes = dcfg.generatePacket();
        // The DCFG block always encodes 88 eight-byte entries, one per address/value pair.
        assertEquals(Packet.HEADER_SIZE + 4 + 88 * 8, bytes.length);
        BIADCBPacket readDcfg = new BIADCBPacket(DCBConfigBlockIndex.BIA_DCFG_BLOCK);
        readDcfg.decodePacket(bytes);
        // 0x80000000L sets the top bit of a 32-bit value; it must come back positive.
        assertArrayEquals(new long[][]{{0x2000, 0x80000000L}}, readDcfg.payload.getData());
    }
}
