/*
 * Final class with no fields, methods or declared constructors.
 */
package com.tortadex.helper_role.model;

public final class HeaderComponentDataCompanion {
}
