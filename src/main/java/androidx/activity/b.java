/*
 * Listener run when a context becomes available; the integer given at construction picks the
 * action: 0 calls l.Z0 on the owner, and any other value works through a FragmentActivity's
 * fragment host.
 */
package androidx.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.f0;
import androidx.fragment.app.FragmentActivity;

public final class b implements OnContextAvailableListener {
    public final int a;
    public final l b;

    public b(l owner, int i) {
        this.a = i;
        this.b = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.a) {
            case 0:
                l.Z0(this.b);
                return;
            default:
                // The cast throws ClassCastException unless the owner really is a
                // FragmentActivity.
                f0 host = ((FragmentActivity) this.b).mFragments.a;
                host.d.b(host, host, null);
                return;
        }
    }
}
