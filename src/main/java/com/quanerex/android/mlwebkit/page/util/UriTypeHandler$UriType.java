package com.quanerex.android.mlwebkit.page.util;

/**
 * Six categories a URI can be classified into, from same-app and internal-app links to browser,
 * authorized web view, reserved schemes and unknown.
 */
public enum UriTypeHandler$UriType {

SAME_APP,
INTERNAL_APP,
BROWSER,
AUTHORIZED_WEB_VIEW,
RESERVED_SCHEMES,
UNKNOWN

}
