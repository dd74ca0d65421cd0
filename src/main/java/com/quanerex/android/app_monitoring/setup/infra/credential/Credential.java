/*
 * Marker interface with no methods; implementations share only the type.
 */
package com.quanerex.android.app_monitoring.setup.infra.credential;

public interface Credential {
}
