/*
 * Acts as one container for many unrelated helpers, each chosen by the constructor used: the int
 * in a_3 records which setup ran, and b_2 and c_2 hold two collaborators that each method later
 * casts to the types it expects. The int constructor's default branch builds a lock object plus a
 * LinkedHashMap, so C, y, z and m share one map of tokens keyed by id, all guarded by the same
 * monitor. Other setups hold a Reed-Solomon field with a growing cache of generator polynomials, a
 * FirebaseApp whose files directory keeps a JSON installation record, a key manager with a
 * primitive class for parsing protobuf keys, or a Gson adapter for reading response bodies. A
 * method should only be called on an instance built for its role, since the casts of b_2 or c_2
 * can otherwise throw ClassCastException.
 */
package retrofit2.adapter.rxjava2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Messenger;
import android.view.View;

import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.camera.view.x;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media.MediaBrowserServiceCompat;
import androidx.work.impl.model.j;
import androidx.work.impl.o;

import com.facebook.FacebookException;
import com.facebook.common.file.FileTreeVisitor;
import com.facebook.internal.w0;
import com.facebook.login.t;
import com.facebook.share.internal.j0;
import com.facebook.share.internal.n0;
import com.facebook.share.model.y;
import com.google.android.material.internal.ViewUtils;
import com.google.crypto.tink.proto.KeyData$KeyMaterialType;
import com.google.crypto.tink.proto.m1;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.t0;
import com.google.crypto.tink.shaded.protobuf.z;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.local.PersistedInstallation$RegistrationStatus;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.AppMonitoringFlags;
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.FeatureEnabler;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.ui.TaggedDelegate;
import com.quanerex.android.registration.core.model.constraints.CheckScoreForDvConstraint;
import com.quanerex.android.registration.core.model.constraints.Constraint;
import com.quanerex.android.registration.core.model.constraints.MaxLengthCharacterConstraint;
import com.quanerex.android.registration.core.model.constraints.MinLengthCharacterConstraint;
import com.quanerex.android.registration.core.model.constraints.NotConsecutiveCharactersConstraint;
import com.quanerex.android.registration.core.model.constraints.NotNameOrLastNameInPasswordConstraint;
import com.quanerex.android.registration.core.model.constraints.RegexConstraint;
import com.quanerex.android.registration.core.model.constraints.RequiredConstraint;
import com.quanerex.android.remedy.data.repositories.TaggedRepository;

import io.opentelemetry.sdk.common.export.MemoryMode;
import io.opentelemetry.sdk.metrics.internal.aggregator.l;

import j$.util.function.Supplier;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

import unnamed.CameraOptionsHelper;

