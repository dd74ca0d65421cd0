package com.quanerex.android.registration.core.model.contracts.parser;

/**
 * A selector input's raw value: the selected value's id, the subvalue's id when the selector has
 * subvalues, and the typed text, joined by '-' ("AR-12345678", "AR-DNI-12345678"). Parsed, the
 * value id is read through getError and the subvalue id through getKey; built, the text is set
 * through setError and the raw value read through getValue.
 */
public final class SelectorContractParser implements ContractParser {

    private static final String SEPARATOR = "-";

    public final boolean withSubvalue;
    public String valueId;
    public String subvalueId;
    public String text;

    public SelectorContractParser(final boolean withSubvalue) {
        this.withSubvalue = withSubvalue;
    }

    public SelectorContractParser(final String raw, final boolean withSubvalue) {
        this(withSubvalue);
        if (raw != null) {
            final String[] parts = raw.split(SEPARATOR, withSubvalue ? 3 : 2);
            valueId = parts[0];
            if (withSubvalue && parts.length > 2) {
                subvalueId = parts[1];
                text = parts[2];
            } else if (parts.length > 1) {
                text = parts[parts.length - 1];
            }
        }
    }

    @Override
    public String getKey() {
        return subvalueId;
    }

    @Override
    public void setKey(final String key) {
        subvalueId = key;
    }

    @Override
    public String getValue() {
        if (valueId == null || text == null || text.isEmpty()) {
            return null;
        }
        return withSubvalue ? valueId + SEPARATOR + subvalueId + SEPARATOR + text : valueId + SEPARATOR + text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getError() {
        return valueId;
    }

    @Override
    public void setError(final String error) {
        text = error;
    }

    @Override
    public void setValue(final String path) {
        valueId = path;
    }
}
