/*
 * Common base for upload states such as Idle and Retry; holds no members.
 */
package com.tortadex.android.poe.model;

public abstract class UploadState {
}
