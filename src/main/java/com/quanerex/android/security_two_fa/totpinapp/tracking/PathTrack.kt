/*
 * Lists the tracking paths of the TOTP-in-app flow, each paired with a TrackType that falls back
 * to VIEW when omitted. Enrollment entries pair base views with their click, reauth, success,
 * error, transparent, massive and scan events, while later entries cover conformity, code
 * building, the native camera, seed status and the massive worker start.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking

import com.quanerex.android.melidata.TrackType

/**
 * Because trackType defaults to VIEW, entries given only a path, such as ENROLLMENT or CONFORMITY,
 * are tracked as views.
 */
internal enum class PathTrack(val path: String, val trackType: TrackType = TrackType.VIEW) {

    ENROLLMENT("/authenticators/totp_in_app/enrollment"),
    ENROLLMENT_ONCLICK("/authenticators/totp_in_app/enrollment/on_click", TrackType.EVENT),
    ENROLLMENT_REAUTH("/authenticators/totp_in_app/enrollment/reauth", TrackType.EVENT),
    ENROLLMENT_SUCCESS("/authenticators/totp_in_app/enrollment/success"),
    ENROLLMENT_SUCCESS_ONCLICK("/authenticators/totp_in_app/enrollment/success/on_click", TrackType.EVENT),
    ENROLLMENT_ERROR("/authenticators/totp_in_app/enrollment/error"),
    ENROLLMENT_TRANSPARENT("/authenticators/totp_in_app/enrollment/transparent"),
    ENROLLMENT_TRANSPARENT_END("/authenticators/totp_in_app/enrollment/transparent/end", TrackType.EVENT),
    ENROLLMENT_MASSIVE("/authenticators/totp_in_app/enrollment/massive", TrackType.EVENT),
    ENROLLMENT_MASSIVE_END("/authenticators/totp_in_app/enrollment/massive/end", TrackType.EVENT),
    ENROLLMENT_ON_SCAN("/authenticators/totp_in_app/enrollment/on_scan", TrackType.EVENT),
    ENROLLMENT_ON_SCAN_END("/authenticators/totp_in_app/enrollment/on_scan/end", TrackType.EVENT),
    CONFORMITY("/authenticators/totp_in_app/conformity"),
    BUILD_CODE("/authenticators/totp_in_app/build_code", TrackType.EVENT),
    NATIVE_CAMERA_LANDING("/authenticators/totp_in_app/native_camera_landing"),
    /**
     * This entry and the last two use APP instead of VIEW or EVENT.
     */
    NATIVE_CAMERA_LEAVING("/authenticators/totp_in_app/native_camera_leaving", TrackType.APP),
    SEED_STATUS("/authenticators/totp_in_app/seed_status", TrackType.APP),
    MASSIVE_WORKER_STARTED("/authenticators/totp_in_app/massive_worker_started", TrackType.APP)
}
