/* Stand-in for the Datadog SDK's RUM configuration (dd-sdk-android is not served by the registry): the settings and mappers the app gives it. */
package com.datadog.android.rum;

import com.datadog.android.event.EventMapper;
import com.datadog.android.event.ViewEventMapper;
import com.datadog.android.rum.model.ActionEvent;
import com.datadog.android.rum.model.ErrorEvent;
import com.datadog.android.rum.model.LongTaskEvent;
import com.datadog.android.rum.model.ResourceEvent;
import com.datadog.android.rum.tracking.ViewTrackingStrategy;

public final class RumConfiguration {
    public final String applicationId;
    public long longTaskThresholdMs;
    public ViewTrackingStrategy viewTrackingStrategy;
    public boolean backgroundEventTracking;
    public ViewEventMapper viewEventMapper;
    public EventMapper<ActionEvent> actionEventMapper;
    public EventMapper<ErrorEvent> errorEventMapper;
    public EventMapper<LongTaskEvent> longTaskEventMapper;
    public EventMapper<ResourceEvent> resourceEventMapper;
    public RumSessionListener sessionListener;

    RumConfiguration(String applicationId) {
        this.applicationId = applicationId;
    }

    public static final class Builder {
        private final RumConfiguration configuration;

        public Builder(String applicationId) {
            configuration = new RumConfiguration(applicationId);
        }

        public Builder trackLongTasks(long thresholdMs) {
            configuration.longTaskThresholdMs = thresholdMs;
            return this;
        }

        public Builder useViewTrackingStrategy(ViewTrackingStrategy strategy) {
            configuration.viewTrackingStrategy = strategy;
            return this;
        }

        public Builder trackBackgroundEvents(boolean enabled) {
            configuration.backgroundEventTracking = enabled;
            return this;
        }

        public Builder setViewEventMapper(ViewEventMapper mapper) {
            configuration.viewEventMapper = mapper;
            return this;
        }

        public Builder setActionEventMapper(EventMapper<ActionEvent> mapper) {
            configuration.actionEventMapper = mapper;
            return this;
        }

        public Builder setErrorEventMapper(EventMapper<ErrorEvent> mapper) {
            configuration.errorEventMapper = mapper;
            return this;
        }

        public Builder setLongTaskEventMapper(EventMapper<LongTaskEvent> mapper) {
            configuration.longTaskEventMapper = mapper;
            return this;
        }

        public Builder setResourceEventMapper(EventMapper<ResourceEvent> mapper) {
            configuration.resourceEventMapper = mapper;
            return this;
        }

        public Builder setSessionListener(RumSessionListener listener) {
            configuration.sessionListener = listener;
            return this;
        }

        /**
         * build() hands out the builder's single instance, so builder calls made after build still
         * change that configuration; the Datadog SDK's build instead gives a separate
         * configuration that later builder calls leave as it is.
         */
        public RumConfiguration build() {
            return configuration;
        }
    }
}
