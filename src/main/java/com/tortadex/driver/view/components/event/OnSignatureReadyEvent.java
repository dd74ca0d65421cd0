/*
 * Immutable event carrying a signature string and a flag telling the receiver whether to add it to
 * a buffer; both are fixed at construction and only read afterwards.
 */
package com.tortadex.driver.view.components.event;

public class OnSignatureReadyEvent {

    private final String signature;
    private final boolean addToBuffer;

    public OnSignatureReadyEvent(String signature, boolean addToBuffer) {
        this.signature = signature;
        this.addToBuffer = addToBuffer;
    }

    @Override
    public String toString() {
        return "OnSignatureReadyEvent{" +
                "signature='" + signature + '\'' +
                ", addToBuffer=" + addToBuffer +
                '}';
    }

    public String getSignature() {
        return signature;
    }

    public boolean shouldAddToBuffer() {
        return addToBuffer;
    }
}
