/*
 * Extends BaseEnum and adds getID, which returns the identifier as a byte array.
 */
package com.solviria.study_watch_sdk.interfaces;

public interface Command extends BaseEnum {
    byte[] getID();
}
