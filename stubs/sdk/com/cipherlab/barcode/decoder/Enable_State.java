/* Stand-in for the CipherLab reader SDK's on/off switch (see com.cipherlab.barcode.ReaderManager). */
package com.cipherlab.barcode.decoder;

public enum Enable_State { TRUE, FALSE }
