// Stand-in for the app's backend (see StubServer): the RSA key pair behind /publicKey, password
// decryption, and the JWT-like tokens the app stores and sends back as "Authorization: Bearer".
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** One key pair and one signing key per JVM, so tokens and encrypted passwords survive a server restart in-process. */
final class Crypto {

    private static final KeyPair RSA;
    private static final byte[] HMAC_KEY = new byte[32];
    private static final String HEADER = b64url("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));

    static {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            RSA = generator.generateKeyPair();
            new SecureRandom().nextBytes(HMAC_KEY);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Crypto() {
    }

    /** Base64 (no line breaks) of the X.509 SubjectPublicKeyInfo, the body of GET /publicKey. */
    static String publicKeyBase64() {
        return Base64.getEncoder().encodeToString(RSA.getPublic().getEncoded());
    }

    /** Decrypts an RSA/ECB/PKCS1Padding value sent as Android Base64.DEFAULT (with line breaks); null when it fails. */
    static String decryptPassword(String encrypted) {
        if (encrypted == null || encrypted.isBlank()) return null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, RSA.getPrivate());
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(encrypted));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Token lifetime: system property stub.tokenTtlSeconds (read at each mint), default 7 days. */
    static long ttlMillis() {
        return Long.getLong("stub.tokenTtlSeconds", 7L * 24 * 3600) * 1000L;
    }

    /** header.payload.signature, base64url; payload {"sub":accountId,"iat":ms,"exp":ms,"jti":random}. */
    static String mint(String accountId, long expiresAtMillis) {
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", accountId);
        payload.addProperty("iat", System.currentTimeMillis());
        payload.addProperty("exp", expiresAtMillis);
        payload.addProperty("jti", Long.toHexString(new SecureRandom().nextLong()));
        String body = HEADER + "." + b64url(payload.toString().getBytes(StandardCharsets.UTF_8));
        return body + "." + b64url(hmac(body));
    }

    static String mint(String accountId) {
        return mint(accountId, System.currentTimeMillis() + ttlMillis());
    }

    /** Thrown when a token can't be accepted; message is the Spring/jjwt-style text the app parses. */
    static final class TokenException extends Exception {
        private static final long serialVersionUID = 1L;

        TokenException(String message) {
            super(message);
        }
    }

    /** Returns the account id in a valid token; throws with a jjwt-like message otherwise. */
    static String verify(String token) throws TokenException {
        String[] parts = token == null ? new String[0] : token.trim().split("\\.");
        if (parts.length != 3) throw new TokenException("JWT strings must contain exactly 2 period characters. Found: " + Math.max(parts.length - 1, 0));
        byte[] expected = hmac(parts[0] + "." + parts[1]);
        byte[] actual;
        JsonObject payload;
        try {
            actual = Base64.getUrlDecoder().decode(parts[2]);
            payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new TokenException("Malformed JWT: " + e.getMessage());
        }
        if (!MessageDigest.isEqual(expected, actual)) {
            throw new TokenException("JWT signature does not match locally computed signature. JWT validity cannot be asserted and should not be trusted.");
        }
        long exp = payload.get("exp").getAsLong();
        long now = System.currentTimeMillis();
        if (exp <= now) {
            throw new TokenException("JWT expired at " + Instant.ofEpochMilli(exp / 1000 * 1000) + ". Current time: "
                    + Instant.ofEpochMilli(now / 1000 * 1000) + ", a difference of " + (now - exp)
                    + " milliseconds. Allowed clock skew: 0 milliseconds.");
        }
        return payload.get("sub").getAsString();
    }

    private static byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(HMAC_KEY, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64url(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
