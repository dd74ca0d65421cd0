package android.support.v4.os;

import android.os.IBinder;

// Wraps a binder of a receiver that lives in another process.
public final class a implements IResultReceiver {
    public IBinder a;

    /**
     * Stores the binder as given; asBinder returns this same object.
     */
    public a(IBinder iBinder) {
        this.a = iBinder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.a;
    }
}
