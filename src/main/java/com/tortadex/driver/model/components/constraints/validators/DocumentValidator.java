package com.tortadex.driver.model.components.constraints.validators;

/**
 * CpfValidator implements this for Brazilian CPF numbers.
 */
public interface DocumentValidator {
    /**
     * This method applies a validation algorithm to see if a document is valid
     *
     * @param document - The document which needs to be validated
     * @return whether the document is valid
     */
    boolean validate(String document);
}
