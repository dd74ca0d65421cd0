/*
 * Declares no methods; it only marks a callback type as Serializable.
 */
package com.tortadex.android.maps;

import java.io.Serializable;

public interface MapLoadedCallback extends Serializable {
}
