/*
 * Stand-in for the decode callback of Zebra's camera-imager decoder SDK (com.zebra.adc.decoder,
 * served by no registry), under the SDK's shortened name: a finished decode's symbology, length
 * and bytes.
 */
package com.zebra.adc.decoder;

public interface a {
    void handleDecodeResult(int codeId, int length, byte[] data);
}
