package com.quanerex.android.security_two_fa.totpinapp.mvvm.view

/**
 * The steps of the QR enrollment screen before the enrollment request: Idle and GoogleAuthFlow
 * start the reauth, HandlingError opens the error screen.
 */
sealed class QrEnrollmentUiState {
    object Idle : QrEnrollmentUiState()
    object GoogleAuthFlow : QrEnrollmentUiState()
    object HandlingError : QrEnrollmentUiState()
}
