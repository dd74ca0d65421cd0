/* Stand-in for the FaceTec SDK's session outcome (see FaceTecSDK). */
package com.facetec.sdk;

public enum FaceTecSessionStatus { SESSION_COMPLETED_SUCCESSFULLY, USER_CANCELLED, CAMERA_PERMISSION_DENIED, UNKNOWN_INTERNAL_ERROR }
