/*
 * Client-side Binder proxy that turns SessionService calls into transactions on the remote
 * IBinder. Each method obtains a request and a reply Parcel, writes the interface token and then
 * its arguments in a fixed order, and transacts with a numeric code. It checks for a remote
 * exception before reading an int result, and both Parcels are recycled in finally. Argument order
 * and codes must match the receiving side, which reads by position.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy implements SessionService {
    /**
     * Must be non-null before any method here is called.
     */
    public IBinder remote;

    public final boolean mayLaunch(SessionCallback callback, Uri uri, Bundle knownHeaders) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(SessionService.DESCRIPTOR);
            data.writeStrongInterface(callback);
            ParcelWriter.writeTyped(data, uri);
            ParcelWriter.writeTyped(data, knownHeaders);
            // Flags of 0 make the call synchronous, so reply is filled before transact returns.
            remote.transact(11, data, reply, 0);
            // Rethrows an exception written by the remote side before the result int is read.
            reply.readException();
            // Any nonzero int is treated as true.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean warmup() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(SessionService.DESCRIPTOR);
            // Sends a fixed 0 as the only argument.
            data.writeLong(0L);
            remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean createSession(SessionCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(SessionService.DESCRIPTOR);
            data.writeStrongInterface(callback);
            remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final int postMessage(SessionCallback callback, String payload, Bundle extras) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(SessionService.DESCRIPTOR);
            data.writeStrongInterface(callback);
            data.writeString(payload);
            ParcelWriter.writeTyped(data, extras);
            remote.transact(8, data, reply, 0);
            reply.readException();
            // Returns the remote int as is instead of turning it into a boolean.
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean prefetchUri(SessionCallback callback, Uri uri) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(SessionService.DESCRIPTOR);
            data.writeStrongInterface(callback);
            ParcelWriter.writeTyped(data, uri);
            remote.transact(7, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
