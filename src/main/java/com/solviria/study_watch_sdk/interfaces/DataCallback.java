/*
 * Adds no members, so its callback takes the same byte array and int length as
 * ApplicationCallback, under a distinct type.
 */
package com.solviria.study_watch_sdk.interfaces;

public interface DataCallback extends ApplicationCallback {
}
