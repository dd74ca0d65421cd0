/*
 * Accessors for a parsed key, value, text and error; text has no setter.
 */
package com.quanerex.android.registration.core.model.contracts.parser;

/**
 * ContractParser
 */
public interface ContractParser {

    String getKey();

    void setKey(String key);

    String getValue();

    String getText();

    String getError();

    void setError(final String error);

    void setValue(final String path);
}
