/*
 * Lets a result callback travel inside a Parcel. Reading rebuilds the receiver from the parcel's
 * strong binder: it uses the local IResultReceiver when the binder belongs to this process, and
 * otherwise wraps the binder in a. Writing creates the binder-backed object from this instance on
 * first use and writes its binder. onReceiveResult does nothing in this class.
 */
package android.support.v4.os;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.j;

public class ResultReceiver implements Parcelable {
    public static final Parcelable.Creator<ResultReceiver> CREATOR = new j(9);
    public IResultReceiver a;

    public ResultReceiver(Parcel parcel) {
        IResultReceiver iResultReceiver;
        IBinder readStrongBinder = parcel.readStrongBinder();
        int i = c.b;
        if (readStrongBinder == null) {
            iResultReceiver = null;
        } else {
            // A null binder leaves a null. A binder without a matching local interface is wrapped
            // in a, which only hands back that binder.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IResultReceiver)) {
                iResultReceiver = new a(readStrongBinder);
            } else {
                iResultReceiver = (IResultReceiver) queryLocalInterface;
            }
        }
        this.a = iResultReceiver;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public void onReceiveResult(int i, Bundle bundle) {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The lock keeps two concurrent writes from each creating their own object, so every
        // parcel carries the same binder.
        synchronized (this) {
            if (this.a == null) {
                this.a = new c(this);
            }
            parcel.writeStrongBinder(this.a.asBinder());
        }
    }
}
