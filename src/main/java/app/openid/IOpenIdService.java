/*
 * Binder interface for asking a remote service for an open id. Stub.asInterface returns the local
 * implementation when the binder lives in this process and otherwise wraps it in Proxy2. Proxy2
 * marshals the request into a Parcel and makes a blocking transact call.
 */
package app.openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenIdService extends IInterface {
    abstract class Stub extends Binder implements IOpenIdService {

        public static IOpenIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // The descriptor must match the one written in getOpenId and the one used on the
            // service side.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IOpenIdService)) {
                return new Proxy2(iBinder);
            }
            return (IOpenIdService) queryLocalInterface;
        }

        public static class Proxy2 implements IOpenIdService {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getOpenId(String packageName, String appId, String signature) throws RemoteException {
                String result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(packageName);
                    data.writeString(appId);
                    data.writeString(signature);
                    // Transaction code 1 with flags 0 is a synchronous call, so the reply is
                    // filled before transact returns.
                    remote.transact(1,data,reply,0);
                    // Rethrows any exception the service wrote into the reply, before the result
                    // is read.
                    reply.readException();
                    result = reply.readString();
                }finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return result;

            }
        }
    }
}
