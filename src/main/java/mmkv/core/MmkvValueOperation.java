/*
 * Defines a binder interface through which a process receives value-change notices and reports the
 * keys it follows. ValueOperationStub is the receiving side: it unpacks transaction 1 into
 * onValueChanged and answers transaction 2 with getKeys. ValueOperationProxy is the calling side
 * and writes the same parcels, so both must agree on the descriptor string, the codes 1 and 2, and
 * the field order. asInterface returns the local object when the binder lives in the same process,
 * and otherwise wraps it in a proxy.
 */
package mmkv.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ximalaya.ting.android.xmlymmkv.aidlbean.ValueInfo;

import java.util.List;

public interface MmkvValueOperation extends IInterface {
    void onValueChanged(ValueInfo valueInfo) throws RemoteException;

    List<String> getKeys() throws RemoteException;

    public abstract static class ValueOperationStub extends Binder implements MmkvValueOperation{
        public ValueOperationStub() {
            // Registers this object under the descriptor, so queryLocalInterface on it returns
            // this instead of null.
            this.attachInterface(this, "com.ximalaya.ting.android.xmlymmkv.MmkvValueOperation");
        }

        public static MmkvValueOperation asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iInterface = obj.queryLocalInterface("com.ximalaya.ting.android.xmlymmkv.MmkvValueOperation");
                // Same-process callers get the object itself, so their calls skip parceling
                // entirely.
                return iInterface != null && iInterface instanceof MmkvValueOperation ? (MmkvValueOperation)iInterface : new ValueOperationProxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
            case 1:
                data.enforceInterface("com.ximalaya.ting.android.xmlymmkv.MmkvValueOperation");
                ValueInfo valueInfo;
                // A leading int says whether a ValueInfo follows: 0 means null and anything else
                // means its fields come next, matching the proxy's writeInt(1) or writeInt(0).
                if (0 != data.readInt()) {
                    valueInfo = ValueInfo.CREATOR.createFromParcel(data);
                } else {
                    valueInfo = null;
                }

                this.onValueChanged(valueInfo);
                // The no-exception header must come first in the reply, because the proxy calls
                // readException before reading anything else.
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.ximalaya.ting.android.xmlymmkv.MmkvValueOperation");
                List<String> keys = this.getKeys();
                reply.writeNoException();
                // The list follows the header and is read back with createStringArrayList; a null
                // list comes back as null.
                reply.writeStringList(keys);
                return true;
            // Answers descriptor queries; any other unknown code is left to Binder's default
            // handling.
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.ximalaya.ting.android.xmlymmkv.MmkvValueOperation");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        public static class ValueOperationProxy implements MmkvValueOperation {
            public IBinder remote;

            public ValueOperationProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public void onValueChanged(ValueInfo valueInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.ximalaya.ting.android.xmlymmkv.MmkvValueOperation");
                    if (valueInfo != null) {
                        data.writeInt(1);
                        valueInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Flags 0 makes this a synchronous call, so the caller blocks until the remote
                    // onValueChanged returns.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows, in this process, any exception the remote side wrote into the
                    // reply.
                    reply.readException();
                } finally {
                    // Both parcels are returned to the pool whether the call succeeds or throws.
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public List<String> getKeys() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                List<String> keys;
                try {
                    data.writeInterfaceToken("com.ximalaya.ting.android.xmlymmkv.MmkvValueOperation");
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    keys = reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return keys;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
