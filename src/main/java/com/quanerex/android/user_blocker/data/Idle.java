/*
 * Marks a Result2 outcome that carries no data and no error.
 */
package com.quanerex.android.user_blocker.data;

public final class Idle extends Result2 {
}
