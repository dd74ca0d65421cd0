/*
 * Carries a connection, an action type and a shipment id, each nullable.
 */
package com.tortadex.driver.notifications

data class MeliDriverNotificationNotDeliverEvent(
    val connection: String?,
    val actionType: String?,
    val shipmentId: String?
)
