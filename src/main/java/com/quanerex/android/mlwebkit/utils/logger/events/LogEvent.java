/*
 * Marker interface for log events; WebkitLogger formats SimpleLogEvent and ThrowableLogEvent.
 */
package com.quanerex.android.mlwebkit.utils.logger.events;

public interface LogEvent {
}
