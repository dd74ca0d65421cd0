/* Stand-in for the CipherLab reader SDK's keyboard emulation modes (see com.cipherlab.barcode.ReaderManager). */
package com.cipherlab.barcode.decoder;

public enum KeyboardEmulationType { None, InputMethod, KeyboardEvent }
