/* Stand-in for the CipherLab reader SDK's trigger modes (see com.cipherlab.barcode.ReaderManager). */
package com.cipherlab.barcode.decoder;

public enum TriggerType { AutoMode, ContinuousMode, LevelMode, PresentationMode }
