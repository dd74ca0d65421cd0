package com.tortadex.driver.notifications.event

/**
 * Evento de mensajes
 */
data class MeliDriverMessageNotificationEvent(
    val packageId: String?,
    val countMessages: String?
)
