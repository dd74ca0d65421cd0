/*
 * Interface with no members; DependencyInjector implements it.
 */
package com.quanerex.android.mlwebkit.utils.di;

public interface DependencyResolver {
}
