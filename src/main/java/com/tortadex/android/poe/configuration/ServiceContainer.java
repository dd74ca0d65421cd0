/*
 * Builds the photo-upload chain for one data source: the upload API comes from a lazily created
 * value, is paired with the source's path in a repository, and that repository is wrapped in the
 * use case exposed on the public field.
 */
package com.tortadex.android.poe.configuration;

import com.tortadex.android.poe.model.ApiDataSource;
import com.tortadex.android.poe.networking.PhotoUploadApi;
import com.tortadex.android.poe.repository.UploadPhotoRepositoryImpl;
import com.tortadex.android.poe.usecase.UploadPhotoUseCase;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ServiceContainer {
    public final UploadPhotoUseCase useCase;
    public final Lazy api = LazyKt.lazy(POEApiSetupLibContainerApi2.INSTANCE);

    public ServiceContainer(ApiDataSource dataSource) {
        LandingUtils.checkNotNullParameter(dataSource, "dataSource");
        // Reading the lazy here forces its creation in the constructor, so the API exists as soon
        // as the container does.
        PhotoUploadApi photoUploadApi = (PhotoUploadApi) this.api.getValue();
        LandingUtils.checkNotNullExpressionValue(photoUploadApi, "api");
        this.useCase = new UploadPhotoUseCase(new UploadPhotoRepositoryImpl(photoUploadApi, dataSource.path));
    }
}
