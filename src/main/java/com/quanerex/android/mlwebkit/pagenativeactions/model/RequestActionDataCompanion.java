/*
 * Empty class; RequestActionData keeps one shared instance as its Companion field.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.model;

public final class RequestActionDataCompanion {
}
