package com.solviria.study_watch_sdk.core.packets;

import com.solviria.study_watch_sdk.interfaces.GetterSetter;

/**
 * Maps one named payload field to its byte span and accessor. As used here, end is one past the
 * last byte, so (10,14) covers four bytes.
 */
public class Config {

    private final int start;
    private final int end;
    public final GetterSetter getterSetter;

    public Config(int start, int end, GetterSetter getterSetter) {
        this.start = start;
        this.end = end;
        this.getterSetter = getterSetter;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public void set(byte[] receivedByteHeader){
        getterSetter.set(receivedByteHeader);
    }

    public byte[] get(){
        return getterSetter.get();
    }


}
