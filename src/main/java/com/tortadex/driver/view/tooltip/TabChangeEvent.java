package com.tortadex.driver.view.tooltip;

/**
 * Carries no data; the private constructor makes INSTANCE the only instance.
 */
public final class TabChangeEvent {
    public static final TabChangeEvent INSTANCE = new TabChangeEvent();

    private TabChangeEvent() {
    }
}
