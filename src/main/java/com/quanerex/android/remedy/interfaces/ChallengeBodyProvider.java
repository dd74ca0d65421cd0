/*
 * Supplies a ChallengeBody through its single getter to whatever code needs one.
 */
package com.quanerex.android.remedy.interfaces;

import com.quanerex.android.remedy.dtos.bodies.ChallengeBody;

public interface ChallengeBodyProvider {

    ChallengeBody getChallengeBody();


}
