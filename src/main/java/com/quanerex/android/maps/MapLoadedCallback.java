package com.quanerex.android.maps;

import java.io.Serializable;

/**
 * Declares no methods; implementations only need to be Serializable.
 */
public interface MapLoadedCallback extends Serializable {
}
