/*
 * An empty final class with no fields, methods or declared constructor.
 */
package com.tortadex.myaccount.model.row;

public final class EmptyRow {
}
