/* Stand-in for the FaceTec SDK's status (see FaceTecSDK). */
package com.facetec.sdk;

public enum FaceTecSDKStatus { NEVER_INITIALIZED, INITIALIZED, NETWORK_ISSUES, INVALID_DEVICE_KEY_IDENTIFIER, DEVICE_NOT_SUPPORTED }
