/*
 * Serializable model that holds one string, set once by the constructor and only read afterwards;
 * the fixed serialVersionUID keeps serialized forms compatible.
 */
package com.quanerex.android.drawer.storage;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class DrawerLocalStorage implements Serializable {

    private static final long serialVersionUID = 1551570035289302402L;
 
    private String floxBrick;

    public DrawerLocalStorage(String str) {
        this.floxBrick = str;
    }

    public String getFloxBrick() {
        return this.floxBrick;
    }
}
