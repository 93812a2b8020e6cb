package com.solviria.study_watch_sdk.core.packets;

import com.solviria.study_watch_sdk.core.data_types.DataType;

/**
 * Maps one named payload field to the data type that writes and reads its bytes. The packet lays
 * the fields out in the order they are registered.
 */
public class Config<T extends DataType> {

    public final T getterSetter;

    public Config(T getterSetter) {
        this.getterSetter = getterSetter;
    }

    public void set(byte[] data){
        getterSetter.set(data);
    }

    public byte[] get(){
        return getterSetter.get();
    }


}
