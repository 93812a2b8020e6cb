/*
 * Declares a single getID method that returns an identifier as a byte array.
 */
package com.solviria.study_watch_sdk.interfaces;

public interface SlotApp {
    byte[] getID();
}
