// Stand-in for Google sign-in (the host's side): hands back the result Intent of a signed-in account for a given e-mail.
package com.misavex.standin.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * Builds what the sign-in screen gets back from Google's account picker: an Intent carrying a
 * {@link GoogleSignInAccount} under "googleSignInAccount" (and a status under "googleSignInStatus"),
 * the extras that play-services-auth's {@code Auth.GoogleSignInApi.getSignInResultFromIntent} reads.
 * The account's ID token is a JWT signed by this stand-in (HS256), which the cloud stand-in checks
 * with {@link #verifyIdToken(String)} the way a real backend checks Google's signature.
 */
public final class GoogleSignInStandIn {

    /** What play-services-auth reads from the result Intent. */
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";
    public static final String EXTRA_STATUS = "googleSignInStatus";

    /** Status code of a sign-in the user cancelled (GoogleSignInStatusCodes.SIGN_IN_CANCELLED). */
    public static final int SIGN_IN_CANCELLED = 12501;

    private static final String ISSUER = "https://accounts.google.com";
    private static final byte[] SIGNING_KEY = "google-sign-in-stand-in-signing-key".getBytes(StandardCharsets.UTF_8);
    private static final long LIFETIME_SECONDS = 3600L;

    private GoogleSignInStandIn() {
    }

    /** Result data of a successful sign-in of {@code email}, for {@code onActivityResult(RC_SIGN_IN, RESULT_OK, data)}. */
    public static Intent signedInResult(String email, String audience) {
        Intent data = new Intent();
        data.putExtra(EXTRA_ACCOUNT, account(email, audience));
        data.putExtra(EXTRA_STATUS, Status.RESULT_SUCCESS);
        return data;
    }

    /**
     * Answers the sign-in request {@code activity} started for a result (the Google sign-in Intent,
     * action "com.google.android.gms.auth.GOOGLE_SIGN_IN" or the library's sign-in hub) with a
     * signed-in account for {@code email}, its ID token made for the app's {@code server_client_id}
     * string. Returns false when the activity has no such pending request.
     */
    public static boolean answerSignIn(Activity activity, String email) {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        ShadowActivity.IntentForResult pending = shadow.peekNextStartedActivityForResult();
        if (pending == null || !isSignInRequest(pending.intent)) {
            return false;
        }
        shadow.getNextStartedActivityForResult();
        int clientIdRes = activity.getResources().getIdentifier("server_client_id", "string", activity.getPackageName());
        String audience = clientIdRes == 0 ? "" : activity.getString(clientIdRes);
        shadow.receiveResult(pending.intent, Activity.RESULT_OK, signedInResult(email, audience));
        return true;
    }

    private static boolean isSignInRequest(Intent intent) {
        return "com.google.android.gms.auth.GOOGLE_SIGN_IN".equals(intent.getAction())
                || (intent.getComponent() != null
                && intent.getComponent().getClassName().startsWith("com.google.android.gms.auth.api.signin."));
    }

    /** Result data of a sign-in that ended without an account (e.g. {@link #SIGN_IN_CANCELLED}). */
    public static Intent failedResult(int statusCode) {
        Intent data = new Intent();
        data.putExtra(EXTRA_STATUS, new Status(statusCode));
        return data;
    }

    /**
     * The signed-in account of {@code email}: id derived from the address, names from its local part,
     * a fresh ID token for {@code audience} (the app's server client id). Made through the library's
     * own restore-from-JSON path, so every getter behaves as for a real account.
     */
    public static GoogleSignInAccount account(String email, String audience) {
        String id = subjectFor(email);
        String localPart = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        String givenName = localPart.isEmpty() ? localPart
                : Character.toUpperCase(localPart.charAt(0)) + localPart.substring(1);
        long now = System.currentTimeMillis() / 1000L;
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("tokenId", idToken(email, id, audience, now));
            json.put("email", email);
            json.put("displayName", givenName);
            json.put("givenName", givenName);
            json.put("familyName", "");
            json.put("expirationTime", String.valueOf(now + LIFETIME_SECONDS));
            json.put("obfuscatedIdentifier", id);
            json.put("grantedScopes", new JSONArray().put("email").put("profile").put("openid"));
            return GoogleSignInAccount.zaa(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A stable numeric account id for an e-mail address, like Google's "sub". */
    public static String subjectFor(String email) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(email.trim().toLowerCase().getBytes(StandardCharsets.UTF_8));
            StringBuilder id = new StringBuilder("1");
            for (int i = 0; i < 10; i++) {
                id.append(String.format("%02d", (digest[i] & 0xff) % 100));
            }
            return id.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An ID token (JWT, HS256) naming the account. */
    static String idToken(String email, String subject, String audience, long issuedAt) {
        JsonObject header = new JsonObject();
        header.addProperty("alg", "HS256");
        header.addProperty("typ", "JWT");
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", ISSUER);
        claims.addProperty("aud", audience == null ? "" : audience);
        claims.addProperty("sub", subject);
        claims.addProperty("email", email);
        claims.addProperty("email_verified", true);
        claims.addProperty("iat", issuedAt);
        claims.addProperty("exp", issuedAt + LIFETIME_SECONDS);
        String signingInput = base64Url(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + base64Url(claims.toString().getBytes(StandardCharsets.UTF_8));
        return signingInput + "." + base64Url(sign(signingInput));
    }

    /**
     * The claims of an ID token made here when its signature, issuer and expiry hold; null otherwise.
     * Used by the cloud stand-in on /mobileSignIn.
     */
    public static JsonObject verifyIdToken(String token) {
        if (token == null) {
            return null;
        }
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            byte[] expected = sign(parts[0] + "." + parts[1]);
            if (!MessageDigest.isEqual(expected, Base64.getUrlDecoder().decode(parts[2]))) {
                return null;
            }
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            if (!ISSUER.equals(claims.get("iss").getAsString())
                    || claims.get("exp").getAsLong() < System.currentTimeMillis() / 1000L) {
                return null;
            }
            return claims;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static byte[] sign(String signingInput) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGNING_KEY, "HmacSHA256"));
            return mac.doFinal(signingInput.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64Url(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
