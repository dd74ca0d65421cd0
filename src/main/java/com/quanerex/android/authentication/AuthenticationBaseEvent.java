/*
 * Empty abstract base class that declares no state or behavior of its own.
 */
package com.quanerex.android.authentication;

public abstract class AuthenticationBaseEvent {}
