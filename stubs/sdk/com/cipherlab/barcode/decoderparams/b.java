/* Stand-in for the CipherLab reader SDK's user preferences (see com.cipherlab.barcode.ReaderManager): k the trigger mode. */
package com.cipherlab.barcode.decoderparams;

import com.cipherlab.barcode.decoder.TriggerType;

public final class b {

    public TriggerType k = TriggerType.LevelMode;

    /** Puts the trigger back to its level mode before the app sets its own. */
    public void a() {
        k = TriggerType.LevelMode;
    }
}
