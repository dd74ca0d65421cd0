/*
 * Abstract serializable base with no members beyond its serialVersionUID; subclasses inherit
 * Serializable from it.
 */
package com.quanerex.android.flox.engine.flox_models;

import java.io.Serializable;

public abstract class Scope implements Serializable {

    private static final long serialVersionUID = 4649643002340233046L;
}
