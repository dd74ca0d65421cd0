/* Stand-in for the CipherLab reader SDK's data output settings (see com.cipherlab.barcode.ReaderManager): a keyboard emulation, b enter output. */
package com.cipherlab.barcode.decoderparams;

import com.cipherlab.barcode.decoder.KeyboardEmulationType;
import com.cipherlab.barcode.decoder.OutputEnterWay;

public final class a {

    public KeyboardEmulationType a = KeyboardEmulationType.KeyboardEvent;
    public OutputEnterWay b = OutputEnterWay.SuffixData;
}
