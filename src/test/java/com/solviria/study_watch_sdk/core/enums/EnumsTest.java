/*
 * Checks by reflection that each listed enum finds its constants by id bytes and returns null for
 * an id none of them has. It also checks cross-enum and formatting rules on a few chosen
 * constants. The reflective tests find getEnum, getID and getRefEnum by name, so an enum added to
 * ENUMS must declare getEnum(byte[]) and getID(), while getRefEnum is optional.
 */
package com.solviria.study_watch_sdk.core.enums;

import com.solviria.study_watch_sdk.core.enums.adxl.ADXLDevice;
import com.solviria.study_watch_sdk.core.enums.bia.BIADFTWindow;
import com.solviria.study_watch_sdk.core.enums.common.Application;
import com.solviria.study_watch_sdk.core.enums.dcb.DCBConfigBlockIndex;
import com.solviria.study_watch_sdk.core.enums.display.DisplayColor;
import com.solviria.study_watch_sdk.core.enums.eda.ScaleResistor;
import com.solviria.study_watch_sdk.core.enums.user0.User0WatchResetReason;
import org.junit.Test;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class EnumsTest {
    private static final Class<?>[] ENUMS = {PMCommand.class, PMStatus.class, PPGCommand.class, PPGLcfgID.class,
            PowerMode.class, SQICommand.class, SQISlot.class, Stream.class, User0WatchResetReason.class,
            Application.class, DCBConfigBlockIndex.class, ADXLDevice.class, BIADFTWindow.class,
            DisplayColor.class, ScaleResistor.class};
    /**
     * Two bytes that every listed enum is expected to reject.
     */
    private static final byte[] UNKNOWN = {(byte) 0xEE, (byte) 0xEE};

    @Test
    public void getEnumGivesTheConstantForItsBytesAndNullForOthers() throws Exception {
        for (Class<?> type : ENUMS) {
            Method getEnum = type.getMethod("getEnum", byte[].class);
            Method getID = type.getMethod("getID");
            for (Object constant : type.getEnumConstants()) {
                byte[] id = (byte[]) getID.invoke(constant);
                // Constants with an empty id are skipped, since there are no bytes to look them up
                // by.
                if (id.length > 0) assertSame(constant, getEnum.invoke(null, (Object) id));
            }
            // The class name is the assertion message, so a failure names the enum.
            assertNull(type.getSimpleName(), getEnum.invoke(null, (Object) UNKNOWN));
        }
    }

    @Test
    public void getRefEnumLooksUpLikeGetEnum() throws Exception {
        for (Class<?> type : ENUMS) {
            Method getRefEnum;
            try {
                getRefEnum = type.getMethod("getRefEnum", byte[].class);
            } catch (NoSuchMethodException e) {
                continue;
            }
            // The first constant is the receiver, and the lookup of the last constant's id must
            // return that same constant.
            Object ref = type.getEnumConstants()[0];
            Object last = type.getEnumConstants()[type.getEnumConstants().length - 1];
            assertSame(last, getRefEnum.invoke(ref, (Object) type.getMethod("getID").invoke(last)));
            assertNull(getRefEnum.invoke(ref, (Object) UNKNOWN));
        }
    }

    @Test
    public void noApplicationIdIsAStreamId() {
        for (Application application : Application.values()) {
            // Application ids and Stream ids must not overlap, REF aside, because Stream.getEnum
            // must return null for each application id.
            if (application != Application.REF) assertNull(application.name(), Stream.getEnum(application.getID()));
        }
    }

    @Test
    public void aZeroIdFindsTheRealConstantNotREF() {
        assertSame(BIADFTWindow.DFT_WINDOW_4, BIADFTWindow.getEnum(new byte[]{0, 0}));
        assertSame(ScaleResistor.DISABLED, ScaleResistor.getEnum(new byte[]{0, 0}));
    }

    @Test
    public void toStringPrintsNameAndHexID() {
        // The expected format is the angle-bracketed simple class name and constant name, followed
        // by each id byte as two-digit upper-case hex.
        assertEquals("<ScaleResistor.SCALE_RESISTOR_512K: [0x26, 0x00]>", ScaleResistor.SCALE_RESISTOR_512K.toString());
        assertEquals("<Application.BIA: [0xC3, 0x07]>", Application.BIA.toString());
    }
}
