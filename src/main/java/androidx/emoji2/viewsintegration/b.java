package androidx.emoji2.viewsintegration;

/**
 * An activity result (request code, result code and data) that the challenge screen keeps until a
 * challenge fragment takes it. The optimiser's name for it stays, since its callers use it.
 */
public final class b {
    public final int a_3;
    public final int b;
    public final Object c;

    public b(int requestCode, int resultCode, Object data) {
        this.a_3 = requestCode;
        this.b = resultCode;
        this.c = data;
    }
}
