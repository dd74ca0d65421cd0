/*
 * Empty marker interface, used as the last parameter of ImageRenderer.render.
 */
package com.quanerex.android.on.demand.resources.internal.listener;

public interface RenderListener {
}
