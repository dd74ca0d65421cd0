package com.quanerex.android.uicomponents.resourceprovider.builder;

/**
 * The base interface of a kotlin Builder.
 */
public interface BuilderBase {
}
