/*
 * Interface that extends a and adds no members of its own.
 */
package com.lyft.kronos;

public interface c extends a {

}
