/*
 * Declares an empty final class with no fields, constructors or methods of its own.
 */
package com.tortadex.deliver.model.component;

public final class Placeholder {
}
