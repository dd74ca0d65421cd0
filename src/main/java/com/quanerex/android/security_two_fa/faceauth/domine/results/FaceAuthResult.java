/*
 * Empty abstract base type that both ErrorResult and SuccessResult extend, giving callers one type
 * for either outcome.
 */
package com.quanerex.android.security_two_fa.faceauth.domine.results;

public abstract class FaceAuthResult {
}
