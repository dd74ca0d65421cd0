/*
 * Enumerates the monitoring feature flags, each paired with the string name returned by
 * getFlagName. FeatureEnabler takes one constant and asks a FlagService whether it is on, while
 * NoopFlagService reports every constant as off. The constants are grouped by area: general, RUM,
 * logs, traces, error tracking, tracking data, a second error tracker and sessions.
 */
package com.quanerex.android.app_monitoring.setup.infra.featureEnabler;

/**
 * All available feature flags
 */
public enum AppMonitoringFlags {
  // General Feature Flag for Monitoring
  APP_MONITORING_ENABLED("app_monitoring_enabled"),

  // RUM Feature Flags
  DATADOG_RUM_CONFIGURE_ENABLED("rum_configure_enabled"),
  /**
   * The configure, register-service and internal-sampling flags form a three-part pattern that
   * repeats for each service group below.
   */
  DATADOG_RUM_REGISTER_SERVICE_ENABLED("rum_register_service_enabled"),
  DATADOG_RUM_INTERNAL_SAMPLING_ENABLED("rum_internal_sampling_enabled"),
  RUM_NETWORKING_INSTRUMENTATION("rum_networking_instrumentation_enabled"),
  RUM_BACKGROUND_TRACKING("rum_background_events_enabled"),

  RUM_MODULETRACKING_INSTRUMENTATION("rum_moduletracking_instrumentation"),

  RUM_WEBVIEW_TRACKING_ENABLED("rum_web_view_tracking_enabled"),
  RUM_FEATURE_FLAG_TRACKING("rum_feature_flag_tracking_enabled"),

  // Logs Feature Flags
  DATADOG_LOGS_CONFIGURE_ENABLED("logs_configure_enabled"),
  DATADOG_LOGS_REGISTER_SERVICE_ENABLED("logs_register_service_enabled"),
  DATADOG_LOGS_INTERNAL_SAMPLING_ENABLED("logs_internal_sampling_enabled"),

  // Traces Feature Flags
  DATADOG_TRACES_CONFIGURE_ENABLED("traces_configure_enabled"),
  DATADOG_TRACES_REGISTER_SERVICE_ENABLED("traces_register_service_enabled"),
  DATADOG_TRACES_INTERNAL_SAMPLING_ENABLED("traces_internal_sampling_enabled"),

  // ErrorTracking Feature Flags
  DATADOG_ERRORTRACKING_CONFIGURE_ENABLED("errortracking_configure_enabled"),
  DATADOG_ERRORTRACKING_REGISTER_SERVICE_ENABLED("errortracking_register_service_enabled"),
  DATADOG_ERRORTRACKING_INTERNAL_SAMPLING_ENABLED("errortracking_internal_sampling_enabled"),

  // TrackingData Feature Flags
  TRACKINGDATA_CONFIGURE_ENABLED("trackingdata_configure_enabled"),
  TRACKINGDATA_REGISTER_SERVICE_ENABLED("trackingdata_register_service_enabled"),
  TRACKINGDATA_INTERNAL_SAMPLING_ENABLED("trackingdata_internal_sampling_enabled"),
  TRACKINGDATA_WEBVIEW_TRACKING_ENABLED("trackingdata_web_view_tracking_enabled"),

  // Bugsnag for ErrorTracking Feature Flags
  BUGSNAG_ERRORTRACKING_CONFIGURE_ENABLED("bugsnag_errortracking_configure_enabled"),
  BUGSNAG_ERRORTRACKING_REGISTER_SERVICE_ENABLED("bugsnag_errortracking_register_service_enabled"),
  BUGSNAG_ERRORTRACKING_INTERNAL_SAMPLING_ENABLED("bugsnag_errortracking_internal_sampling_enabled"),
  BUGSNAG_ANR_ERROR_ENABLED("bugsnag_anr_error_enabled"),

    // Session
  DATADOG_OBSERVABILITY_SESSION_ENABLED("datadog_observability_session_enabled"),
  BUGSNAG_OBSERVABILITY_SESSION_ENABLED("bugsnag_observability_session_enabled"),
  /**
   * This constant ends with a semicolon, which closes the constant list before the field and
   * constructor. Adding a constant after it means moving the semicolon.
   */
  WEBKIT_OBSERVABILITY_SESSION_ENABLED("webkit_observability_session_enabled");

  /**
   * Names are fixed at construction and can differ from the constant name. For example,
   * RUM_BACKGROUND_TRACKING maps to rum_background_events_enabled, so getFlagName and name() give
   * different strings.
   */
  private final String flagName;

  AppMonitoringFlags(String flagName) {
    this.flagName = flagName;
  }

  public final String getFlagName() {
    return flagName;
  }
}
