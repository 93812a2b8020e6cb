package com.solviria.study_watch_sdk.interfaces;

public interface Command{
    /**
     * IDs are byte arrays, so compare them with Arrays.equals, not ==.
     */
    byte[] getID();
}
