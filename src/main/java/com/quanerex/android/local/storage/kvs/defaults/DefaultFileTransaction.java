/*
 * Deletes or saves one file for a catalog entry. The file goes to the device cache when the
 * entry's options are a CacheStorableType, and to internal storage otherwise. Each operation first
 * runs the inherited scope check and returns its Failure unchanged. A LocalStorageError from the
 * repository becomes a Failure, and success carries FileStorableType. execute performs a delete
 * with the inherited key.
 */
package com.quanerex.android.local.storage.kvs.defaults;

import android.content.Context;

import com.quanerex.android.local.storage.catalog.DataDefinition;
import com.quanerex.android.local.storage.catalog.UnsecureDataDefinition;
import com.quanerex.android.local.storage.error.LocalStorageError;
import com.quanerex.android.local.storage.repository.CacheStorableType;
import com.quanerex.android.local.storage.repository.FileStorableType;
import com.quanerex.android.local.storage.repository.LocalFileRepository;
import com.quanerex.android.local.storage.result.Failure;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.local.storage.transaction.BaseTransaction;
import com.quanerex.android.local.storage.transaction.TransactionListener;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.concurrent.Executors;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DefaultFileTransaction extends BaseTransaction
	implements TransactionListener
{
	public final UnsecureDataDefinition catalog;
	public final LocalFileRepository repository;
	public final Lazy gson$delegate;
	public final Context appContext;

	public DefaultFileTransaction(Context context, UnsecureDataDefinition catalog, LocalFileRepository repository)
	{
		super(catalog);
		LandingUtils.checkNotNullValue(Executors.newSingleThreadExecutor(), "newSingleThreadExecutor()");
		LandingUtils.checkParameterNotNull(context, "context");
		LandingUtils.checkParameterNotNull(repository, "repository");
		this.catalog = catalog;
		this.repository = repository;
		// Built on first use, with GsonFactory as the initializer.
		this.gson$delegate = LazyKt.lazy(GsonFactory.INSTANCE);
		// Keeps the application context rather than the caller's context.
		this.appContext = context.getApplicationContext();
	}

	/**
	 * A null encryptionKey falls back to the inherited key for internal deletes, while the cache
	 * delete takes encryptionKey as given.
	 */
	public final StorageResult deleteFile(String encryptionKey)
	{
		// This early return comes before the try, so the finally that clears key does not run on a
		// scope failure.
		StorageResult scopeCheck = checkScope();
		if (scopeCheck instanceof Failure) {
			return scopeCheck;
		}
		try {
			String filePath = buildFilePath();
			if (this.catalog.options instanceof CacheStorableType) {
				LocalFileRepository localFileRepository = this.repository;
				LandingUtils.checkParameterNotNull(filePath, "path");
				// Either delete reporting false is turned into UnableToDeleteFile, which the catch
				// below returns as a Failure.
				if (!localFileRepository.cacheStorage.deleteFromCache(encryptionKey, filePath)) {
					throw new LocalStorageError.UnableToDeleteFile("Unable to delete file in device");
				}
			} else if (!this.repository.deleteFromInternal(encryptionKey == null ? this.key : encryptionKey, filePath)) {
				throw new LocalStorageError.UnableToDeleteFile("Unable to delete file in device");
			}
			return new Success(FileStorableType.INSTANCE);
		} catch (LocalStorageError e) {
			return new Failure(e);
		} finally {
			// Clears the inherited key after every attempt that gets past the scope check, on
			// success or failure, so a later call cannot reuse it.
			this.key = null;
		}
	}

	/**
	 * Saves the bitmap as a JPEG file under the property's path, in the device cache for cache
	 * entries and in internal storage otherwise: Success, the scope failure, or Failure with
	 * UnableToSaveFile.
	 */
	public final StorageResult saveData(String fileName, android.graphics.Bitmap bitmap)
	{
		StorageResult scopeCheck = checkScope();
		if (scopeCheck instanceof Failure) {
			return scopeCheck;
		}
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		// Compresses to JPEG at quality 100 before the try, so only a LocalStorageError from the
		// repository becomes a Failure.
		bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, out);
		try {
			if (this.catalog.options instanceof CacheStorableType) {
				this.repository.saveToCache(fileName, buildFilePath(), out.toByteArray());
			} else {
				this.repository.saveToInternal(fileName, buildFilePath(), out.toByteArray());
			}
			return new Success(FileStorableType.INSTANCE);
		} catch (LocalStorageError e) {
			return new Failure(e);
		}
	}

	/**
	 * Relative path of team id, slash, property id: a team id "wallet" and a property id "avatar"
	 * give "wallet/avatar".
	 */
	public final String buildFilePath()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(this.catalog.team.id);
		sb.append("/");
		sb.append(this.catalog.property.id);
		return sb.toString();
	}

	/**
	 * Passes null, so an internal delete uses the inherited key.
	 */
	@Override
	public final StorageResult execute()
	{
		return deleteFile(null);
	}

	@Override
	public final DataDefinition getDataDefinition()
	{
		return this.catalog;
	}
}
