package com.bravalia.module.step;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.bravalia.commponent.module.data.SportData;

/**
 * The sport service's changes of state, in the form of an AIDL interface for a service bound in
 * the app's own process.
 */
public interface ISportStatusListener extends IInterface {

    /** The service is ready and no workout runs: the screen may start one. */
    void onSportCreate() throws RemoteException;

    /** A workout runs (just started, or left running): its record so far. */
    void onSportDataCreate(SportData sportData) throws RemoteException;

    /** The workout asked to stop is too short to keep. */
    void onUnreasonableData() throws RemoteException;

    /** The workout has ended and is stored. */
    void onFinishData(SportData sportData) throws RemoteException;

    void onSportContinue() throws RemoteException;

    void onSportPause() throws RemoteException;

    abstract class Stub extends Binder implements ISportStatusListener {
        private static final String DESCRIPTOR = "com.bravalia.module.step.ISportStatusListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
