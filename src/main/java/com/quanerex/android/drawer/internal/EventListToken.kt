/*
 * Gson type token that keeps the generic type FloxEvent<ExecuteEventsData> when events are
 * deserialized.
 */
package com.quanerex.android.drawer.internal

import com.google.gson.reflect.TypeToken
import com.quanerex.android.flox.engine.event_data_models.request.ExecuteEventsData
import com.quanerex.android.flox.engine.flox_models.FloxEvent

class EventListToken : TypeToken<FloxEvent<ExecuteEventsData>>()
