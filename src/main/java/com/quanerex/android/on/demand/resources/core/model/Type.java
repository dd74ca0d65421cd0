package com.quanerex.android.on.demand.resources.core.model;

/**
 * The kinds of remote resource; the lower-cased name is the {type} path segment of a fetch.
 */
public enum Type {
    IMAGE,
    FONT,
    JSON
}
