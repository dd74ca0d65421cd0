/*
 * Plain holder of a label text and a raw, untyped list of items.
 */
package com.quanerex.android.flox.engine.flox_models;

import java.util.List;

public class BrickFields {

    public String label;
    public List items;
}
