/*
 * Empty base type for call outcomes; Success and Failure in this package extend it.
 */
package com.quanerex.android.remedy.data;

public abstract class Result2 {
}
