/*
 * Marker event with no data whose only instance is INSTANCE, since the constructor is private.
 */
package com.tortadex.driver.modal;

public final class BlockingModalDismissedEvent {

    public static final BlockingModalDismissedEvent INSTANCE = new BlockingModalDismissedEvent();

    private BlockingModalDismissedEvent() {
        //do nothing
    }
}
