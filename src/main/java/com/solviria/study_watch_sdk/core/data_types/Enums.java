package com.solviria.study_watch_sdk.core.data_types;

import com.solviria.study_watch_sdk.core.Utils;
import com.solviria.study_watch_sdk.interfaces.BaseEnum;

import java.util.Arrays;

/**
 * An enum constant, written as its id zero-padded to size. It is read back as the constant of the
 * value's enum (ref's while the value is null) that holds those bytes, or null when none does.
 */
public class Enums extends DataType<BaseEnum> {
    private final BaseEnum ref;

    public Enums(int size, BaseEnum ref) {
        super(size);
        this.ref = ref;
        this.value = ref;
    }

    @Override
    protected byte[] encode(BaseEnum value) {
        return Arrays.copyOf(value.getID(), size);
    }

    @Override
    protected BaseEnum decode(byte[] data) {
        BaseEnum kind = value != null ? value : ref;
        if (kind == null) return null;
        long key = Utils.joinMultiLengthPackets(data, false, false);
        BaseEnum res = null;
        // As in the enums' own maps, a later constant with the same key wins over REF.
        for (Object constant : ((Enum<?>) kind).getDeclaringClass().getEnumConstants()) {
            BaseEnum candidate = (BaseEnum) constant;
            if (Utils.joinMultiLengthPackets(candidate.getID(), false, false) == key) res = candidate;
        }
        return res;
    }
}
