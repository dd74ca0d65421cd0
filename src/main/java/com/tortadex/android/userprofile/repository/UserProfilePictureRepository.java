package com.tortadex.android.userprofile.repository;

import java.io.File;

import kotlin.coroutines.Continuation;

public interface UserProfilePictureRepository {

    /** Uploads the picture; resumes the continuation with a charlie_toolkit Result. */
    Object postProfilePicture(File file, Continuation continuation);
}
