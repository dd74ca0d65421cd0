/*
 * Final class with no fields or methods.
 */
package com.tortadex.android.components.model.modal;

public final class ModalMarker {
}
