/*
 * Client-side Binder proxy that sends a Bundle to a remote install-referrer service as transaction
 * 1 and reads an optional Bundle back.
 */
package install.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerServiceProxy implements InstallReferrerService, IInterface {
    public final IBinder remote;

    public InstallReferrerServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        // The int 1 marks a bundle that follows, mirroring how the leading int of the reply is
        // read; bundle must be non-null for the next write.
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(1, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        // A zero int means the service sent no bundle, so the result is null.
        if (reply.readInt() != 0) {
            bundle = Bundle.CREATOR.createFromParcel(reply);
        } else {
            bundle = null;
        }
        // The reply is recycled only after the bundle has been read out of it.
        reply.recycle();
        return bundle;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}
