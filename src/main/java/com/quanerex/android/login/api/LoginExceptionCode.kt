/*
 * Lists the login error kinds as enum constants, each carrying a snake_case type label, an
 * optional two-digit code kept as a string, and an optional Spanish default message. The type
 * labels and codes are distinct across all entries, so either can identify a constant. No lookup
 * helper is declared, so callers must scan the entries themselves.
 */
package com.quanerex.android.login.api

/**
 * code and defaultContent default to null, so an entry that passes only type has neither; callers
 * reading either property must handle null.
 */
enum class LoginExceptionCode(val type: String, val code: String? = null, val defaultContent: String? = null) {
    /**
     * Codes are strings so the leading zero survives; parsing "03" to an Int gives 3, which no
     * longer matches the stored text.
     */
    RESOURCE_NOT_FOUND("resource_not_found", "03"),
    CONFLICT("conflict", "06"),
    SERVER("server", "05"),
    /**
     * NETWORK is the only entry without a code, so its code is null and code-based matching never
     * selects it.
     */
    NETWORK("network"),
    BAD_REQUEST("bad_request", "07"),
    INCOMPLETE_SESSION("incomplete_session", "12", "Error al crear el recurso de sesión."),
    INVALID_SERVER_RESPONSE(
        "invalid_server_response",
        "14",
        "Error general al recibir un error en la respuesta del cliente."
    ),
    INVALID_TRANSACTIONAL_CREATION(
        "invalid_transactional_creation",
        "15",
        "Error al crear el recurso de reautenticación."
    ),
    SERVER_NO_NEXT_STEP(
        "sever_no_next_step",
        "16",
        "Error al validar el próximo paso a realizar desde el servidor."
    ),
    SERVER_EMPTY_RESPONSE(
        "server_empty_response",
        "18",
        "Error al recibir en el cliente un error sin contenido en la respuesta."
    ),
    SERVER_UPDATE_TRANSACTION_ERROR(
        "server_update_transaction_error",
        "19",
        "Error genérico al actualizar la transacción."
    ),
    OPEN_EXTERNAL_CHALLENGE_ERROR("open_external_challenge_error", "32", "Error al querer lanzar un challenge externo"),
    /**
     * The two literals are joined into one message, so defaultContent is still a single string.
     */
    PHONE_VALIDATION_NATIVE_RESOURCE_NOT_FOUND(
        "phone_validation_native_resource_not_found",
        "33",
        "Error al recibir los recursos necesarios para " +
            "recargar el factor de validación por telefono nativa"
    ),
    /**
     * This entry has a code but no default message, like nine other entries, so its defaultContent
     * is null.
     */
    WEBVIEW_RESOURCE_NOT_FOUND("webview_resource_not_found", "36"),
    WEBVIEW_URL_NOT_FOUND("webview_url_not_found",
        "37",
        "Error al obtener la url del challenge a mostrar en una webview genérica."
    ),
    AUTODETECT_SMS_RETRIEVER_NOT_FOUND("autodetect_sms_retriver_not_found",
        "38",
        "Error al recibir el código de sms autodetectado."
    ),
    EMAIL_CODE_RETRIEVER_NOT_FOUND("email_code_retriver_not_found",
        "39",
        "Error al recibir el código de email recibido por el magic link del email."
    ),
    HANDLER_EXTERNAL_CHALLENGE_ERROR("handler_external_challenge_error", "41"),
    EXTERNAL_INTENT_RESOURCE_NOT_FOUND("external_intent_resource_not_found", "42"),
    PHONE_VALIDATION_NATIVE_INTENT_RESOURCE_NOT_FOUND("phone_validation_native_intent_resource_not_found", "43"),
    /**
     * Code 40 is declared after 41 to 43, so ordinal order does not follow code order; sort by
     * code, not ordinal, when order matters.
     */
    CHOOSER_RESOURCE_NOT_FOUND("chooser_resource_not_found",
        "40",
        "Error de recurso no presente en el factor de selección de factores."
    ),
    GRANT_SESSION_RESOLVER_WITHOUT_RESPONSE("grant_session_resolver_without_response",
        "45",
        "Error obtener una respuesta nula al resolver la determinación de sesión."
    ),
    GRANT_SESSION_RESOLVER_STANDARD_SESSION_FAILURE("grant_session_resolver_standard_session_failure", "46"),
    INTERNAL_SERVER_ERROR("internal_server_error",
        "47",
        "Error al recibir la respuesta del servidor por un problema interno."
    ),
    UNKNOWN_SERVER_ERROR("unknown_server_error",
        "48",
        "Error desconocido por el cliente al recibir la respuesta del servidor."
    ),
    RATE_LIMIT_SERVER_ERROR("rate_limit_server_error", "49", "Error de rate limit en el servidor."),
    UNHANDLED_SERVER_ERROR("unhandled_server_error",
        "50",
        "El error code enviado por el servidor no esta dentro de los esperados."
    ),
    UPDATE_TRANSACTION_ERROR("update_transaction_error", "51", "Error al intentar hacer un update de una transaction."),
    ON_CREATE_EMPTY_TRACKING_ID_ERROR("empty_tracking_id_error",
        "52",
        "La transacción se creo con éxito pero el tracking id esta vacío."
    ),
    MULTI_STEP_API_EXCEPTION("multi_step_api_exception", "53", "Ocurrió una exception en MSL"),
    INVALID_USER_IDENTIFIER("invalid_user_identifier", "54", "Error al obtener el usuario identificado"),
    GENERIC_CHALLENGE_ERROR("generic_challenge_error", "55", "Ocurrió un error de validación en un challenge"),
    /**
     * The semicolon closes the constant list; the enum adds no members beyond its three
     * constructor properties.
     */
    GENERIC_PLANNER_ERROR("generic_planner_error", "56", "Ocurrió un error en la planificación");
}
