/* Stand-in for the FaceTec SDK's watermark choice (see FaceTecSDK). */
package com.facetec.sdk;

public enum FaceTecSecurityWatermarkImage { FACETEC, FACETEC_ZOOM }
