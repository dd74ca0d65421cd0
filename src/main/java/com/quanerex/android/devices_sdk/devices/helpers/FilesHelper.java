/*
 * Thin wrappers around file-existence checks, line reading and process launching that turn
 * exceptions into false or null. getRuntime, getProcess and createBufferedReader let a caller
 * start a command and check its output with readFile.
 */
package com.quanerex.android.devices_sdk.devices.helpers;

import com.bugsnag.android.d;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class FilesHelper {

    /**
     * Returns true as soon as any path exists; an empty array, or a throw while checking, gives
     * false.
     */
    public boolean filesExist(String[] paths){
        try {
            for (String path : paths) {
                if (new File(path).exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            d.t("Denied read-access to the files", e);
        }
        return false;
    }

    /**
     * Reports only whether one line could be read, not its content; end of stream and read errors
     * both give false.
     */
    public Boolean readFile(final BufferedReader bufferedReader){
        try {
            return bufferedReader.readLine() != null;
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    public BufferedReader createBufferedReader(final InputStreamReader streamReader){
        return new BufferedReader(streamReader);
    }

    /**
     * Returns null when the command cannot be started.
     */
    public Process getProcess(final String[] command, final Runtime runtime){
        try {
            return runtime.exec(command);
        } catch (Exception e) {
            return null;
        }
    }

    public Runtime getRuntime(){
        return Runtime.getRuntime();
    }
}
