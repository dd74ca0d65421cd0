/*
 * Contract for objects that save their state into a Bundle and later restore it from one.
 */
package com.tortadex.driver.util;

import android.os.Bundle;

public interface RestorableObject {
    void onRestoreInstanceState(Bundle bundle);

    void onSaveInstanceState(Bundle bundle);
}
