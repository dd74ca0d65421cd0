/*
 * Empty marker interface that declares no methods to implement.
 */
package com.quanerex.android.remedy.interfaces;

public interface RemedyMarker {

}
