package com.bravalia.module.step;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.bravalia.commponent.module.sport.LocationEntity;
import com.bravalia.commponent.module.sport.SportCacheData;

/**
 * The sport service's live figures and GPS points, in the form of an AIDL interface for a service
 * bound in the app's own process.
 */
public interface ISportListener extends IInterface {

    void onSportDataChange(SportCacheData sportCacheData) throws RemoteException;

    /** A point of segment locationGroupIndex at locationIndex; a new index starts a segment. */
    void onSportGps(LocationEntity locationEntity, int locationGroupIndex, int locationIndex) throws RemoteException;

    abstract class Stub extends Binder implements ISportListener {
        private static final String DESCRIPTOR = "com.bravalia.module.step.ISportListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
