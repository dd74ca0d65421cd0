/*
 * Declares an empty final class with no fields or methods.
 */
package com.tortadex.driver.util.conditionhandler;

public final class ConditionHandlerKt {}
