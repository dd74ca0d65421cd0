package com.tortadex.android.userprofile.model;

/**
 * Declares no members; it serves only as an abstract base type.
 */
public abstract class UserProfileModel {
}
