/*
 * Card type with no state of its own that hands a fixed static value to SealedCardType's
 * constructor.
 */
package com.quanerex.android.andesui.card.typesealed;

public final class ObservableCardType extends SealedCardType {
    public static final ObservableCardType instance = new ObservableCardType();

    public ObservableCardType() {
        super(io.reactivex.internal.operators.observable.b.d_2);
    }
}
