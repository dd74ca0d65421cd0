/*
 * Writes numbers to the wrapped stream b as raw bytes, in the byte order held in c, which
 * a(ByteOrder) can change between writes. d and e split an int or a short into bytes, most- or
 * least-significant first; j and m narrow a long or an int before handing it to them. Both values
 * of the mode a take identical steps in every method. The byte-array writes go straight to b
 * rather than through FilterOutputStream's per-byte default.
 */
package androidx.camera.core.impl.utils;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class c extends FilterOutputStream {
    /**
     * Read on every multi-byte write, so a change through a() affects only later writes.
     */
    public ByteOrder c;
    public final int a;
    public final OutputStream b;

    public c(OutputStream outputStream, ByteOrder byteOrder, int mode) {
        super(outputStream);
        this.a = mode;
        this.b = outputStream;
        this.c = byteOrder;
    }

    public final void a(ByteOrder byteOrder) {
        switch (this.a) {
            case 0:
                this.c = byteOrder;
                return;
            default:
                this.c = byteOrder;
                return;
        }
    }

    /**
     * Writes a single byte; per the OutputStream.write(int) contract, only the low 8 bits of i are
     * kept.
     */
    public final void b(int i) throws IOException {
        switch (this.a) {
            case 0:
                this.b.write(i);
                return;
            default:
                this.b.write(i);
                return;
        }
    }

    public final void d(int i) throws IOException {
        switch (this.a) {
            case 0:
                ByteOrder order = this.c;
                // 0x01020304 goes out as 04 03 02 01 here and as 01 02 03 04 in the big-endian
                // branch; a null order matches neither branch and writes nothing.
                if (order == ByteOrder.LITTLE_ENDIAN) {
                    this.b.write((i >>> 0) & 255);
                    this.b.write((i >>> 8) & 255);
                    this.b.write((i >>> 16) & 255);
                    this.b.write((i >>> 24) & 255);
                    return;
                } else if (order == ByteOrder.BIG_ENDIAN) {
                    this.b.write((i >>> 24) & 255);
                    this.b.write((i >>> 16) & 255);
                    this.b.write((i >>> 8) & 255);
                    this.b.write((i >>> 0) & 255);
                    return;
                } else {
                    return;
                }
            default:
                ByteOrder otherOrder = this.c;
                if (otherOrder == ByteOrder.LITTLE_ENDIAN) {
                    this.b.write((i >>> 0) & 255);
                    this.b.write((i >>> 8) & 255);
                    this.b.write((i >>> 16) & 255);
                    this.b.write((i >>> 24) & 255);
                    return;
                } else if (otherOrder == ByteOrder.BIG_ENDIAN) {
                    this.b.write((i >>> 24) & 255);
                    this.b.write((i >>> 16) & 255);
                    this.b.write((i >>> 8) & 255);
                    this.b.write((i >>> 0) & 255);
                    return;
                } else {
                    return;
                }
        }
    }

    public final void e(short s) throws IOException {
        switch (this.a) {
            case 0:
                ByteOrder order = this.c;
                if (order == ByteOrder.LITTLE_ENDIAN) {
                    // The short is sign-extended to int before the shift, but masking with 255
                    // keeps only the wanted byte, so (short) 0xABCD yields CD and then AB.
                    this.b.write((s >>> 0) & 255);
                    this.b.write((s >>> 8) & 255);
                    return;
                } else if (order == ByteOrder.BIG_ENDIAN) {
                    this.b.write((s >>> 8) & 255);
                    this.b.write((s >>> 0) & 255);
                    return;
                } else {
                    return;
                }
            default:
                ByteOrder otherOrder = this.c;
                if (otherOrder == ByteOrder.LITTLE_ENDIAN) {
                    this.b.write((s >>> 0) & 255);
                    this.b.write((s >>> 8) & 255);
                    return;
                } else if (otherOrder == ByteOrder.BIG_ENDIAN) {
                    this.b.write((s >>> 8) & 255);
                    this.b.write((s >>> 0) & 255);
                    return;
                } else {
                    return;
                }
        }
    }

    public final void j(long value) throws IOException {
        switch (this.a) {
            case 0:
                // The cast keeps only the low 32 bits, so 0x100000005L is written as the int 5.
                d((int) value);
                return;
            default:
                d((int) value);
                return;
        }
    }

    public final void m(int i) throws IOException {
        switch (this.a) {
            case 0:
                // The cast keeps only the low 16 bits, so 0x12345 is written as the short 0x2345.
                e((short) i);
                return;
            default:
                e((short) i);
                return;
        }
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        switch (this.a) {
            case 0:
                // Forwards the whole array to b in one call instead of using FilterOutputStream's
                // byte-at-a-time loop.
                this.b.write(bytes);
                return;
            default:
                this.b.write(bytes);
                return;
        }
    }

    @Override
    public final void write(byte[] bytes, int i, int i2) throws IOException {
        switch (this.a) {
            case 0:
                this.b.write(bytes, i, i2);
                return;
            default:
                this.b.write(bytes, i, i2);
                return;
        }
    }
}
