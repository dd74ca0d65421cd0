/*
 * Adapts scanner callbacks to a ScannerBehaviour. Only a result changes anything: it stamps the
 * behaviour's scannedCode with the result and the current time, then calls expire on it. Every
 * other callback only checks that the behaviour is present.
 */
package com.quanerex.android.scanner.base.behaviour;

import com.quanerex.android.scanner.base.internal.Expiratable;
import com.quanerex.android.scanner.base.ui.DynamicMessage;
import com.quanerex.android.scanner.base.ui.ScannerListener;
import com.quanerex.android.scanner.base.ui.ScannerResult;

import java.util.Objects;

public final class BehaviourResultListener implements ScannerListener {
    /**
     * Set once at construction; ScannerBehaviour.onCreate passes itself here.
     */
    public final ScannerBehaviour behaviour;

    public BehaviourResultListener(ScannerBehaviour scannerBehaviour) {
        this.behaviour = scannerBehaviour;
    }

    @Override // com.quanerex.android.scanner.base.ui.ScannerListener
    public final void onScannerReady() {
        Objects.requireNonNull(this.behaviour);
    }

    @Override // com.quanerex.android.scanner.base.ui.ScannerListener
    public final void onDynamicMessage( DynamicMessage dynamicMessage ) {
        Objects.requireNonNull(this.behaviour);
    }

    @Override // com.quanerex.android.scanner.base.ui.ScannerListener
    public final void onResult( ScannerResult scannerResult ) {
        // scannedCode is read before the null check, so a null behaviour fails on this line and a
        // null scannedCode fails at setData.
        Expiratable expiratable = this.behaviour.scannedCode;
        Objects.requireNonNull( this.behaviour );
        expiratable.setData( scannerResult, System.currentTimeMillis() );
        Objects.requireNonNull( this.behaviour );
        Objects.requireNonNull( this.behaviour );
        // expire runs after setData, on scannedCode read again from the behaviour.
        this.behaviour.scannedCode.expire();
    }

    @Override // com.quanerex.android.scanner.base.ui.ScannerListener
    public final void onScannerClosed() {
        Objects.requireNonNull(this.behaviour);
    }

    @Override // com.quanerex.android.scanner.base.ui.ScannerListener
    public final void onError( int code ) {
        Objects.requireNonNull(this.behaviour);
    }

    @Override // com.quanerex.android.scanner.base.ui.ScannerListener
    public final void onScannerPaused() {
        Objects.requireNonNull(this.behaviour);
    }
}
