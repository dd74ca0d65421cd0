/*
 * Buffers added package ids and hands them to a ScannerNavigation in batches. Under a private
 * lock, the buffer is copied and cleared when it reaches the threshold. The callback then runs
 * outside the lock through a weak reference, so the batch is dropped if the navigation has been
 * collected.
 */
package com.tortadex.driver.step.scanner.listener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SyncThresholdOnPackageAddedListener implements OnPackageAddedListener {

    private final Object lock;
    private int threshold;
    private final List<String> packages;
    private final WeakReference<ScannerNavigation> navigationRef;

    public SyncThresholdOnPackageAddedListener(ScannerNavigation navigation, int threshold) {
        this.threshold = threshold;
        this.lock = new Object();
        this.packages = new ArrayList<>();
        this.navigationRef = new WeakReference<>(navigation);
    }

    @Override
    public void onPackageAdded(String packageId) {
        List batch;
        // Take a copy of the buffered packages under the lock once the threshold is hit,
        // then notify the navigation outside of it.
        synchronized (this.lock) {
            this.packages.add(packageId);
            // Equality, not >=, decides when to flush. With threshold 3, the third add flushes [a,
            // b, c] and the buffer starts empty again. A threshold of 0 or less never matches, so
            // ids keep piling up.
            if (this.packages.size() == this.threshold) {
                // The copy is taken before clear() so the batch handed out is not emptied along
                // with the buffer.
                batch = CollectionsKt.toList(this.packages);
                this.packages.clear();
            } else {
                batch = null;
            }
        }

        List packages = batch;
        if (packages != null) {
            ScannerNavigation navigation = this.navigationRef.get();
            if (navigation != null) {
                navigation.syncScannedPackages(packages);
            }
        }

    }
}
