/*
 * Two outcomes: onSuccess receives an SDK instance, while onFailure receives a cause string and an
 * int.
 */
package com.solviria.study_watch_sdk.interfaces;

import com.solviria.study_watch_sdk.core.SDK;

public interface StudyWatchCallback {
    void onSuccess(SDK sdk);
    void onFailure(String cause, int bytesAvailable);
}
