/*
 * Common base type that the Idle, Success and Failure outcome classes extend.
 */
package com.quanerex.android.user_blocker.data;

public abstract class Result2 {
}
