/*
 * Turns content URIs into multipart parts through FileUtils and uploads them in the
 * IVViewModelKt.upload coroutine on this ViewModel's scope, passing along the caller's callback
 * string. upload puts every URI under one part name. uploadAll uses each map key as the part name
 * for its URI list and merges all parts into a single upload. onCleared resets the static
 * UploadRepository instance.
 */
package com.quanerex.android.remedy.mvvm.viewmodels;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.core.mvvm.viewmodel.BaseViewModel;
import com.quanerex.android.remedy.data.repositories.UploadRepository;
import com.quanerex.android.remedy.models.KycData;
import com.quanerex.android.remedy.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.coroutines.Continuation;

public final class UploadViewModel extends BaseViewModel {

	public MutableLiveData uploadState;

	public final UploadRepository repository;
	public final KycData kycData;

	public UploadViewModel(final UploadRepository repository, final KycData kycData) {
		this.repository = repository;
		this.kycData = kycData;
		this.uploadState = new MutableLiveData();
	}

	public final void upload(final Context context, final List<Uri> uris, final String callback,
		final String partName) {

		// A null partName falls back to "files", so upload(ctx, uris, cb, null) builds its parts
		// under that name. Parts are built on the calling thread, before the coroutine starts.
		final List files = FileUtils.createMultipartParts(context.getContentResolver(), (partName == null ? "files" : partName), uris);
		LandingUtils.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, c) -> IVViewModelKt.upload(this, files, callback, (Continuation) c), 3);
	}

	public final void uploadAll(final Context context, final Map<String, List<Uri>> uriMap, final String callback) {
		final List files = new ArrayList<>();

		// Parts are appended in the map's own iteration order, key by key. An empty map still
		// launches an upload, with an empty list.
		for (Map.Entry<String, List<Uri>> entry : uriMap.entrySet()) {
			files.addAll(FileUtils.createMultipartParts(context.getContentResolver(), entry.getKey(), entry.getValue()));
		}

		LandingUtils.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, c) -> IVViewModelKt.upload(this, files, callback, (Continuation) c), 3);
	}

	@Override
	public final void onCleared() {
		super.onCleared();
		// Throws before the static instance is cleared if no repository was supplied.
		Objects.requireNonNull(this.repository);
		UploadRepository.instance = null;
	}
}
