package com.tortadex.driver.modal;

/**
 * Stateless event type that is passed around through its single shared instance.
 */
public final class ModalDismissedEvent {

    public static final ModalDismissedEvent INSTANCE = new ModalDismissedEvent();

    private ModalDismissedEvent() {
        //do nothing
    }
}
