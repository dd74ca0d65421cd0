/*
 * Empty final class that declares no fields, constructors or methods.
 */
package com.tortadex.login.model.component;

public final class LoginComponentPlaceholder {
}
