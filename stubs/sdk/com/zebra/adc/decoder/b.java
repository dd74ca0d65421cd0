/*
 * Stand-in for the error callback of Zebra's camera-imager decoder SDK (see a.java); the app
 * overrides none of its calls.
 */
package com.zebra.adc.decoder;

public interface b {
}
