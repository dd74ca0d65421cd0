/*
 * Interface with no members, so implementing it requires no methods.
 */
package com.lyft.kronos;

public interface e {
}
