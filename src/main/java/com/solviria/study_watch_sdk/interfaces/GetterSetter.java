/*
 * Pairs a byte-array setter with a byte-array getter and leaves storage to implementations.
 */
package com.solviria.study_watch_sdk.interfaces;

public interface GetterSetter {
    void set(byte[] value);
    byte[] get();
}
