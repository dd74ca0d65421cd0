/* Stand-in for the CipherLab reader SDK's enter-key output modes (see com.cipherlab.barcode.ReaderManager). */
package com.cipherlab.barcode.decoder;

public enum OutputEnterWay { Disable, SuffixData, PrefixData }
