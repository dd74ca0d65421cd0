/*
 * Contract for a file-backed resource store: set it up once with initialize, map a resource to its
 * file, check presence, write a resource's content from an okio Source, or clear everything.
 */
package com.quanerex.android.on.demand.resources.core.cache;

import com.quanerex.android.on.demand.resources.core.model.Resource;

import java.io.File;
import java.io.IOException;

import okio.Source;

public interface Cache {

    void initialize() throws IOException;

    File getFile(Resource resource);

    boolean contains(Resource resource);

    void clear();

    boolean isCached(Resource resource);

    void store(Resource resource, Source source) throws IOException;
}
