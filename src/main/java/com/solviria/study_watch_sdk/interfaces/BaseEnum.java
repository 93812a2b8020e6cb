package com.solviria.study_watch_sdk.interfaces;

/**
 * An enum constant that goes on the wire as its id bytes.
 */
public interface BaseEnum {
    byte[] getID();
}
