package com.datadog.android.core.internal.persistence.file.batch;

import java.nio.charset.Charset;

/**
 * The optimiser's merged holder class. As the authentication client uses it: the status code and
 * the raw body bytes of one HTTP answer.
 */
public final class e {

    /**
     * HTTP status code.
     */
    public final int b;

    public final byte[] c;

    public e(int code, byte[] body) {
        this.b = code;
        this.c = body;
    }

    /**
     * The body as UTF-8 text.
     */
    public final String a() {
        return new String(c, Charset.forName("UTF-8"));
    }
}
