/*
 * Wraps a Binder connection to the device's scan service and turns each scanner setting or action
 * into a synchronous call on it. The constructor starts the bind. The ServiceConnection callback
 * later stores the remote interface in mService and notifies an optional listener, and only from
 * then on do the public methods reach the service. Each method casts mService to ScanServerProxy
 * and either calls a proxy method or fills a Parcel by hand with the interface token, any argument
 * and a fixed transaction code. While mService is null, or when a call throws RemoteException,
 * methods print the trace and return a fixed default. onDestroy ends the binding.
 */
package com.tortadex.driver.view.components.scanner.implementation;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

import com.velderel.scan.ScanServerInterface;
import com.velderel.scan.ScanServerProxy;
import com.velderel.scan.ScanServerStub;

/**
 * Talks to the device's scan service over Binder. Calls that the proxy does not expose
 * are sent as raw transactions with the "com.velderel.scan.IScanServer" interface token.
 */
public class CilicoScanManager {

    /**
     * Kept so that onDestroy can unbind through the same Context that bound in the constructor, as
     * unbindService requires.
     */
    private final Context mContext;

    /**
     * Null from construction until onServiceConnected runs, and every public method checks it
     * first and returns its default while it is null. Nothing in this class sets it back to null,
     * so after a disconnect or onDestroy it still holds the old interface and later calls pass the
     * null check.
     */
    private ScanServerInterface mService;

    /**
     * Optional. When it is null the connection callback only stores the interface. One listener is
     * held at a time, and a later set replaces the earlier one.
     */
    private OnServiceConnected serviceConnectionListener;

    /**
     * Passed to both bindService and unbindService, which must receive the same object for the
     * unbind to match the bind.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        // Leaves mService untouched, so calls made after the service dies still go to the old
        // binder. They throw a RemoteException inside their try blocks and return their defaults
        // until a new onServiceConnected replaces the interface.
        @Override
        public void onServiceDisconnected(ComponentName paramComponentName) {
        }

        @Override
        public void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder) {
            // Stored before the listener is told, so any method called from serviceAvailable
            // already sees a non-null mService.
            mService = ScanServerStub.asInterface(paramIBinder);
            // If no listener is set when the connection arrives, the event is not replayed later.
            if (serviceConnectionListener != null) {
                serviceConnectionListener.serviceAvailable();
            }
        }
    };

    /**
     * Lets callers wait until the binder is connected before issuing scanner calls, since calls
     * made earlier only return defaults.
     */
    public interface OnServiceConnected {

        void serviceAvailable();

    }

