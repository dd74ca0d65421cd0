/*
 * Stand-in for the CipherLab reader SDK's symbology switches (see com.cipherlab.barcode.ReaderManager),
 * under the SDK's shortened names: b Aztec, g Code 39, i Code 128, j Codabar, l Data Matrix,
 * o EAN-13, E PDF417, F QR code, H UPC-A.
 */
package com.cipherlab.barcode.decoder;

public final class a {

    public Enable_State b = Enable_State.TRUE;
    public Enable_State g = Enable_State.TRUE;
    public Enable_State i = Enable_State.TRUE;
    public Enable_State j = Enable_State.TRUE;
    public Enable_State l = Enable_State.TRUE;
    public Enable_State o = Enable_State.TRUE;
    public Enable_State E = Enable_State.TRUE;
    public Enable_State F = Enable_State.TRUE;
    public Enable_State H = Enable_State.TRUE;

    /** Switches every symbology off, so that only the ones set afterwards are read. */
    public void a() {
        b = g = i = j = l = o = E = F = H = Enable_State.FALSE;
    }

    public void copyTo(a other) {
        other.b = b;
        other.g = g;
        other.i = i;
        other.j = j;
        other.l = l;
        other.o = o;
        other.E = E;
        other.F = F;
        other.H = H;
    }
}
