/*
 * Stand-in for the SiFli watch SDK's picture transfer listener (a vendor AAR no registry serves):
 * state 0 is success for both callbacks.
 */
package com.sifli.watchfacelibrary;

public interface OnWFListener {
    void onConnectionState(int state);

    void onFileSend(int state);
}
