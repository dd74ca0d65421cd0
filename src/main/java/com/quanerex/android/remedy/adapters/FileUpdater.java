/*
 * Marker interface with no methods; FileUploadAdapter keeps one as a field.
 */
package com.quanerex.android.remedy.adapters;

public interface FileUpdater {
}
