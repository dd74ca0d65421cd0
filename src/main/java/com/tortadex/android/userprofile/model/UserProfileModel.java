package com.tortadex.android.userprofile.model;

/**
 * The upload's answer. It declares no members (the repository keeps none of the answer); it is
 * concrete so that the answer's JSON can be read into it.
 */
public class UserProfileModel {
}
