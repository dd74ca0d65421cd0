/*
 * Declares an empty final class with no fields or methods.
 */
package com.tortadex.loyalty.model;

public final class Fixture {}
