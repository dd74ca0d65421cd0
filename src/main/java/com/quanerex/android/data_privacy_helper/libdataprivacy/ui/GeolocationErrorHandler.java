/*
 * Acts as a coroutine exception handler for saving geolocation data. Any uncaught failure is
 * wrapped with a fixed message and handed to k.m.recordError with an empty map, then reported
 * through onFailure and the loading overlay.
 */
package com.quanerex.android.data_privacy_helper.libdataprivacy.ui;


import com.facebook.imagepipeline.cache.k;

import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class GeolocationErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

  public final Function0<Unit> onFailure;

  public final LoadingOverlayHelper loadingScreen;

  public GeolocationErrorHandler(Function0<Unit> onFailure, LoadingOverlayHelper loadingScreen) {
    // Registering under CoroutineExceptionHandler.Key is what lets a coroutine context find this
    // element as its exception handler.
    super(CoroutineExceptionHandler.Key);
    this.onFailure = onFailure;
    this.loadingScreen = loadingScreen;
  }

  public void handleException(CoroutineContext context, Throwable cause) {
    Throwable exception = new Throwable("Error while saving the geo location data", cause);
    k.m.recordError(exception, java.util.Collections.emptyMap());
    // onFailure runs first, and then the loading overlay is removed after a delay.
    this.onFailure.invoke();
    this.loadingScreen.hideWithDelay();
  }
}
