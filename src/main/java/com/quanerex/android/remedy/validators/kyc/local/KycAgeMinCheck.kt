/*
 * Checks an age against an inclusive lower bound: 18 with minimum 18 passes.
 */
package com.quanerex.android.remedy.validators.kyc.local

internal object KycAgeMinCheck : Function2<Int, Int, Boolean> {
    override fun invoke(age: Int, minAge: Int) = age >= minAge
}
