package com.quanerex.android.login.data;

/**
 * The identification screen's wordings by the legal_id challenge's wording_type: the title, which
 * is also the wording type the server sends, and the field hint, both names of string resources.
 */
public enum LegalIdentificationWordingsCode {
    LEGAL_ID_EMAIL_PHONE("login_legal_id_email_phone_title", "login_legal_id_email_phone_hint"),
    LEGAL_ID_EMAIL_PHONE_NICKNAME_MP("login_legal_id_email_phone_nickname_mp_title", "login_legal_id_email_phone_nickname_hint"),
    LEGAL_ID_EMAIL_PHONE_NICKNAME_ML("login_legal_id_email_phone_nickname_ml_title", "login_legal_id_email_phone_nickname_hint"),
    DEFAULT_ML("login_legal_id_default_ml_title", "login_username_or_phone_hint"),
    DEFAULT_MP("login_legal_id_default_mp_title", "login_username_or_phone_hint"),
    DEFAULT("login_account_access", "login_username_or_phone_hint");

    private final String title;
    private final String hint;

    LegalIdentificationWordingsCode(String title, String hint) {
        this.title = title;
        this.hint = hint;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }
}
