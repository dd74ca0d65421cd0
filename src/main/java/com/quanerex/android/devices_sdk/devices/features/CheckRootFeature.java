package com.quanerex.android.devices_sdk.devices.features;

import com.quanerex.android.devices_sdk.devices.helpers.BuildHelper;
import com.quanerex.android.devices_sdk.devices.helpers.FilesHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Combines three independent root signals; any single positive result reports the device as
 * rooted.
 */
public class CheckRootFeature {

    // Member Attributes
    private final BuildHelper bh;
    private final FilesHelper fh;

    /**
     * Constructor para el CheckRootFeature y sus respectivos helpers
     */
    public CheckRootFeature(BuildHelper bh, FilesHelper fh) {
        this.bh = bh;
        this.fh = fh;
    }

    /*
     * Method to check if the device is rooted: builds are signed with test-keys
     * @return {@link Boolean} Equals true if the device is rooted, if not then false
     */
    private boolean checkBuildTags() {
        String buildTags = bh.getBuildTags();
        // Null build tags count as not rooted.
        return buildTags != null && buildTags.contains("test-keys");
    }

    /*
     * Method to check if the device is rooted: su binary existence is checked
     * @return {@link Boolean} Equals true if the device is rooted, if not then false
     */

    private boolean checkFilesSu() {

        final String[] paths = new String[]{"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        return fh.filesExist(paths);
    }

    private boolean checkReadFile() {

        boolean result = false;

        Runtime rt = fh.getRuntime();
        Process process = fh.getProcess(new String[]{"/system/xbin/which", "su"}, rt);

        // Needs a started process with an output stream; otherwise the result stays false.
        if (process != null && process.getInputStream() != null) {

            final InputStream stream = process.getInputStream();
            InputStreamReader isr = new InputStreamReader(stream);

            BufferedReader bis = fh.createBufferedReader(isr);

            result = fh.readFile(bis);
            try {
                stream.close();
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                // No se pudo cerrar el stream
                return false;
            }
            process.destroy();

        }

        return result;

    }

    /**
     * Method that performs a verification if the device has root
     *
     * @return True could be rooted, false nope.
     */
    public boolean deviceIsRooted() {
        // Short-circuits, so the su lookup process is started only when the build-tag and file
        // checks are both negative.
        return (checkBuildTags() || checkFilesSu() || checkReadFile());

    }
}
