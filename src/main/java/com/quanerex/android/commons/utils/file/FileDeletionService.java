/*
 * Deletes one file per intent on the IntentService's worker thread. The path arrives URL-encoded
 * in the "FILE_PATH" extra and is decoded as UTF-8. If the file exists it is deleted, and each
 * outcome, including a missing extra, goes through Logger2 at debug or error level.
 */
package com.quanerex.android.commons.utils.file;

import android.app.IntentService;
import android.content.Intent;

import com.quanerex.android.commons.utils.logging.Log$LogLevel;
import com.quanerex.android.commons.utils.logging.Logger2;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class FileDeletionService extends IntentService {

    public FileDeletionService() {
        // The simple class name becomes the name of the service's worker thread.
        super(FileDeletionService.class.getSimpleName());
    }

    @Override
    public final void onHandleIntent(final Intent intent) {
        final String filePath = intent.getStringExtra("FILE_PATH");
        if (filePath == null) {
            Logger2.logError(this);
            return;
        }
        try {
            // Decoding turns "%20" and "+" into spaces, so "/tmp/my+file%20a.txt" becomes "/tmp/my
            // file a.txt".
            final String decodedFilePath = URLDecoder
                    .decode(filePath, "UTF-8");
            final File file = new File(decodedFilePath);
            // exists() is checked first so that a missing file is reported apart from one that
            // delete() refuses.
            if (file.exists()) {
                if (file.delete()) {
                    // The path is logged as received, still encoded.
                    final Object[] args = {filePath};
                    if (Logger2.isLoggable(Log$LogLevel.DEBUG)) {
                        Logger2.tagFor(this);
                        Logger2.formatMessage("File deleted: %s", args);
                    }
                } else {
                    Logger2.logFormattedError(this,
                            "Can't delete file: file exists but cannot be deleted: %s"
                            , filePath);
                }

            } else {
                Logger2.logFormattedError(this,
                        "Can't delete file: file is missing?: %s" , filePath);
            }
        } catch (final UnsupportedEncodingException e) {
            Logger2
                    .logFormattedError(this, "Can't delete file: %s", e.getMessage());
        }

    }
}
