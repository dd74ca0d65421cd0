/*
 * Final class with no members, so it holds no state.
 */
package com.tortadex.transferscan.model.component.validations;

public final class ComponentValidations {}
