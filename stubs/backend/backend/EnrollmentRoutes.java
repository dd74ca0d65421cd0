/*
 * Backend stand-in, public-key enrollment part (see Backend): GET
 * public-key-enrollment-service/v1/key-set/public-key answers the service's RSA public key (X.509,
 * Base64) and its kid; POST .../enrollment/public-key {public_key, session_type, symmetric_key,
 * enroll_type, kid, tokens} enrolls the device's public key for the user that the user-id header
 * names: 401 without a Bearer session, 400 unless the body names the key set's kid, carries the
 * session's tokens and a symmetric key that the service's private key decrypts (RSA-OAEP); 201 else.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

final class EnrollmentRoutes {

    private static final String SERVICE = "/public-key-enrollment-service/v1/";
    private final KeyPair keys;
    private final String kid = UUID.randomUUID().toString();
    /** The enrolled public key of each user, by user id. */
    private final Map<String, String> enrolled = Collections.synchronizedMap(new HashMap<>());

    EnrollmentRoutes() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    boolean handles(String path, String method) {
        return path.endsWith(SERVICE + "key-set/public-key") && "GET".equals(method)
                || path.endsWith(SERVICE + "enrollment/public-key") && "POST".equals(method);
    }

    String enrolledKey(String userId) {
        return enrolled.get(userId);
    }

    void handle(HttpExchange exchange) throws IOException {
        if ("GET".equals(exchange.getRequestMethod())) {
            Map<String, Object> keySet = new LinkedHashMap<>();
            keySet.put("public_key", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
            keySet.put("kid", kid);
            Backend.reply(exchange, 200, keySet);
            return;
        }
        String authorization = exchange.getRequestHeaders().getFirst("authorization");
        String userId = exchange.getRequestHeaders().getFirst("user-id");
        JsonObject body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            Backend.reply(exchange, 401, Backend.error("unauthorized", "a session is required"));
        } else if (userId == null || !body.has("public_key") || !body.has("kid") || !kid.equals(body.get("kid").getAsString())
                || !body.has("tokens") || body.getAsJsonArray("tokens").size() == 0 || !body.has("symmetric_key") || !decrypts(body.get("symmetric_key").getAsString())) {
            Backend.reply(exchange, 400, Backend.error("bad_request", "no user, public key, tokens, this key set's kid or a symmetric key that it decrypts"));
        } else {
            enrolled.put(userId, body.get("public_key").getAsString());
            Backend.reply(exchange, 201, Collections.singletonMap("enrolled", true));
        }
    }

    private boolean decrypts(String symmetricKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return cipher.doFinal(Base64.getMimeDecoder().decode(symmetricKey)).length > 0;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }
}
