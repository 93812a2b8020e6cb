/*
 * Checks the encoding rules of Array, Int and Enums by setting values and reading bytes, and the
 * reverse. A fixed Array count fills missing rows with zeros, while -1 reads whole rows until the
 * data ends. An Int range is enforced only when bytes are produced, and an unknown Enums id reads
 * as null.
 */
package com.solviria.study_watch_sdk.core.data_types;

import com.solviria.study_watch_sdk.core.enums.dcb.DCBConfigBlockIndex;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

public class DataTypesTest {

    private static ArrayList<ArrayList<Object>> rows(long... values) {
        ArrayList<ArrayList<Object>> rows = new ArrayList<>();
        for (long value : values) rows.add(new ArrayList<>(Arrays.asList((Object) value)));
        return rows;
    }

    @Test
    public void arrayWithFixedCountWritesAndReadsThatManyRows() {
        Array array = new Array(3, 1, new DataType[]{new Int(2)});
        array.setValue(rows(0x0102));
        // One row is set but the count is 3, so two zero rows follow; 0x0102 is written low byte
        // first.
        assertArrayEquals(new byte[]{0x02, 0x01, 0, 0, 0, 0}, array.get());
        // Three bytes for three 2-byte rows: 05 00 gives 5, the lone 06 gives 6, and the third row
        // reads as 0.
        array.set(new byte[]{0x05, 0x00, 0x06});
        assertEquals(rows(5, 6, 0), array.getValue());
        assertEquals(6, array.getSize());
    }

    @Test
    public void arrayWithMinusOneReadsRowsUntilTheDataEnds() {
        Array array = new Array(-1, 1, new DataType[]{new Int(2)});
        assertArrayEquals(new byte[0], array.get());
        // Seven bytes hold three whole 2-byte rows; the last byte is not read, so the size is 6.
        array.set(new byte[]{0x01, 0x00, 0x02, 0x00, 0x03, 0x00, 0x04});
        assertEquals(rows(1, 2, 3), array.getValue());
        assertEquals(6, array.getSize());
    }

    @Test
    public void intRangeIsCheckedWhenWritten() {
        Int address = new Int(1, new int[]{0x20, 0x2E});
        address.setValue(0x20L);
        assertArrayEquals(new byte[]{0x20}, address.get());
        address.setValue(0x2EL);
        assertArrayEquals(new byte[]{0x2E}, address.get());
        for (long outside : new long[]{0x1F, 0x2F}) {
            // setValue accepts the out-of-range value; the refusal comes from get.
            address.setValue(outside);
            try {
                address.get();
                fail("0x" + Long.toHexString(outside) + " was written");
            } catch (IllegalArgumentException expected) {
                // refused
            }
        }
        // Reading 0x10 is not refused, so the range limits apply to writing only.
        address.set(new byte[]{0x10});
        assertEquals(0x10L, (long) address.getValue());
    }

    @Test
    public void enumsArePaddedToTheirSizeAndReadAsNullWhenUnknown() {
        Enums block = new Enums(2, DCBConfigBlockIndex.REF);
        block.setValue(DCBConfigBlockIndex.ECG_BLOCK);
        assertArrayEquals(new byte[]{0x06, 0x00}, block.get());
        block.set(new byte[]{0x7F, 0x00});
        assertNull(block.getValue());
        assertArrayEquals(new byte[]{0, 0}, block.get());
        block.set(new byte[]{0x01, 0x00});
        assertSame(DCBConfigBlockIndex.ADXL362_BLOCK, block.getValue());
    }
}
