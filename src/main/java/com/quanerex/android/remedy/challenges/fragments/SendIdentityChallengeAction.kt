/*
 * Wraps the fragment's sendIdentityChallenge call as a no-argument function.
 */
package com.quanerex.android.remedy.challenges.fragments

class SendIdentityChallengeAction(private val fragment: GroupListFragment) : () -> Unit {
    override fun invoke() {
        fragment.sendIdentityChallenge()
    }
}
