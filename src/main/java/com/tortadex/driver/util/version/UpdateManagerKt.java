/*
 * An empty final class with no members; nothing here runs.
 */
package com.tortadex.driver.util.version;

public final class UpdateManagerKt {
}
