/*
 * Classifies and reads failed request exceptions. getErrorType walks the cause chain: an
 * InterruptedIOException or InterruptedException anywhere in it means cancelled, otherwise a
 * direct RequestFailure cause is split into server or client by status code, and anything else
 * counts as a network error. getErrorMessage parses the failure's response body as JSON into an
 * Error and returns its message. The private helpers flatten a cause chain into an array and
 * search it by type.
 */
package com.quanerex.android.networking;

import com.google.gson.JsonSyntaxException;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.networking.common.ParsingException;
import com.quanerex.android.networking.exception.RequestException;
import com.quanerex.android.networking.exception.RequestFailure;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class ErrorUtils {
    private static final int SERVER_ERROR_CODE = 500;

    public enum ErrorType {
        SERVER,
        NETWORK,
        CANCELED,
        CLIENT
    }

    /**
     * True when any given type, or a subclass of it, appears anywhere in the chain, starting with
     * the exception itself.
     */
    private static boolean anyOf(RequestException requestException, Class[] types) {
        for (Class type : types) {
            if (indexOfType(requestException, type, 0, true) != -1) {
                return true;
            }
        }
        return false;
    }

    public static String getErrorMessage(RequestException requestException) {
        // Only the direct cause is checked, so a RequestFailure deeper in the chain yields null.
        if (requestException.getCause() instanceof RequestFailure) {
            RequestFailure requestFailure = (RequestFailure) requestException.getCause();
            try {
                Error error = (Error) GsonParser.getInstance().fromJson(requestFailure.getResponse().getContent(), Error.class);
                if (error != null) {
                    return error.getMessage();
                }
            } catch (ParsingException | JsonSyntaxException e) {
                // Parse failures are logged and swallowed, so callers get null instead of an
                // exception.
                Logger2.logError("ErrorUtils");
            }
        }
        return null;
    }

    public static ErrorType getErrorType(RequestException requestException) {
        // Cancellation is checked first, so a cancelled request whose chain also holds a
        // RequestFailure still reports CANCELED.
        if (anyOf(requestException, new Class[]{InterruptedIOException.class, InterruptedException.class})) {
            return ErrorType.CANCELED;
        }
        if (requestException.getCause() instanceof RequestFailure) {
            // A status of 500 or more is SERVER; anything lower, such as 404 or even 200, is
            // CLIENT.
            if (((RequestFailure) requestException.getCause()).getResponse().getStatusCode() >= 500) {
                return ErrorType.SERVER;
            }
            return ErrorType.CLIENT;
        }
        return ErrorType.NETWORK;
    }

    private static List<Throwable> getThrowableList(Throwable throwable) {
        ArrayList<Throwable> throwables = new ArrayList<>();
        // The contains check ends the walk on a cycle, so a throwable that is its own cause, or a
        // loop from A to B and back to A, stops instead of looping forever.
        while (throwable != null && !throwables.contains(throwable)) {
            throwables.add(throwable);
            throwable = throwable.getCause();
        }
        return throwables;
    }

    private static Throwable[] getThrowables(Throwable throwable) {
        List<Throwable> throwableList = getThrowableList(throwable);
        return (Throwable[]) throwableList.toArray(new Throwable[throwableList.size()]);
    }

    /**
     * Returns the chain index of the first match at or after fromIndex, where 0 is the throwable
     * itself, or -1 if none. With subclass true a subtype matches; otherwise the class must be
     * exactly equal. A negative fromIndex is treated as 0.
     */
    private static int indexOfType(Throwable throwable, Class<?> type, int fromIndex, boolean subclass) {
        if (throwable == null || type == null) {
            return -1;
        }
        if (fromIndex < 0) {
            fromIndex = 0;
        }
        Throwable[] throwables = getThrowables(throwable);
        // A start at or past the chain's end cannot match.
        if (fromIndex >= throwables.length) {
            return -1;
        }
        if (subclass) {
            while (fromIndex < throwables.length) {
                if (type.isAssignableFrom(throwables[fromIndex].getClass())) {
                    return fromIndex;
                }
                fromIndex++;
            }
        } else {
            while (fromIndex < throwables.length) {
                if (type.equals(throwables[fromIndex].getClass())) {
                    return fromIndex;
                }
                fromIndex++;
            }
        }
        return -1;
    }

    private ErrorUtils() {
    }
}
