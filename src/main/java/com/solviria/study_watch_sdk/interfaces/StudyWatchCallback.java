package com.solviria.study_watch_sdk.interfaces;

import com.solviria.study_watch_sdk.core.SDK;

public interface StudyWatchCallback {
    /**
     * Inside implementations, a variable named SDK takes precedence over the SDK type, so static
     * calls through that name resolve to the variable.
     */
    void onSuccess(SDK SDK);
    /**
     * Failure reports a text cause together with a byte count.
     */
    void onFailure(String cause, int bytes_available);
}
