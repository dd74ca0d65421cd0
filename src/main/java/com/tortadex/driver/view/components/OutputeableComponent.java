/*
 * Exposes the value a component produces as a String.
 */
package com.tortadex.driver.view.components;

public interface OutputeableComponent {

    String getOutput();
}
