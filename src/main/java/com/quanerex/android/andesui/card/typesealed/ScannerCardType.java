/*
 * Card type built on ScannerBehaviourConstants.zeroMode and exposed through a shared static
 * instance; it compares by identity like the other stateless subclasses.
 */
package com.quanerex.android.andesui.card.typesealed;

import com.quanerex.android.scanner.base.behaviour.ScannerBehaviourConstants;

public final class ScannerCardType extends SealedCardType {
    public static final ScannerCardType instance = new ScannerCardType();

    public ScannerCardType() {
        super(ScannerBehaviourConstants.zeroMode);
    }
}
