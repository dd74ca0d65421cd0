/*
 * Each method resolves a resource to directory/key, so getFile, contains, isCached and store all
 * agree on one path. store creates the folder itself before writing.
 */
package com.quanerex.android.on.demand.resources.internal.cache;

import android.content.Context;

import com.quanerex.android.on.demand.resources.core.cache.Cache;
import com.quanerex.android.on.demand.resources.core.model.Resource;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Keeps each fetched resource as one file, named by the resource's key, in the app's cache folder.
 */
public final class RemoteResourcesCache implements Cache {
    public final File directory;

    public RemoteResourcesCache(Context context) {
        this.directory = new File(context.getCacheDir(), "remote_resources");
    }

    @Override
    public void initialize() throws IOException {
        // The isDirectory check comes first because mkdirs returns false for a folder that already
        // exists. This lets initialize run again without error.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Can't create " + directory);
        }
    }

    @Override
    public File getFile(Resource resource) {
        // The key is used as the file name as it stands, so two resources with the same key share
        // one file.
        return new File(directory, resource.getKey());
    }

    @Override
    public boolean contains(Resource resource) {
        // isFile is used, so a folder with that name, or a leftover .part file alone, counts as
        // not cached.
        return getFile(resource).isFile();
    }

    @Override
    public void clear() {
        // listFiles returns null when the folder is missing or can't be listed, and then nothing
        // is cleared.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    @Override
    public boolean isCached(Resource resource) {
        return contains(resource);
    }

    /**
     * Writes to a temporary file first, so a failed download never leaves a partial resource.
     */
    @Override
    public void store(Resource resource, Source source) throws IOException {
        initialize();
        File target = getFile(resource);
        // The .part file sits in the same folder as the target. For example, key "logo" is written
        // to logo.part and then renamed to logo.
        File partial = new File(directory, resource.getKey() + ".part");
        // try-with-resources closes and flushes the sink before the rename.
        try (BufferedSink sink = Okio.buffer(Okio.sink(partial))) {
            sink.writeAll(source);
        }
        // renameTo reports failure by returning false, so this line turns it into an IOException,
        // and the .part file stays.
        if (!partial.renameTo(target)) {
            throw new IOException("Can't store " + target);
        }
    }
}
