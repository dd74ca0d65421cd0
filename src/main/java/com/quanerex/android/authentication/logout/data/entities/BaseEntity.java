/*
 * Common abstract supertype for the logout data entities; it declares no members.
 */
package com.quanerex.android.authentication.logout.data.entities;

public abstract class BaseEntity {
}
