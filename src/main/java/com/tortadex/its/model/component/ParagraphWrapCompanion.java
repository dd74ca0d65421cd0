/*
 * Final class with no fields, methods or declared constructors.
 */
package com.tortadex.its.model.component;

public final class ParagraphWrapCompanion {
}
