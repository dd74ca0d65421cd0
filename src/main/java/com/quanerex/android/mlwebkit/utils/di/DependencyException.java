/*
 * Checked exception whose message names the class that resolve could neither find nor build.
 */
package com.quanerex.android.mlwebkit.utils.di;

import unnamed.CameraOptionsHelper;

public final class DependencyException extends Exception {
    public DependencyException(Class<?> cls) {
        super(CameraOptionsHelper.concatThreeStrings("Class ", cls.getName(), ", no registered in the Injector"));
    }
}
