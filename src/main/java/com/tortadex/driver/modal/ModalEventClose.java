package com.tortadex.driver.modal;

/**
 * Declares no fields or methods, so its instances differ only by identity.
 */
public final class ModalEventClose {
}
