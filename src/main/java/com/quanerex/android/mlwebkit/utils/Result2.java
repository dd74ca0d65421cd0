/*
 * Base type with no members; Success and Failure are its two subclasses here.
 */
package com.quanerex.android.mlwebkit.utils;

public abstract class Result2 {
}
