/*
 * Declares a single-method listener that is passed a byte array together with a separate int
 * length.
 */
package com.solviria.study_watch_sdk.interfaces;

public interface ApplicationCallback {
    void callback(byte[] data, int length);
}
