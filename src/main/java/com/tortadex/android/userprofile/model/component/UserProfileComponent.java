/*
 * An empty component type with no fields or methods.
 */
package com.tortadex.android.userprofile.model.component;

public final class UserProfileComponent {
}
