/*
 * Holds lookup tables that turn the constants of MessageType, AndesCardHierarchy and AndesCardType
 * into small case numbers, filled once when the class is initialized. Each array is indexed by a
 * constant's ordinal and holds that constant's number, so MessageType.ERROR maps to 3.
 */
package com.tortadex.android.loyalty.core.ui;

import com.tortadex.loyalty.model.AndesCardHierarchy;
import com.tortadex.loyalty.model.AndesCardType;
import com.tortadex.loyalty.model.MessageType;

/**
 * Maps message and card enum constants to switch case indexes.
 */
public abstract class CardSwitchMaps {
    public static final int[] $SwitchMap$com$tortadex$loyalty$model$MessageType;
    public static final int[] $SwitchMap$com$tortadex$loyalty$model$AndesCardHierarchy;
    public static final int[] $SwitchMap$com$tortadex$loyalty$model$AndesCardType;

    static {
        // Arrays are sized from values() at run time. Any constant not assigned here keeps 0,
        // which matches no case number.
        int[] messageTypes = new int[MessageType.values().length];
        // Catching NoSuchFieldError lets the rest of the table fill when a listed constant is
        // absent from the enum loaded at run time; that slot is then left at 0.
        try {
            messageTypes[MessageType.NEUTRAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[MessageType.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[MessageType.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[MessageType.WARNING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$loyalty$model$MessageType = messageTypes;
        int[] hierarchies = new int[AndesCardHierarchy.values().length];
        try {
            hierarchies[AndesCardHierarchy.QUIET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            hierarchies[AndesCardHierarchy.LOUD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$loyalty$model$AndesCardHierarchy = hierarchies;
        // Numbers are set per table: here WARNING is 3 and ERROR is 4, the reverse of the
        // MessageType table.
        int[] cardTypes = new int[AndesCardType.values().length];
        try {
            cardTypes[AndesCardType.NEUTRAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cardTypes[AndesCardType.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cardTypes[AndesCardType.WARNING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cardTypes[AndesCardType.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$loyalty$model$AndesCardType = cardTypes;
    }
}
