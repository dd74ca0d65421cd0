/*
 * Contract for DTOs that expose a list of constraints and a validation error. DefaultImpls
 * supplies fallbacks: an empty list and an empty string.
 */
package com.tortadex.driver.model.components.constraints;

import java.util.List;

import kotlin.collections.EmptyList;

public interface ValidatableDTO {
    List<ComponentConstraint> getConstraints();

    String getValidationError();

    final class DefaultImpls {
        public static List<ComponentConstraint> getConstraints(ValidatableDTO dto) {
            return EmptyList.INSTANCE;
        }

        public static String getValidationError(ValidatableDTO dto) {
            return "";
        }
    }

}
