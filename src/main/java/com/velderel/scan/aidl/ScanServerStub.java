/*
 * Decodes binder transactions for the scanner service and dispatches each numbered call in one of
 * three ways: to the ScanServer instance, to BarCodeJni native calls, or as a Message to
 * server.appHelper. Settings calls are queued as messages and answered at once without a result.
 * Native calls reply with their return code and any output arrays they filled. Key events drive
 * three operating modes by posting beepTask, vibrateTask or lightTask on the server's handlers.
 * These handlers share the static reader, lock, initialized and scanning state with ScanTask.
 */
package com.velderel.scan.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

import com.velderel.scan.BarCodeJni;
import com.velderel.scan.ScanCallBack;
import com.velderel.scan.ScanCallBackProxy;
import com.velderel.scan.reader.IBarCodeReader;
import com.velderel.scan.util.ScanConfig;

import java.util.ArrayList;

public abstract class ScanServerStub extends Binder implements IInterface {

    public ScanServerStub() {
        // attachInterface makes queryLocalInterface with this descriptor return this object, so
        // in-process callers skip parceling.
        attachInterface(this, "com.velderel.scan.aidl.IScanServer");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Clamps a caller-supplied length to the range from 0 to the array's size, and a null array
     * counts as size 0. Example: an 8-byte array with length 20 gives 8, and length -3 gives 0, so
     * the native send call never gets a length past the array it receives.
     */
    private static int boundedLength(byte[] buffer, int length) {
        int available = buffer == null ? 0 : buffer.length;
        return Math.max(0, Math.min(length, available));
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = "com.velderel.scan.aidl.IScanServer";
        // The cast runs before the switch, so every transaction, even INTERFACE_TRANSACTION, needs
        // the concrete object to be a ScanServer or it throws ClassCastException.
        ScanServer server = (ScanServer) this;
        Message msg;

        switch (code) {

            case INTERFACE_TRANSACTION:
                // Answers the descriptor query without enforceInterface, because this is how
                // callers learn the descriptor.
                reply.writeString(descriptor);
                return true;
            case 1:
                data.enforceInterface(descriptor);
                // The reply never reads back from the reader after initScanner; it always carries
                // the same fixed ScannerInfo2 values.
                server.initScanner();
                ArrayList symbologies = new ArrayList<>();
                reply.writeNoException();
                // non-null marker followed by a default ScannerInfo2
                reply.writeInt(1);
                // Field order matches the ScannerInfo2 parcel constructor: protocolVersion 3,
                // scannerType 1, empty name and version, scannerStatus 1, then an empty symbology
                // list.
                reply.writeInt(3);
                reply.writeInt(1);
                reply.writeString("");
                reply.writeString("");
                reply.writeInt(1);
                reply.writeList(symbologies);
                return true;
            case 20:
                data.enforceInterface(descriptor);
                int BUFFER_SIZE = data.readInt();
                // A negative size gives a null buffer, which readScannerInfo receives as is and
                // which writeByteArray sends back as a null array.
                byte[] buffer = BUFFER_SIZE < 0 ? null : new byte[BUFFER_SIZE];
                int status = server.readScannerInfo(buffer);
                reply.writeNoException();
                reply.writeInt(status);
                reply.writeByteArray(buffer);
                return true;
            case 3:
                data.enforceInterface(descriptor);
                IBinder binder = data.readStrongBinder();
                final ScanCallBack callback;
                // A null binder passes a null callback to scan.
                if (binder == null) {
                    callback = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.velderel.scan.IScanCallBack");
                    // In-process callers get their own callback object back; remote callers get a
                    // ScanCallBackProxy wrapping the binder.
                    if (localInterface != null && localInterface instanceof ScanCallBack) {
                        callback = ((ScanCallBack) localInterface);
                    } else {
                        callback = new ScanCallBackProxy(binder);
                    }
                }

                // The reader is created lazily. If initScanner still leaves it null, the scan is
                // silently skipped and the caller still gets a normal reply.
                if (ScanServer.reader == null) {
                    server.initScanner();
                    if (ScanServer.reader != null) {
                        ScanServer.reader.scan(callback);
                    }
                } else {
                    ScanServer.reader.scan(callback);
                }

                reply.writeNoException();
                return true;
            case 6:
                data.enforceInterface(descriptor);
                IBarCodeReader reader = ScanServer.reader;
                // The list is only non-null, and then empty, when no reader exists; after a real
                // stop the reply carries a null list.
                ArrayList<String> result = null;
                if (reader == null) {
                    result = new ArrayList<>();
                } else {
                    reader.stop();
                }
                reply.writeNoException();
                reply.writeStringList(result);
                return true;
            case 4:
                data.enforceInterface(descriptor);
                // Unlike the single-scan key path, this posts beepTask without checking whether
                // the lock is already held.
                server.readHandler.post(server.beepTask);
                reply.writeNoException();
                return true;
            case 5:
                data.enforceInterface(descriptor);
                final boolean switchOn = 0 != data.readInt();
                // Start and stop requests are ignored unless the static initialized flag is
                // already true, so this call can't begin the toggled loop on its own.
                if (ScanServer.initialized) {
                    if (switchOn) {
                        server.pollHandler.post(server.vibrateTask);
                    } else {
                        server.pollHandler.removeCallbacks(server.vibrateTask);
                    }
                }
                reply.writeNoException();
                return true;
            case 7:
                data.enforceInterface(descriptor);
                boolean noException = false;
                if (0 != data.readInt()) {
                    noException = true;
                }
                // Settings calls 7 to 19 follow one pattern: read one argument, box it into
                // msg.obj and send it to appHelper under a distinct what code. The reply is
                // written before the handler runs, so the caller never learns whether the setting
                // took effect.
                msg = new Message();
                msg.what = 1;
                msg.obj = noException;
                server.appHelper.sendMessage(msg);
                reply.writeNoException();
                return true;
            case 8:
                data.enforceInterface(descriptor);
                final boolean finalNoException1 = 0 != data.readInt();
                msg = new Message();
                msg.what = 0;
                msg.obj = finalNoException1;
                server.appHelper.sendMessage(msg);
                reply.writeNoException();
                return true;
            case 16:
                data.enforceInterface(descriptor);
                final boolean finalNoException2 = 0 != data.readInt();
                msg = new Message();
                msg.what = 8;
                msg.obj = finalNoException2;
                server.appHelper.sendMessage(msg);
                reply.writeNoException();
                return true;
            case 18:
                data.enforceInterface(descriptor);
                final boolean finalNoException3 = 0 != data.readInt();
                msg = new Message();
                msg.what = 10;
                msg.obj = finalNoException3;
                server.appHelper.sendMessage(msg);
                reply.writeNoException();
                return true;
            case 9:
                data.enforceInterface(descriptor);
                final boolean finalNoException4 = 0 != data.readInt();
                msg = new Message();
                msg.what = 12;
                msg.obj = finalNoException4;
                server.appHelper.sendMessage(msg);
                reply.writeNoException();
                return true;
            case 10:
                data.enforceInterface(descriptor);
                final int setScanOperatingMode = data.readInt();
                msg = new Message();
                msg.what = 2;
                // Boxed as an Integer, unlike the Boolean values sent by the neighbouring switch
                // settings.
                msg.obj = setScanOperatingMode;
                server.appHelper.sendMessage(msg);
                reply.writeNoException();
                return true;
            case 11:
                data.enforceInterface(descriptor);
                final boolean finalNoException5 = 0 != data.readInt();
                msg = new Message();
                msg.what = 3;
                msg.obj = finalNoException5;
                server.appHelper.sendMessage(msg);
                reply.writeNoException();
                return true;
            case 12:
                data.enforceInterface(descriptor);
                final boolean finalNoException6 = 0 != data.readInt();
                msg = new Message();
                msg.what = 4;
                msg.obj = finalNoException6;
                server.appHelper.sendMessage(msg);
                reply.writeNoException();
                return true;
            case 13:
                data.enforceInterface(descriptor);
                final int setScanVibrationMode = data.readInt();
                msg = new Message();
                msg.what = 5;
                msg.obj = setScanVibrationMode;
                server.appHelper.sendMessage(msg);
                reply.writeNoException();
                return true;
            case 14:
                data.enforceInterface(descriptor);
                final float setScanSensitivity = data.readFloat();
                msg = new Message();
                msg.what = 6;
                // Boxed as a Float, so the handler for what 6 must unbox a Float, not an Integer.
                msg.obj = setScanSensitivity;
                server.appHelper.sendMessage(msg);
                reply.writeNoException();
                return true;
            case 15:
                data.enforceInterface(descriptor);
                final int setScanDelayTime = data.readInt();
                msg = new Message();
                msg.what = 7;
                msg.obj = setScanDelayTime;
                server.appHelper.sendMessage(msg);
                reply.writeNoException();
                return true;
            case 17:
                data.enforceInterface(descriptor);
                final String setScanForbiddenPackage = data.readString();
                msg = new Message();
                msg.what = 9;
                // The string may be null if the caller wrote a null string; it is forwarded
                // unchecked.
                msg.obj = setScanForbiddenPackage;
                server.appHelper.sendMessage(msg);
                reply.writeNoException();
                return true;
            case 19:
                data.enforceInterface(descriptor);
                final String property = data.readString();
                msg = new Message();
                msg.what = 11;
                msg.obj = property;
                server.appHelper.sendMessage(msg);
                reply.writeNoException();
                return true;
            case 25:
                data.enforceInterface(descriptor);
                // The PSAM calls from here on return the native status code unchanged in the
                // reply.
                int ret = BarCodeJni.psam_open();
                reply.writeNoException();
                reply.writeInt(ret);
                return true;
            case 26:
                data.enforceInterface(descriptor);
                ret = BarCodeJni.psam_close();
                reply.writeNoException();
                reply.writeInt(ret);
                return true;
            case 27:
                data.enforceInterface(descriptor);
                String version1 = BarCodeJni.psam_getversion();
                reply.writeNoException();
                reply.writeString(version1);
                return true;
            case 28:
                data.enforceInterface(descriptor);
                // The baud argument is read as a single byte, so the caller must have written it
                // with writeByte.
                ret = BarCodeJni.psam_setBaud(data.readByte());
                reply.writeNoException();
                reply.writeInt(ret);
                return true;
            case 30:
                data.enforceInterface(descriptor);
                int psam_powerOn1 = data.readInt();
                // The caller sends only the capacities of the two output arrays, not their
                // contents. Example: capacities 32 and 1 allocate a 32-byte buffer and a 1-int
                // array for the native call to fill, and -1 sends null instead.
                int atrbuflen = data.readInt();
                byte[] bytes = null;
                if (atrbuflen >= 0) {
                    bytes = new byte[atrbuflen];
                }
                int[] rcvdbuflen = null;
                atrbuflen = data.readInt();
                if (atrbuflen >= 0) {
                    rcvdbuflen = new int[atrbuflen];
                }
                // Both output arrays are written back after the status code even when the native
                // call fails, so the caller reads them in the same order every time.
                ret = BarCodeJni.psam_powerOn1(psam_powerOn1, bytes, rcvdbuflen);
                reply.writeNoException();
                reply.writeInt(ret);
                reply.writeByteArray(bytes);
                reply.writeIntArray(rcvdbuflen);
                return true;
            case 29:
                data.enforceInterface(descriptor);
                ret = BarCodeJni.psam_powerOff1();
                reply.writeNoException();
                reply.writeInt(ret);
                return true;
            case 33:
                data.enforceInterface(descriptor);
                byte[] sendCommand1 = data.createByteArray();
                // The declared send length is clamped to the array actually received before it
                // reaches native code.
                int sndbuflen = boundedLength(sendCommand1, data.readInt());
                atrbuflen = data.readInt();
                bytes = null;
                if (atrbuflen >= 0) {
                    bytes = new byte[atrbuflen];
                }
                rcvdbuflen = null;
                atrbuflen = data.readInt();
                if (atrbuflen >= 0) {
                    rcvdbuflen = new int[atrbuflen];
                }
                ret = BarCodeJni.psam_sendCommand1(sendCommand1, sndbuflen, bytes, rcvdbuflen);
                reply.writeNoException();
                reply.writeInt(ret);
                reply.writeByteArray(bytes);
                reply.writeIntArray(rcvdbuflen);
                return true;
            case 32:
                data.enforceInterface(descriptor);
                int psam_powerOn2 = data.readInt();
                int atrbuflen2 = data.readInt();
                byte[] atrbuf = null;
                if (atrbuflen2 >= 0) {
                    atrbuf = new byte[atrbuflen2];
                }
                int[] rcvdbuflen2 = null;
                atrbuflen2 = data.readInt();
                if (atrbuflen2 >= 0) {
                    rcvdbuflen2 = new int[atrbuflen2];
                }
                // Same layout as the first slot's power-on call: status, then the filled buffer,
                // then the int array.
                ret = BarCodeJni.psam_powerOn2(psam_powerOn2, atrbuf, rcvdbuflen2);
                reply.writeNoException();
                reply.writeInt(ret);
                reply.writeByteArray(atrbuf);
                reply.writeIntArray(rcvdbuflen2);
                return true;
            case 31:
                data.enforceInterface(descriptor);
                ret = BarCodeJni.psam_powerOff2();
                reply.writeNoException();
                reply.writeInt(ret);
                return true;
            case 34:
                data.enforceInterface(descriptor);
                byte[] sndbuf = data.createByteArray();
                // Same clamping as the first slot's send command, applied to this slot's buffer.
                int sndbuflen1 = boundedLength(sndbuf, data.readInt());
                atrbuflen = data.readInt();
                bytes = null;
                if (atrbuflen >= 0) {
                    bytes = new byte[atrbuflen];
                }
                rcvdbuflen = null;
                atrbuflen = data.readInt();
                if (atrbuflen >= 0) {
                    rcvdbuflen = new int[atrbuflen];
                }
                ret = BarCodeJni.psam_sendCommand2(sndbuf, sndbuflen1, bytes, rcvdbuflen);
                reply.writeNoException();
                reply.writeInt(ret);
                reply.writeByteArray(bytes);
                reply.writeIntArray(rcvdbuflen);
                return true;
            case 24:
                data.enforceInterface(descriptor);
                final byte[] sztmppath = data.createByteArray();
                int flame = data.readInt();
                // The byte array and int pass straight to the native call; only its status code
                // comes back.
                ret = BarCodeJni.stm32_upgrade(sztmppath, flame);
                reply.writeNoException();
                reply.writeInt(ret);
                return true;
            case 23:
                data.enforceInterface(descriptor);
                int controllight = data.readInt();
                msg = new Message();
                // The message is sent before the native call and whatever its result, so appHelper
                // records the light value even if BarScanSetLight fails.
                msg.what = 16;
                msg.arg1 = controllight;
                server.appHelper.sendMessage(msg);
                ret = BarCodeJni.BarScanSetLight(controllight);
                reply.writeNoException();
                reply.writeInt(ret);
                return true;
            case 22:
                data.enforceInterface(descriptor);
                final int setScanSelectTime = data.readInt();
                ret = BarCodeJni.BarScanSetSelectTime(setScanSelectTime);
                // Here the message goes out only when the native call returns 0, so a rejected
                // value is not passed on.
                if (ret == 0) {
                    msg = new Message();
                    msg.what = 15;
                    msg.arg1 = setScanSelectTime;
                    server.appHelper.sendMessage(msg);
                }
                reply.writeNoException();
                reply.writeInt(ret);
                return true;
            case 21:
                data.enforceInterface(descriptor);
                final java.lang.String setScanTypeEnable = data.readString();
                final boolean enable;
                enable = 0 != data.readInt();
                if (enable) {
                    // The boolean becomes 1 or 0 for the native call. On success appHelper gets a
                    // two-element array of the type name and the Boolean flag.
                    ret = BarCodeJni.BarScanTypeEnable(setScanTypeEnable, 1);
                } else {
                    ret = BarCodeJni.BarScanTypeEnable(setScanTypeEnable, 0);
                }
                if (ret == 0) {
                    msg = new Message();
                    msg.what = 14;
                    Object[] obj = new Object[2];
                    obj[0] = (Object) setScanTypeEnable;
                    obj[1] = (Object) enable;
                    msg.obj = obj;
                    server.appHelper.sendMessage(msg);
                }
                reply.writeNoException();
                reply.writeInt(ret);
                return true;
            case 2:
                data.enforceInterface(descriptor);
                KeyEvent keyEvent = null;
                // A zero marker means no KeyEvent follows in the parcel.
                if (0 != data.readInt()) {
                    keyEvent = KeyEvent.CREATOR.createFromParcel(data);
                }
                boolean sucess = false;
                // A missing event is answered with 0, meaning not handled.
                if (keyEvent == null) {
                    reply.writeNoException();
                    reply.writeInt(0);
                    return true;
                }
                new ArrayList<>();
                int keyCode = keyEvent.getKeyCode();
                // a trigger key whose switch is off is left unhandled
                if ((keyCode != 137 || ScanConfig.getScanSwitchMiddle(server.context))
                        && (keyCode != 220 || ScanConfig.getScanSwitchLeft(server.context))
                        && (keyCode != 221 || ScanConfig.getScanSwitchRight(server.context))) {
                    // Key codes other than 137, 220 and 221 always pass the switch test above.
                    // Example: 220 with the left switch off fails the test and replies 0, while
                    // 137 with the middle switch on goes on to the mode check.
                    int operatingMode = ScanConfig.getScanOperatingMode(server.context);
                    if (operatingMode == 0) {
                        // one scan per press
                        if (!ScanServer.lock.isLocked()) {
                            // Only the first ACTION_DOWN of a press scans. A press that arrives
                            // while a ScanTask holds the lock is dropped, not queued.
                            int repeatCount = keyEvent.getRepeatCount();
                            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && repeatCount == 0) {
                                server.readHandler.post(server.beepTask);
                            }
                        }
                    } else if (operatingMode == 1) {
                        // each press toggles repeated scanning
                        int repeatCount = keyEvent.getRepeatCount();
                        // Acts only on the first ACTION_DOWN, so key repeats and the release don't
                        // toggle the loop back.
                        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && repeatCount == 0) {
                            if (!ScanServer.initialized) {
                                ScanServer.initialized = true;
                                // The repeating ScanTask then keeps reposting itself while
                                // initialized stays true; clearing the flag here also removes any
                                // pending run.
                                server.pollHandler.post(server.vibrateTask);
                            } else {
                                ScanServer.initialized = false;
                                server.pollHandler.removeCallbacks(server.vibrateTask);
                            }
                        }
                    } else if (operatingMode == 2) {
                        // scans repeatedly while the key is held down
                        int repeatCount = keyEvent.getRepeatCount();
                        keyEvent.getMetaState();
                        keyEvent.getFlags();
                        // Any action other than ACTION_DOWN, such as release, clears scanning,
                        // which both removes the pending task here and stops ScanTask from
                        // rescheduling.
                        ScanServer.scanning = keyEvent.getAction() == KeyEvent.ACTION_DOWN;
                        keyEvent.isCanceled();
                        if (ScanServer.scanning) {
                            // Only the first down posts lightTask; after that, ScanTask reposts
                            // itself, so repeated key events don't stack extra runs.
                            if (repeatCount < 1) {
                                server.timeoutHandler.post(server.lightTask);
                            }
                        } else {
                            server.timeoutHandler.removeCallbacks(server.lightTask);
                        }
                    }
                    // Set for any operating mode value that passes the switch test, including
                    // values other than 0, 1 and 2 that do nothing.
                    sucess = true;
                }
                reply.writeNoException();
                reply.writeInt(sucess ? 1 : 0);
                return true;
            default:
                // Unknown codes fall through to Binder, which returns false for them.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
