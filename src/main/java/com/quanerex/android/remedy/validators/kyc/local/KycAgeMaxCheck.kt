/*
 * Checks an age against an inclusive upper bound: 65 with limit 65 passes.
 */
package com.quanerex.android.remedy.validators.kyc.local

internal object KycAgeMaxCheck : Function2<Int, Int, Boolean> {
    override fun invoke(age: Int, maxAge: Int) = age <= maxAge
}
