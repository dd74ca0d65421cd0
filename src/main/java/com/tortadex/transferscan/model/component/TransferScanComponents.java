/*
 * Final class with no members, so it holds no state.
 */
package com.tortadex.transferscan.model.component;

public final class TransferScanComponents {}
