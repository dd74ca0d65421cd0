package androidx.camera.core;

import java.util.concurrent.Executors;

/**
 * The camera role of a merged class; its feedback-screen role stands in
 * com.quanerex.android.accountrecovery.factory.FeedBackScreenFactory.
 */
public final class i1 {
    public Object e;
    public int a_3;
    public Object b_2;
    public Object c;
    public Object d;

    public i1(androidx.camera.core.impl.j0 reader, s options, androidx.camera.core.impl.v config) {
        // This constructor creates a new single-thread executor for every instance.
        this.e = Executors.newSingleThreadExecutor();
        this.b_2 = reader;
        this.c = options;
        this.d = config;
        // a_3 is read once from reader.c() and is not refreshed later.
        this.a_3 = reader.c();
    }
}
