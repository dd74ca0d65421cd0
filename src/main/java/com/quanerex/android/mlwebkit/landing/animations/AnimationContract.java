/*
 * Empty interface that declares no methods or constants.
 */
package com.quanerex.android.mlwebkit.landing.animations;

public interface AnimationContract {
}
