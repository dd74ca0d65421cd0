/*
 * Empty marker interface, with ResourceBuilderImpl as the implementation shown alongside it.
 */
package com.quanerex.android.on.demand.resources.core.builder.base;

public interface ResourceBuilder {

}
