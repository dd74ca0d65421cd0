/*
 * Empty abstract base extended by the Idle and Timeout timer states.
 */
package com.quanerex.android.authentication.shared.domain.timer;

public abstract class TimerState {
}
