package androidx.appcompat.app;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;

import com.quanerex.android.commons.core.model.LongTriple;
import com.quanerex.android.commons.core.model.TextHolder;
import com.quanerex.android.commons.core.utils.AppDetailListener;

/**
 * The app's own storage figures for the notification receipt: code, data (cache included) and
 * cache bytes, or an error text where the system gives none (before Android O, or when the query
 * fails).
 */
public final class AppStorageStats {

    private AppStorageStats() {
    }

    public static void query(Context context, AppDetailListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            listener.onError(new TextHolder("App storage stats need Android O or later"));
            return;
        }
        StorageStats stats;
        try {
            StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            stats = manager.queryStatsForUid(StorageManager.UUID_DEFAULT, Process.myUid());
        } catch (Exception e) {
            listener.onError(new TextHolder(String.valueOf(e.getMessage() != null ? e.getMessage() : e)));
            return;
        }
        listener.onAppDetailReceived(new LongTriple(stats.getAppBytes(), stats.getDataBytes(), stats.getCacheBytes()));
    }
}
