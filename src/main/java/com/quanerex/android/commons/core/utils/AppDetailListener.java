/*
 * Callback contract with one method for a received LongTriple and one for a TextHolder error.
 */
package com.quanerex.android.commons.core.utils;

import com.quanerex.android.commons.core.model.LongTriple;
import com.quanerex.android.commons.core.model.TextHolder;

public interface AppDetailListener {

    void onAppDetailReceived(LongTriple appDetail);

    void onError(TextHolder error);

}
