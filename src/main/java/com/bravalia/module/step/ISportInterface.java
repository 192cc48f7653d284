package com.bravalia.module.step;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.bravalia.commponent.module.sport.SportCacheData;

/**
 * What the screens ask of {@link SportService}, in the form of an AIDL interface for a service
 * bound in the app's own process.
 */
public interface ISportInterface extends IInterface {

    void forceForeground() throws RemoteException;

    void registerSport(ISportListener listener) throws RemoteException;

    void registerSportStatus(ISportStatusListener listener) throws RemoteException;

    boolean isRunning() throws RemoteException;

    SportCacheData getSportCacheData() throws RemoteException;

    /** Starts a workout counted by steps (indoor run). timeStamp 0 is now, in epoch seconds. */
    void startStep(int type, long timeStamp) throws RemoteException;

    /** Starts a workout tracked by GPS. timeStamp 0 is now, in epoch seconds. */
    void startLocation(int type, long timeStamp) throws RemoteException;

    void pauseSport() throws RemoteException;

    void continueSport() throws RemoteException;

    void stopSport() throws RemoteException;

    /** Ends a workout too short to keep, without storing it. */
    void stopUnreasonableSport() throws RemoteException;

    void onReceiveHeart(int heart) throws RemoteException;

    void onBindDeviceMac(String mac) throws RemoteException;

    void onRecordDisConnectTime(long time) throws RemoteException;

    void notifyVoice(boolean isMute) throws RemoteException;

    abstract class Stub extends Binder implements ISportInterface {
        private static final String DESCRIPTOR = "com.bravalia.module.step.ISportInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISportInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return (ISportInterface) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