public class f implements FutureCallback, androidx.media.a, FileTreeVisitor,
        com.facebook.common.references.a, j0, OnApplyWindowInsetsListener,
        io.opentelemetry.sdk.metrics.internal.aggregator.e, Converter {
    /**
     * Records which constructor built the instance; within this class only t() reads it.
     */
    public int a_3;
    /**
     * First collaborator; its type depends on the setup, such as the token-map lock, the
     * Reed-Solomon field, the cached installation file or the key manager.
     */
    public Object b_2;
    /**
     * Second collaborator, such as the token map, the list of generator polynomials, the
     * FirebaseApp, the primitive class or the TypeAdapter.
     */
    public Object c_2;

    public f(Context context, FeatureEnabler featureEnabler) {
        a_3 = 14;
        LandingUtils.checkNotNull(context, "context");
        LandingUtils.checkNotNull(featureEnabler, "featureEnabler");
        this.b_2 = context;
        this.c_2 = featureEnabler;
    }

    /**
     * Returns the token for id, creating and storing a new one on the first request, so repeated
     * calls with an equal id yield the same instance; the lookup and insert both run under the b_2
     * lock, so two threads cannot each create a token for the same id.
     */
    public final o C(j id) {
        o token;
        synchronized (b_2) {
            Map tokens = (Map) this.c_2;
            Object existing = tokens.get(id);
            if (existing == null) {
                existing = new o(id);
                tokens.put(id, existing);
            }
            token = (o) existing;
        }
        return token;
    }

    /**
     * Builds the primitive of the class in c_2 from an already parsed key message, calling J on
     * the key manager before s and keeping that order. Void is refused here because the
     * constructor lets Void through even when the manager has no entry for it.
     */
    public final Object E(t0 message) throws GeneralSecurityException {
        if (Void.class.equals((Class) c_2)) {
            throw new GeneralSecurityException("Cannot create a primitive for Void");
        }
        ((androidx.appcompat.view.menu.e) b_2).J(message);
        return ((androidx.appcompat.view.menu.e) b_2).s(message, (Class) c_2);
    }

    @Override
    public final void a(File file) {
        // For each visited file, the storage in c_2 is asked for its info; files with no info, or
        // whose a_3 is not the ".cnt" marker, are skipped, and the rest are paired with info.b and
        // collected in the b_2 list that the storage constructor creates.
        com.facebook.cache.disk.b info = com.facebook.cache.disk.d.g((com.facebook.cache.disk.d) c_2, file);
        if (info != null && info.a_3 == ".cnt") {
            ((List) b_2).add(new com.facebook.cache.disk.a(info.b, file));
        }
    }

    @Override
    public final JSONObject b(y media) {
        // Builds the attachment for the media under the UUID in b_2; a null attachment means null
        // JSON and nothing is recorded.
        w0 attachment = n0.a((UUID) b_2, media);
        if (attachment == null) {
            return null;
        }
        ((ArrayList) c_2).add(attachment);
        JSONObject object = new JSONObject();
        try {
            object.put("url", attachment.a_3);
            // user_generated is written only when media.d is true; otherwise the key is absent
            // rather than false.
            if (media.d) {
                object.put("user_generated", true);
            }
            return object;
        } catch (JSONException e) {
            throw new FacebookException("Unable to attach images", e);
        }
    }

    @Override
    public final void c(com.facebook.common.references.e reference, Throwable stacktrace) {
        // Reports a reference that was finalized without being closed, formatting both identity
        // hashes, the class name of the referenced value and the captured stack trace, then
        // logging them under the Fresco tag.
        Objects.requireNonNull((com.datadog.android.core.internal.net.info.b) b_2);
        Object[] args = new Object[4];
        args[0] = System.identityHashCode(this);
        args[1] = System.identityHashCode(reference);
        args[2] = reference.c().getClass().getName();
        String trace;
        // A null throwable gives an empty Stack section instead of failing.
        if (stacktrace == null) {
            trace = "";
        } else {
            StringWriter writer = new StringWriter();
            stacktrace.printStackTrace(new PrintWriter(writer));
            trace = writer.toString();
        }
        args[3] = trace;
        com.facebook.appevents.codeless.internal.d.m0("Fresco",
                "Finalized without closing: %x %x (type = %s).\nStack:\n%s", args);
    }

    @Override
    public final Object convert(Object value) throws IOException {
        // Reads exactly one value from the body with the TypeAdapter in c_2, copying gson.k into
        // the reader before parsing, and requires the document to end right after it; for example
        // a body of "{}{}" reads the first object and then throws JsonIOException.
        ResponseBody body = (ResponseBody) value;
        Gson gson = (Gson) this.b_2;
        Reader reader = body.charStream();
        Objects.requireNonNull(gson);
        JsonReader jsonReader = new JsonReader(reader);
        jsonReader.b = gson.k;
        Object result;
        try {
            result = ((TypeAdapter) c_2).read(jsonReader);
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // Runs on success and on any exception, so the response body is released either way.
            body.close();
        }
        return result;
    }

    /**
     * Rebuilds each incoming constraint as the concrete subclass named by its type string,
     * skipping null entries; a null list yields an empty list.
     */
    public final List o(List list) {
        ArrayList constraints = new ArrayList<>();
        if (list != null) {
            for (Constraint constraint : (List<Constraint>) list) {
                if (constraint != null) {
                    String errorMessage = constraint.getErrorMessage();
                    String type = constraint.getType();
                    // The numeric value may arrive as Double or Integer; a Double is truncated
                    // toward zero, so 8.0 and 8.9 both become 8, and any other value type leaves
                    // intValue at 0, which only maxLength and minLength use.
                    Class valueClass = constraint.getValue().getClass();
                    int intValue = 0;
                    if (valueClass == Double.class) {
                        intValue = ((Double) constraint.getValue()).intValue();
                    } else if (constraint.getValue().getClass() == Integer.class) {
                        intValue = (Integer) constraint.getValue();
                    }
                    // A constraint with a null type throws NullPointerException here, before the
                    // switch.
                    Objects.requireNonNull(type);
                    Constraint built;
                    // An unknown type string throws IllegalArgumentException naming the type, so
                    // one bad entry stops the whole list from being built.
                    switch (type) {
                        case "checkScoreForDv":
                            built = new CheckScoreForDvConstraint(errorMessage, "checkScoreForDv");
                            break;
                        case "correlativeCharacters":
                            built = new NotConsecutiveCharactersConstraint(errorMessage, "correlativeCharacters");
                            break;
                        case "maxLength":
                            built = new MaxLengthCharacterConstraint(errorMessage, "maxLength", intValue);
                            break;
                        case "required":
                            // required and regex take the raw value cast to Boolean or String, so
                            // a value of any other type throws ClassCastException.
                            built = new RequiredConstraint(errorMessage, "required",
                                    (Boolean) constraint.getValue());
                            break;
                        case "minLength":
                            built = new MinLengthCharacterConstraint(errorMessage, "minLength", intValue);
                            break;
                        case "regex":
                            built = new RegexConstraint(errorMessage, "regex", (String) constraint.getValue());
                            break;
                        case "equalSpecificString":
                            built = new NotNameOrLastNameInPasswordConstraint(errorMessage, "equalSpecificString");
                            break;
                        default:
                            throw new IllegalArgumentException(CameraOptionsHelper.concat("Type ", type, " not supported"));
                    }
                    constraints.add(built);
                }
            }
        }
        return constraints;
    }

    @Override
    public final void onSuccess(Object result) {
        // Runs when the surface release future completes: a result whose a_3 is 3 fails the check
        // with a message about a surface provided twice; otherwise the SurfaceTexture in b_2 is
        // released and the j field of the implementation held by the x in c_2 is cleared.
        com.facebook.soloader.nativeloader.a.j(((androidx.camera.core.h) result).a_3 != 3,
                "Unexpected result from SurfaceRequest. Surface was provided twice.");
        com.datadog.android.log.internal.logger.b.u("TextureViewImpl");
        ((SurfaceTexture) this.b_2).release();
        Object implementation = ((x) c_2).b_2;
        if (((androidx.camera.view.y) implementation).j != null) {
            ((androidx.camera.view.y) implementation).j = null;
        }
    }

    // Reed-Solomon encoding: fills the last ecBytes entries of toEncode with error-correction codes.
    public final void p(int[] toEncode, int ecBytes) {
        // Zero ecBytes is rejected, and so is any length not larger than ecBytes; for example
        // length 10 with ecBytes 10 gives dataBytes 0 and throws.
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int dataBytes = toEncode.length - ecBytes;
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        // The cache keeps the generator for a given degree at the same index, starting from {1} at
        // index 0; when ecBytes is not yet cached, each missing degree is derived from the
        // previous generator by f with the two-term polynomial {1, field.a[degree - 1 + g]}. With
        // one cached entry and ecBytes 3, degrees 1, 2 and 3 are appended, giving four entries,
        // and later calls reuse them.
        if (ecBytes >= ((List) this.c_2).size()) {
            List generators = (List) this.c_2;
            com.google.zxing.common.reedsolomon.b lastGenerator = (com.google.zxing.common.reedsolomon.b) generators
                    .get(generators.size() - 1);
            for (int degree = ((List) this.c_2).size(); degree <= ecBytes; degree++) {
                com.google.zxing.common.reedsolomon.a field = (com.google.zxing.common.reedsolomon.a) this.b_2;
                int[] coefficients = new int[2];
                coefficients[0] = 1;
                int exponent = degree - 1 + field.g;
                coefficients[1] = field.a[exponent];
                lastGenerator = lastGenerator.f(new com.google.zxing.common.reedsolomon.b(field, coefficients));
                ((List) this.c_2).add(lastGenerator);
            }
        }
        com.google.zxing.common.reedsolomon.b generator = (com.google.zxing.common.reedsolomon.b) ((List) this.c_2)
                .get(ecBytes);
        // Only the first dataBytes words form the dividend; they are shifted by g(ecBytes, 1)
        // before the division.
        int[] infoCoefficients = new int[dataBytes];
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
        com.google.zxing.common.reedsolomon.a field = (com.google.zxing.common.reedsolomon.a) this.b_2;
        com.google.zxing.common.reedsolomon.b info = new com.google.zxing.common.reedsolomon.b(field,
                infoCoefficients).g(ecBytes, 1);
        if (!info.a_3.equals(generator.a_3)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // A zero generator would make the division undefined, so it is rejected before the loop.
        if (generator.d()) {
            throw new IllegalArgumentException("Divide by 0");
        }
        com.google.zxing.common.reedsolomon.b quotient = info.a_3.c;
        int denominatorLeadingTerm = generator.c(generator.b.length - 1);
        int inverseDenominatorLeadingTerm = info.a_3.b(denominatorLeadingTerm);
        com.google.zxing.common.reedsolomon.b remainder;
        com.google.zxing.common.reedsolomon.b term;
        // Long division: while the remainder is nonzero and its degree, taken as coefficient count
        // minus one, is at least the generator's, the generator is scaled by the inverse of its
        // leading coefficient times the remainder's leading coefficient, shifted by the degree
        // gap, and combined with the remainder.
        for (remainder = info; remainder.b.length - 1 >= generator.b.length - 1
                && !remainder.d(); remainder = remainder.a(term)) {
            int[] remainderCoefficients = remainder.b;
            int degreeDifference = remainderCoefficients.length - 1 - (generator.b.length - 1);
            int scale = info.a_3.c(remainder.c(remainderCoefficients.length - 1), inverseDenominatorLeadingTerm);
            term = generator.g(degreeDifference, scale);
            quotient = quotient.a(info.a_3.a(degreeDifference, scale));
        }
        int[] coefficients = (new com.google.zxing.common.reedsolomon.b[]{quotient, remainder})[1].b;
        // A remainder shorter than ecBytes is padded with leading zeros; for example ecBytes 4 and
        // two remainder coefficients write two zeros and then both coefficients right after the
        // data.
        int zeroCoefficients = ecBytes - coefficients.length;
        for (int index = 0; index < zeroCoefficients; index++) {
            toEncode[dataBytes + index] = 0;
        }
        System.arraycopy(coefficients, 0, toEncode, dataBytes + zeroCoefficients, coefficients.length);
    }

    /**
     * Builds the installation file path in the app's files directory, named from the app's d()
     * value, once and caches it in b_2; the second null check under this instance's lock keeps
     * concurrent first calls from each creating a File.
     */
    public final File q() {
        if ((File) b_2 == null) {
            synchronized (this) {
                if ((File) b_2 == null) {
                    FirebaseApp app = (FirebaseApp) this.c_2;
                    app.a();
                    File filesDir = app.a.getFilesDir();
                    String name = "PersistedInstallation." + ((FirebaseApp) this.c_2).d() + ".json";
                    b_2 = new File(filesDir, name);
                }
            }
        }
        return (File) b_2;
    }

    /**
     * Parses the bytes into a key message with x on the key manager and then builds the primitive
     * through E; a parse failure becomes a GeneralSecurityException naming the manager's a_3
     * class.
     */
    public final Object s(ByteString string) throws GeneralSecurityException {
        try {
            if (false) {
                throw (InvalidProtocolBufferException) null;
            }
            return E(((androidx.appcompat.view.menu.e) b_2).x(string));
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException(CameraOptionsHelper.createStringBuilder("Failures parsing proto of type ")
                    .append(((Class) ((androidx.appcompat.view.menu.e) b_2).a_3).getName()).toString(), e);
        }
    }

    public final String t() {
        switch (a_3) {
            case 16:
                return (String) b_2;
            default:
                return (String) b_2;
        }
    }

    /**
     * Writes the entry as JSON to a temporary file in the files directory and then renames it onto
     * the path from q(), so the target is replaced in one rename rather than written in place.
     */
    public final com.google.firebase.installations.local.b u(com.google.firebase.installations.local.b entry) {
        try {
            JSONObject object = new JSONObject();
            object.put("Fid", entry.a_3);
            // Status is stored by its ordinal, which x() maps back through values(), so reordering
            // the enum would change the meaning of files already saved.
            object.put("Status", entry.b.ordinal());
            object.put("AuthToken", entry.c);
            object.put("RefreshToken", entry.d);
            object.put("TokenCreationEpochInSecs", entry.f);
            object.put("ExpiresInSecs", entry.e);
            object.put("FisError", entry.g);
            FirebaseApp app = (FirebaseApp) this.c_2;
            app.a();
            File file = File.createTempFile("PersistedInstallation", "tmp", app.a.getFilesDir());
            try (FileOutputStream stream = new FileOutputStream(file)) {
                stream.write(object.toString().getBytes("UTF-8"));
            }
            if (!file.renameTo(q())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException ignored) {
        }
        return entry;
    }

    /**
     * Parses the bytes with a TaggedDelegate built from the manager's u() and tag 12; parse
     * failures become a GeneralSecurityException naming the a_3 class of u().
     */
    public final t0 v(ByteString string) throws GeneralSecurityException {
        try {
            if (false) {
                throw (InvalidProtocolBufferException) null;
            }
            return new TaggedDelegate(((androidx.appcompat.view.menu.e) b_2).u(), 12).parse(string);
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException(CameraOptionsHelper.createStringBuilder("Failures parsing proto of type ")
                    .append(((Class) ((androidx.appcompat.view.menu.e) b_2).u().a_3).getName()).toString(), e);
        }
    }

    /**
     * Parses the serialized key and then packs a key-data message from the manager: the type URL
     * from q(), the key serialized back to bytes, and the material type from v(), with c() called
     * on the builder before each setter.
     */
    public final m1 w(ByteString string) throws GeneralSecurityException {
        try {
            if (false) {
                throw (InvalidProtocolBufferException) null;
            }
            t0 key = new TaggedDelegate(((androidx.appcompat.view.menu.e) b_2).u(), 12).parse(string);
            com.google.crypto.tink.shaded.protobuf.x builder = m1.y();
            String typeUrl = ((androidx.appcompat.view.menu.e) b_2).q();
            builder.c();
            m1.r((m1) builder.b, typeUrl);
            com.google.crypto.tink.shaded.protobuf.b message = (com.google.crypto.tink.shaded.protobuf.b) key;
            Objects.requireNonNull(message);
            ByteString value;
            // Serializes the key message into a ByteString.
            try {
                // i() gives the exact byte size for the coded builder before p writes the message
                // into it; an IOException here becomes a RuntimeException rather than a
                // GeneralSecurityException.
                z generated = (z) message;
                com.google.crypto.tink.shaded.protobuf.k output = ByteString.newCodedBuilder(generated.i());
                generated.p(output.a);
                value = output.a();
            } catch (IOException e) {
                throw new RuntimeException(message.b("ByteString"), e);
            }
            builder.c();
            m1.s((m1) builder.b, value);
            KeyData$KeyMaterialType type = ((androidx.appcompat.view.menu.e) b_2).v();
            builder.c();
            m1.t((m1) builder.b, type);
            return (m1) builder.a();
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Unexpected proto", e);
        }
    }

    /**
     * Reads the whole installation file in 16 KB chunks and parses it; a missing file, a read
     * error or bad JSON falls back to an empty object, so every field takes its default: null
     * strings, zero times and ATTEMPT_MIGRATION status.
     */
    public final com.google.firebase.installations.local.b x() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject object;
        try {
            try (FileInputStream input = new FileInputStream(q())) {
                while (true) {
                    int read = input.read(buffer, 0, 16384);
                    if (read < 0) {
                        object = new JSONObject(output.toString());
                        break;
                    }
                    output.write(buffer, 0, read);
                }
            }
        } catch (IOException | JSONException e) {
            object = new JSONObject();
        }
        String fid = object.optString("Fid", null);
        PersistedInstallation$RegistrationStatus status = PersistedInstallation$RegistrationStatus.ATTEMPT_MIGRATION;
        int statusOrdinal = object.optInt("Status", status.ordinal());
        String authToken = object.optString("AuthToken", null);
        String refreshToken = object.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = object.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = object.optLong("ExpiresInSecs", 0L);
        String fisError = object.optString("FisError", null);
        com.google.firebase.installations.local.a builder = new com.google.firebase.installations.local.a();
        // Defaults are set on the builder first and then overwritten with the parsed values.
        builder.d(0L);
        builder.b = status;
        builder.b(0L);
        builder.a_3 = fid;
        // The stored ordinal indexes values() directly, so a number outside the enum's range
        // throws ArrayIndexOutOfBoundsException.
        builder.c(PersistedInstallation$RegistrationStatus.values()[statusOrdinal]);
        builder.c = authToken;
        builder.d = refreshToken;
        builder.d(tokenCreationEpochInSecs);
        builder.b(expiresInSecs);
        builder.g = fisError;
        return builder.a();
    }

    /**
     * Removes and returns the token for id under the shared lock, or null if none was stored.
     */
    public final o y(j id) {
        LandingUtils.checkNotNull(id, "id");
        o token;
        synchronized (b_2) {
            token = (o) ((Map) c_2).remove(id);
        }
        return token;
    }

    /**
     * Removes every token whose id's a_3 equals workSpecId and returns them in the map's order, or
     * an empty list if none match. Matches are gathered first and removed in a second pass,
     * because removing entries while iterating the entry set would break the iterator.
     */
    public final List z(String workSpecId) {
        LandingUtils.checkNotNull(workSpecId, "workSpecId");
        List removed;
        synchronized (b_2) {
            Map tokens = (Map) this.c_2;
            LinkedHashMap matching = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) tokens.entrySet()) {
                if (LandingUtils.areEqual(((j) entry.getKey()).a_3, workSpecId)) {
                    matching.put(entry.getKey(), entry.getValue());
                }
            }
            for (j id : (Set<j>) matching.keySet()) {
                ((Map) this.c_2).remove(id);
            }
            removed = CollectionsKt.toList(matching.values());
        }
        return removed;
    }

    /**
     * Tag 11 setup keeps only c_2; b_2 stays null.
     */
    public f(Object value) {
        a_3 = 11;
        c_2 = value;
    }

    /**
     * First goes to b_2 and second to c_2, with the tag chosen by the caller.
     */
    public f(Object first, Object second, int tag) {
        a_3 = tag;
        b_2 = first;
        c_2 = second;
    }

    /**
     * Same as the three-argument form but with the order swapped: first goes to c_2 and second to
     * b_2; the marker is never read and only selects this overload.
     */
    public f(Object first, Object second, int tag, com.bugsnag.android.d marker) {
        a_3 = tag;
        c_2 = first;
        b_2 = second;
    }

    /**
     * Defaults the feature enabler to one built for RUM_MODULETRACKING_INSTRUMENTATION.
     */
    public f(Context context) {
        this(context, new FeatureEnabler(AppMonitoringFlags.RUM_MODULETRACKING_INSTRUMENTATION));
    }

    /**
     * Tags 17 to 20 get fixed contents, and 19 leaves both fields null; any other tag builds the
     * lock object and the LinkedHashMap that C, y, z and m synchronize on and share.
     */
    public f(int tag) {
        a_3 = tag;
        switch (tag) {
            case 17:
                b_2 = "";
                c_2 = Collections.emptyList();
                return;
            case 18:
                b_2 = "https://frontend.example";
                return;
            case 19:
                return;
            case 20:
                b_2 = new TaggedRepository(19);
                c_2 = new com.facebook.appevents.ondeviceprocessing.c();
                return;
            default:
                b_2 = new Object();
                c_2 = new LinkedHashMap<>();
                return;
        }
    }

    /**
     * Seeds the generator cache with the constant polynomial {1} at index 0, which p() needs
     * because it extends the list from its last element.
     */
    public f(com.google.zxing.common.reedsolomon.a field) {
        a_3 = 12;
        this.b_2 = field;
        List generators = new ArrayList<>();
        c_2 = generators;
        generators.add(new com.google.zxing.common.reedsolomon.b(field, new int[]{1}));
    }

    /**
     * Rejects a primitive class that is not a key of the manager's b_2 map, except Void, which is
     * accepted here and refused later in E.
     */
    public f(androidx.appcompat.view.menu.e keyManager, Class primitiveClass) {
        a_3 = 10;
        if (!((Map) keyManager.b_2).keySet().contains(primitiveClass) && !Void.class.equals(primitiveClass)) {
            throw new IllegalArgumentException(String.format("Given internalKeyMananger %s does not support primitive class %s",
                    keyManager.toString(), primitiveClass.getName()));
        }
        this.b_2 = keyManager;
        this.c_2 = primitiveClass;
    }

    public f(androidx.camera.camera2.internal.compat.quirk.e quirks) {
        a_3 = 1;
        this.b_2 = quirks;
        // Copies the quirk list into a HashSet; a null quirks object gives an empty set.
        c_2 = quirks != null ? new HashSet<>(new ArrayList(quirks.a)) : Collections.emptySet();
    }

    public f(com.facebook.cache.disk.d storage) {
        a_3 = 5;
        c_2 = storage;
        b_2 = new ArrayList<>();
    }

    /**
     * The marker is never read; this simply delegates to the storage constructor.
     */
    public f(com.facebook.cache.disk.d storage, t marker) {
        this(storage);
    }

    @Override
    public final io.opentelemetry.sdk.metrics.data.d d() {
        return new io.opentelemetry.sdk.metrics.internal.data.f();
    }

    @Override
    public final void e(File file) {}

    @Override
    public final io.opentelemetry.sdk.metrics.internal.aggregator.g f() {
        // Creates a new aggregator on each call, asking the supplier in b_2 again every time and
        // passing the memory mode held in c_2.
        return new l((io.opentelemetry.sdk.metrics.internal.exemplar.b) ((Supplier) b_2).get(), (MemoryMode) c_2);
    }

    @Override
    public final void g() {
        Objects.requireNonNull((com.datadog.android.core.internal.net.info.b) b_2);
    }

    @Override
    public final void h(File file) {}

    @Override
    public final void onFailure(Throwable throwable) {
        // A failed release future is rethrown as an IllegalStateException that wraps the cause.
        throw new IllegalStateException("SurfaceReleaseFuture did not complete nicely.", throwable);
    }

    /**
     * Reports whether a token is held for id, read under the same lock the writers use.
     */
    public final boolean m(j id) {
        boolean containsKey;
        synchronized (b_2) {
            containsKey = ((Map) c_2).containsKey(id);
        }
        return containsKey;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Passes a new RelativePadding copied from the one in c_2 on each call, so the handler in
        // b_2 works on its own object and the stored one stays as it was.
        return ((com.google.android.material.internal.b0) b_2).s(view, insets, new ViewUtils.RelativePadding((ViewUtils.RelativePadding) c_2));
    }

    @Override
    public final void onCreate() {
        Objects.requireNonNull((MediaBrowserServiceCompat) c_2);
        b_2 = new Messenger((Handler) null);
    }
}
