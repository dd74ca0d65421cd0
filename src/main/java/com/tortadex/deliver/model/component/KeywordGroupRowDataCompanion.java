/*
 * Empty holder type for KeywordGroupRowData's static Companion field; it has no members.
 */
package com.tortadex.deliver.model.component;

public final class KeywordGroupRowDataCompanion {
}
