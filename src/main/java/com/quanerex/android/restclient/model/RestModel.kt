package com.quanerex.android.restclient.model

/**
 * Base of ModelValue and NullValue, which live in this package; abstract rather than sealed so
 * that those Java subclasses can call its constructor.
 */
abstract class RestModel<T>
