package com.quanerex.android.restclient.adapter.bus.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a service method whose call runs synchronously and returns the response body itself; a
 * failed request throws a RequestException.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface BodyOnly {
}
