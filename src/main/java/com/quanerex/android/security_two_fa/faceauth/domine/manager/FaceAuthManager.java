/*
 * Interface with no members, so implementers have nothing to provide.
 */
package com.quanerex.android.security_two_fa.faceauth.domine.manager;

public interface FaceAuthManager {
}
