/*
 * Eight fixed thumbnail sides from 24 to 80 dp in steps of 8, each keeping its side in dp.
 */
package com.quanerex.android.andesui.thumbnail.size;

/** A thumbnail's side, in dp. */
public enum AndesThumbnailSize {
    SIZE_24(24), SIZE_32(32), SIZE_40(40), SIZE_48(48), SIZE_56(56), SIZE_64(64), SIZE_72(72), SIZE_80(80);

    public final int dp;

    AndesThumbnailSize(int dp) {
        this.dp = dp;
    }
}
