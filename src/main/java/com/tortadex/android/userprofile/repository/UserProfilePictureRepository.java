package com.tortadex.android.userprofile.repository;

public interface UserProfilePictureRepository {
}
