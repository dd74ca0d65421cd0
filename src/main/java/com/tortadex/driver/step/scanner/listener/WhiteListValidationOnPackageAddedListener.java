/*
 * Holds a weak reference to a ScannerNavigation and builds an RxJava MaybeObserver for
 * WhiteListDTO results. In each of three cases the observer sends the navigation an empty package
 * list: a blank shipment id, an error, or completion with no value. onPackageAdded itself does
 * nothing.
 */
package com.tortadex.driver.step.scanner.listener;

import com.tortadex.driver.step.scanner.model.WhiteListDTO;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import kotlin.collections.EmptyList;

public final class WhiteListValidationOnPackageAddedListener implements OnPackageAddedListener {

    private final Object lock;
    private final WeakReference<ScannerNavigation> navigationRef;

    public WhiteListValidationOnPackageAddedListener(ScannerNavigation navigation) {
        this.lock = new Object();
        this.navigationRef = new WeakReference<>(navigation);
    }

    private final MaybeObserver<WhiteListDTO> createStringSubscriber() {
        return new MaybeObserver<WhiteListDTO>() {
            @Override
            public void onSuccess(WhiteListDTO l) {
                CharSequence shipmentId = l.getShipmentId();
                // Only a blank shipment id triggers the empty sync; a non-empty id leaves the
                // navigation untouched.
                if (shipmentId.length() == 0) {
                    ScannerNavigation navigation = navigationRef.get();
                    if (navigation != null) {
                        navigation.syncScannedPackages(EmptyList.INSTANCE);
                    }
                }

            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable e) {
                // A failed lookup still sends the empty list first, and only then reports the
                // error to CrashTracker under get_db_label_error.
                ScannerNavigation navigation = navigationRef.get();
                if (navigation != null) {
                    navigation.syncScannedPackages(EmptyList.INSTANCE);
                }

                String message = e.getMessage();
                // A null exception message becomes an empty string before it is wrapped in
                // TrackableException.
                TrackableException exception = new TrackableException(message != null ? message : "");
                CrashTracker.notifyWithMetadata("get_db_label_error", "Error while getting the scanned data. ", exception);
            }

            @Override
            public void onComplete() {
                // A Maybe that completes without a value is handled like a blank shipment id: the
                // navigation receives an empty list.
                ScannerNavigation navigation = navigationRef.get();
                if (navigation != null) {
                    navigation.syncScannedPackages(EmptyList.INSTANCE);
                }

            }
        };
    }

    @Override
    public void onPackageAdded(String packageId) {
    }
}
