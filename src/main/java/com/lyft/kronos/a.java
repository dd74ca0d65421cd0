/*
 * Declares two no-argument methods, d and o, each returning a long.
 */
package com.lyft.kronos;

public interface a {
  long d();
  long o();
}