    /**
     * Binds at once with BIND_AUTO_CREATE, which lets the system create the service if it is not
     * running. bindService returns before the connection exists, so mService is still null when
     * the constructor ends, and calls made right away return their defaults. The explicit package
     * is set because current Android releases refuse to bind services from implicit intents.
     */
    public CilicoScanManager(Context context) {
        mContext = context;
        Intent it = new Intent("com.velderel.scan.ScanServer");
        it.setPackage("com.velderel.scan");
        context.bindService(it, this.serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Sends raw code 6 with no arguments. The reply carries only the exception status, which
     * readException checks.
     */
    public void closeReader() {
        if (this.mService != null)
            try {
                // The cast exposes the proxy's remote binder, which the raw transactions need.
                // Only RemoteException is caught here, so any other exception, such as one from
                // the cast, reaches the caller.
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                // Parcels come from a shared pool, so each must be recycled once and not used
                // afterwards. The finally block below does this.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must be written first. The receiving side checks it before reading
                    // arguments, and a mismatch fails the call instead of running it.
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    // Flags 0 make this a two-way call, so the calling thread blocks until the
                    // service replies.
                    proxy.remote.transact(6, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply. RemoteException
                    // subtypes are caught below, while runtime ones such as SecurityException go
                    // up to the caller.
                    reply.readException();
                } finally {
                    // Runs whether transact or readException throws, so both Parcels always go
                    // back to the pool.
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException) {
                // The error is only printed, and the caller gets no sign that the close did not
                // reach the service.
                localRemoteException.printStackTrace();
            }
    }

    /**
     * Reads the prefix with code 34, one above the 33 that setBarcodePrefix writes with. An empty
     * string is also the result when there is no service or the call fails, so an empty result
     * does not show whether the service was reached.
     */
    public String getBarcodePrefix() {
        if (this.mService != null) {
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    proxy.remote.transact(34, data, reply, 0);
                    reply.readException();
                    // The string is read before the finally block recycles the reply. If the
                    // service wrote a null string, readString returns null and that null is passed
                    // through.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException) {
                localRemoteException.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Reads an int with code 32 and maps any nonzero value to true, so 1, 2 and -1 all read as
     * enabled. False is also the result when the call did not happen.
     */
    public boolean getBarcodePrefixState() {
        if (this.mService != null)
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    proxy.remote.transact(32, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException)

            {
                localRemoteException.printStackTrace();
            }
        return false;
    }

    /**
     * -1 marks that no value was read. The matching setter goes through the proxy's
     * setBarcodeReceiveModel rather than a raw code.
     */
    public int getBarcodeReceiveModel() {
        if (this.mService != null)
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    proxy.remote.transact(24, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException)

            {
                localRemoteException.printStackTrace();
            }
        return -1;
    }

    /**
     * Returns 0 both for a failed call and for a separator the service reports as 0, so the result
     * alone does not tell them apart. setBarcodeSeparator writes this value with code 29.
     */
    public int getBarcodeSeparator() {
        if (this.mService != null)
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    proxy.remote.transact(30, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException)

            {
                localRemoteException.printStackTrace();
            }
        return 0;
    }

    /**
     * Same steps as getBarcodePrefix, using code 38. setBarcodeSuffix writes the value with 37.
     */
    public String getBarcodeSuffix() {
        if (this.mService != null) {
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    proxy.remote.transact(38, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException) {
                localRemoteException.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Code 36, with any nonzero reply read as true. False also covers a missing service or a
     * failed call.
     */
    public boolean getBarcodeSuffixState() {
        if (this.mService != null)
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    proxy.remote.transact(36, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException)

            {
                localRemoteException.printStackTrace();
            }
        return false;
    }

    /**
     * Passes the key unchanged to the proxy's queryInt and returns -1 when there is no service or
     * the call throws.
     */
    public int getIntParam(int hDPRequestedParam) {
        if (this.mService != null) {
            try {
                return ((ScanServerProxy) this.mService).queryInt(hDPRequestedParam);
            } catch (RemoteException localRemoteException) {
                localRemoteException.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * The fallback '\000' is the char zero, widened to the int 0, so a missing service reads the
     * same as a reported state of 0.
     */
    public int getReaderState() {
        if (this.mService != null) {
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    proxy.remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException) {
                localRemoteException.printStackTrace();
            }
        }
        return '\000';
    }

    /**
     * Unlike the other getters, the fallback here is 0.5 rather than 0 or -1, so a failed read
     * returns a value that looks like a real setting.
     */
    public float getScanDelay() {
        if (this.mService != null) {
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    proxy.remote.transact(28, data, reply, 0);
                    reply.readException();
                    // Parcel primitives carry no type marker, so this readFloat only gives the
                    // right value if the service wrote a float for code 28. setScanDelay likewise
                    // writes a float with code 27.
                    return reply.readFloat();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException) {
                localRemoteException.printStackTrace();
            }
        }
        return 0.5F;
    }

    /**
     * Integer counterpart of getScanDelay, read with code 26 and written by setScanDelaySetting
     * with code 25. -1 means nothing was read.
     */
    public int getScanDelaySetting() {
        if (this.mService != null) {
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    proxy.remote.transact(26, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException) {
                localRemoteException.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Read by raw code 18, while setScanOperatingMode writes through the proxy's setOperatingMode.
     * -1 means nothing was read.
     */
    public int getScanOperatingMode() {
        if (this.mService != null) {
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    proxy.remote.transact(18, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException) {
                localRemoteException.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Read by raw code 20, while setScanSound writes through the proxy's setToggle. Any nonzero
     * reply means true.
     */
    public boolean getScanSound() {
        if (this.mService != null) {
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    proxy.remote.transact(20, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException) {
                localRemoteException.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Codes 12, 14 and 16 read the left, middle and right switches in the three getters here. Each
     * maps nonzero to true and falls back to false.
     */
    public boolean getScanSwitchLeft() {
        if (this.mService != null) {
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    proxy.remote.transact(12, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException) {
                localRemoteException.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Code 14. setScanSwitchMiddle writes this value with code 13.
     */
    public boolean getScanSwitchMiddle() {
        if (this.mService != null) {
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    proxy.remote.transact(14, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException) {
                localRemoteException.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Code 16, while setScanSwitchRight writes through the proxy's setEnabledFlag.
     */
    public boolean getScanSwitchRight() {
        if (this.mService != null) {
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    proxy.remote.transact(16, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException) {
                localRemoteException.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Reads code 22, and setScanVibrate writes with 21. False doubles as the failure value.
     */
    public boolean getScanVibrate() {
        if (this.mService != null) {
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    proxy.remote.transact(22, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException) {
                localRemoteException.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns the proxy's queryString result for the given key, or an empty string when there is
     * no service or the call fails.
     */
    public String getStringParam(int hFRequestedFlags) {
        if (this.mService != null) {
            try {
                return ((ScanServerProxy) this.mService).queryString(hFRequestedFlags);
            } catch (RemoteException localRemoteException) {
                localRemoteException.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Only returns the proxy's isEnabled result. It is false when the service is missing or the
     * call fails, and it is also false before the connection arrives.
     */
    public boolean initScanner() {
        if (this.mService != null) {
            try {
                return ((ScanServerProxy) this.mService).isEnabled();
            } catch (RemoteException localRemoteException) {
                localRemoteException.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Hands the key event to the service. The result is false in every case, whether the event was
     * sent, skipped or failed, so it cannot show whether the event was consumed.
     */
    public boolean scanProcess(KeyEvent evt) {
        if (this.mService != null) {
            try {
                ((ScanServerProxy) this.mService).sendKeyEvent(evt);
            } catch (RemoteException localRemoteException) {
                localRemoteException.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Writes the string after the token with code 33. getBarcodePrefix reads it back with 34.
     */
    public void setBarcodePrefix(String locString) {
        if (this.mService != null)
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    data.writeString(locString);
                    proxy.remote.transact(33, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException)

            {
                localRemoteException.printStackTrace();
            }
    }

    /**
     * Booleans go over as 1 or 0 with code 31, which matches the nonzero check in
     * getBarcodePrefixState on code 32.
     */
    public void setBarcodePrefixState(boolean bool) {
        if (this.mService != null)
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    data.writeInt(bool ? 1 : 0);
                    proxy.remote.transact(31, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException)

            {
                localRemoteException.printStackTrace();
            }
    }

    /**
     * Uses the proxy method instead of a raw transaction. Nothing reports whether the mode was
     * accepted, so read it back with getBarcodeReceiveModel if that matters.
     */
    public void setBarcodeReceiveModel(int mode) {
        if (this.mService != null)
            try {
                ((ScanServerProxy) this.mService).setBarcodeReceiveModel(mode);
            } catch (RemoteException localRemoteException)

            {
                localRemoteException.printStackTrace();
            }
    }

    /**
     * Writes the int with code 29, and getBarcodeSeparator reads it back with 30.
     */
    public void setBarcodeSeparator(int separator) {
        if (this.mService != null)
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    data.writeInt(separator);
                    proxy.remote.transact(29, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException)

            {
                localRemoteException.printStackTrace();
            }
    }

    /**
     * Code 37, read back by getBarcodeSuffix with 38.
     */
    public void setBarcodeSuffix(String suffix) {
        if (this.mService != null)
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    data.writeString(suffix);
                    proxy.remote.transact(37, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException)

            {
                localRemoteException.printStackTrace();
            }
    }

    /**
     * Code 35 with 1 or 0, read back by getBarcodeSuffixState with 36.
     */
    public void setBarcodeSuffixState(boolean bool) {
        if (this.mService != null)
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    data.writeInt(bool ? 1 : 0);
                    proxy.remote.transact(35, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException)

            {
                localRemoteException.printStackTrace();
            }
    }

    /**
     * Both arguments go to the proxy's setParam unchanged. Returns its result, or -1 when there is
     * no service or the call throws.
     */
    public int setIntParam(int hFRequestedFlags, int hDPRequestedParam) {
        if (this.mService != null) {
            try {
                int i = ((ScanServerProxy) this.mService).setParam(hFRequestedFlags, hDPRequestedParam);
                return i;
            } catch (RemoteException localRemoteException)

            {
                localRemoteException.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Writes a float with code 27. The service has to read it as a float, because Parcels keep no
     * type marker for primitives.
     */
    public void setScanDelay(float time) {
        if (this.mService != null)
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    data.writeFloat(time);
                    proxy.remote.transact(27, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException)

            {
                localRemoteException.printStackTrace();
            }
    }

    /**
     * Code 25 with an int, read back with code 26 by getScanDelaySetting.
     */
    public void setScanDelaySetting(int time) {
        if (this.mService != null)
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    data.writeInt(time);
                    proxy.remote.transact(25, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException)

            {
                localRemoteException.printStackTrace();
            }
    }

    /**
     * Forwards to the proxy's setOperatingMode, and getScanOperatingMode reads the value with raw
     * code 18.
     */
    public void setScanOperatingMode(int mode) {
        if (this.mService != null)
            try {
                ((ScanServerProxy) this.mService).setOperatingMode(mode);
            } catch (RemoteException localRemoteException)

            {
                localRemoteException.printStackTrace();
            }
    }

    /**
     * Forwards the flag to the proxy's setToggle, and getScanSound reads it with raw code 20.
     */
    public void setScanSound(boolean sound) {
        if (this.mService != null)
            try {
                ((ScanServerProxy) this.mService).setToggle(sound);
            } catch (RemoteException localRemoteException)

            {
                localRemoteException.printStackTrace();
            }
    }

    /**
     * Forwards to the proxy's setSwitch, and getScanSwitchLeft reads with raw code 12.
     */
    public void setScanSwitchLeft(boolean left) {
        if (this.mService != null)
            try {
                ((ScanServerProxy) this.mService).setSwitch(left);
            } catch (RemoteException localRemoteException)

            {
                localRemoteException.printStackTrace();
            }
    }

    /**
     * Raw code 13 with 1 or 0, read back by getScanSwitchMiddle with 14.
     */
    public void setScanSwitchMiddle(boolean middle) {
        if (this.mService != null)
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    data.writeInt(middle ? 1 : 0);
                    proxy.remote.transact(13, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException)

            {
                localRemoteException.printStackTrace();
            }
    }

    /**
     * Forwards to the proxy's setEnabledFlag, and getScanSwitchRight reads with raw code 16.
     */
    public void setScanSwitchRight(boolean right) {
        if (this.mService != null)
            try {
                ((ScanServerProxy) this.mService).setEnabledFlag(right);
            } catch (RemoteException localRemoteException)

            {
                localRemoteException.printStackTrace();
            }
    }

    /**
     * Raw code 21 with 1 or 0, read back by getScanVibrate with 22.
     */
    public void setScanVibrate(boolean vibrate) {
        if (this.mService != null)
            try {
                ScanServerProxy proxy = (ScanServerProxy) this.mService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.velderel.scan.IScanServer");
                    data.writeInt(vibrate ? 1 : 0);
                    proxy.remote.transact(21, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException localRemoteException)

            {
                localRemoteException.printStackTrace();
            }
    }

    /**
     * Returns the proxy's setConfigString result, or -1 when there is no service or the call
     * throws.
     */
    public int setStringParam(int hFRequestedProtectedFlags, String hZRequestedParam) {
        if (this.mService != null) {
            try {
                int i = ((ScanServerProxy) this.mService).setConfigString(hFRequestedProtectedFlags, hZRequestedParam);
                return i;
            } catch (RemoteException localRemoteException)

            {
                localRemoteException.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Calls startScanning on the proxy. A failure is printed and not reported, so the caller
     * cannot tell whether reading began.
     */
    public void startRead() {
        if (this.mService != null) {
            try {
                ((ScanServerProxy) this.mService).startScanning();
                return;
            } catch (RemoteException localRemoteException) {
                localRemoteException.printStackTrace();
            }
        }
    }

    /**
     * Counterpart of startRead, calling the proxy's stopScanning. Does nothing while mService is
     * null.
     */
    public void stopRead() {
        if (this.mService != null)
            try {
                ((ScanServerProxy) this.mService).stopScanning();
            } catch (RemoteException localRemoteException) {
                localRemoteException.printStackTrace();
            }
    }

    /**
     * Call this once per instance, since unbindService throws IllegalArgumentException for a
     * connection that is no longer bound. mService keeps its value afterwards.
     */
    public void onDestroy() {
        mContext.unbindService(this.serviceConnection);
    }

    /**
     * Set this before the connection completes. A listener set afterwards never receives
     * serviceAvailable for the current connection.
     */
    public void setServiceConnectionListener(OnServiceConnected listener) {
        this.serviceConnectionListener = listener;
    }
}
