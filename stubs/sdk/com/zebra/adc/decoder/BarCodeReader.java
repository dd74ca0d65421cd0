/*
 * Stand-in for the decoder of Zebra's SE4710 camera imager (com.zebra.adc.decoder, a device's
 * engine that no registry serves; the device is not rebuilt). This device has no such imager:
 * opening it fails, as the SDK does on a device without one, so the app's 4710 reader stays
 * without a decoder.
 */
package com.zebra.adc.decoder;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class BarCodeReader {
    /** Told each finished decode. */
    public a a;
    /** Told each decoder error. */
    public b b;
    private final Map<Integer, Integer> parameters = new HashMap<>();
    private boolean decoding;

    public BarCodeReader(int cameraId, Context context) {
        throw new RuntimeException("No SE4710 imager on camera " + cameraId);
    }

    /** Sets the decoder's default parameters. */
    public void c() {
        parameters.clear();
    }

    /** Releases the decoder. */
    public void b() {
        decoding = false;
    }

    public int getNumParameter(int parameter) {
        Integer value = parameters.get(parameter);
        return value != null ? value : -1;
    }

    public void startDecode() {
        decoding = true;
    }

    public void stopDecode() {
        decoding = false;
    }
}
