/*
 * Empty abstract type with no members, usable only as a base class.
 */
package com.tortadex.android.nfc.model;

public abstract class OfflineDataModel {
}
