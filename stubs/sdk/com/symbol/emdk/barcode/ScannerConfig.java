/* Stand-in for the Zebra EMDK's scanner settings (see com.symbol.emdk.EMDKManager): the fields the app sets. */
package com.symbol.emdk.barcode;

public final class ScannerConfig {

    /**
     * Two aim types only; Zebra's enum also has others, such as timed hold and presentation.
     */
    public enum AimType { TRIGGER, CONTINUOUS_READ }

    public enum AudioStreamType { RINGER, MEDIA }

    public static final class DecoderParams {
        /**
         * These flags start false here; Zebra's getConfig returns the scanner's current decoder
         * settings.
         */
        public static final class Code39 { public boolean enabled; }

        public static final class Code128 { public boolean enabled; }

        public static final class QrCode { public boolean enabled; }

        public final Code39 code39 = new Code39();
        public final Code128 code128 = new Code128();
        public final QrCode qrCode = new QrCode();
    }

    public static final class ReaderParams {
        public static final class ReaderSpecific {
            public static final class ContinuousRead { public boolean isContinuousScan; }

            public static final class LaserSpecific {
                public AimType aimType = AimType.TRIGGER;
                public final ContinuousRead continuousRead = new ContinuousRead();
            }

            public static final class ImagerSpecific {
                public AimType aimType = AimType.TRIGGER;
                public final ContinuousRead continuousRead = new ContinuousRead();
            }

            public static final class CameraSpecific {
                public AimType aimType = AimType.TRIGGER;
                public final ContinuousRead continuousRead = new ContinuousRead();
            }

            public final LaserSpecific laserSpecific = new LaserSpecific();
            public final ImagerSpecific imagerSpecific = new ImagerSpecific();
            public final CameraSpecific cameraSpecific = new CameraSpecific();
        }

        public final ReaderSpecific readerSpecific = new ReaderSpecific();
    }

    public static final class ScanParams {
        public boolean decodeHapticFeedback;
        public AudioStreamType audioStreamType = AudioStreamType.MEDIA;
    }

    public final DecoderParams decoderParams = new DecoderParams();
    public final ReaderParams readerParams = new ReaderParams();
    public final ScanParams scanParams = new ScanParams();
}
