/*
 * Callback contract for recorder start, completion, and coded errors with a reason.
 */
package com.bravalia.module.record;

public interface HBRecorderListener {

    void HBRecorderOnStart();

    void HBRecorderOnComplete();

    void HBRecorderOnError(int errorCode, String reason);
}
