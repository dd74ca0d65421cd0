/*
 * Concrete, final factory that uses the base class's name-to-handler lookup unchanged.
 */
package com.tortadex.driver.util.customevents;

public final class CustomEventHandlerFactory extends CustomEventHandlerBaseFactory {
}
