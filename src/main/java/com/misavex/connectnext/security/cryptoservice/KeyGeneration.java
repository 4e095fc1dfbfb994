/*
 * Manages the Android keystore held in a static field and the CN RSA key pair kept in it.
 * loadKeyStore must run before the certificate lookups, which use the stored keystore directly;
 * generateKeyPair and loadRSAKeys load it themselves when it is null. On API 23 and later the pair
 * lives in the keystore under the alias cn_rsa_key, created on first use and read back afterwards.
 * On older versions a software-generated pair is kept only in the static mKeys map. Key maps are
 * exchanged with the string keys "private" and "public".
 */
package com.misavex.connectnext.security.cryptoservice;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;

import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.security.utils.SecurityConstants;
import com.misavex.connectnext.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

/**
 * <p>
 * KeyGeneration
 * <p>
 * Handle certificate provided in java KeyStore
 * Find public key for requested supplier.
 * Generate and load the RSA key pair.
 */

public class KeyGeneration {
    /**
     * constant used to log on console
     */
    private static final String TAG =  KeyGeneration.class.getName();
    /**
     * type of certificate
     */
    private static final String CERTIFICATE_TYPE = "X.509";

    /**
     * instance of {@link java.security.KeyStore} holds instance of keystore
     */
    private static KeyStore mStore;
    /**
     * In-memory key pair for devices below API 23, filled by generateKeyPair and read by
     * loadRSAKeys; being a static map, it does not outlive the process.
     */
    private static Map<String, Object> mKeys = new HashMap<>();

    /**
     * Add custom certificate into Keystore
     *
     * @param pAlias      certificate alisas
     * @param pCertStream certificate input stream
     * @return always false
     */
    public static boolean addCertificateToKeyStore(final String pAlias, final InputStream pCertStream) {
        try {
            // Any existing entry under the alias is removed first so the new certificate replaces
            // it. Parse or keystore failures are printed and swallowed, and the result is false
            // whether or not the certificate was stored.
            mStore.deleteEntry(pAlias);
            CertificateFactory cF = CertificateFactory.getInstance(CERTIFICATE_TYPE);
            X509Certificate certificate = (X509Certificate) cF.generateCertificate(pCertStream);
            mStore.setCertificateEntry(pAlias, certificate);
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Clear the instance of keyStore
     */
    public static void clear() {
        // After this, generateKeyPair and loadRSAKeys reload the keystore on demand, but the
        // certificate lookups need loadKeyStore called again.
        mStore = null;
    }

    public static Map<String, Object> generateKeyPair(Context pContext) throws ConnectNextException {

        // Create new key if needed
       PrivateKey privateKey = null;
       // A null context throws code 101 before anything else is done.
       if(pContext!=null) {
           LogUtil.d(TAG, "generate keyPair");
           Map<String, Object> keys = new HashMap<>();
           if (mStore == null) {
               KeyGeneration.loadKeyStore();
           }
           try {
               PublicKey pubKeyEntry = null;

               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                   // A pair is generated only when the alias is missing; otherwise the stored pair
                   // is read, so repeated calls return the same keys.
                   if (!mStore.containsAlias("cn_rsa_key")) {
                       Calendar start = Calendar.getInstance();
                       Calendar end = Calendar.getInstance();
                       // Validity runs from now for 25 years; the private key is created inside
                       // the Android keystore under the alias.
                       end.add(Calendar.YEAR, 25);
                       KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", SecurityConstants.KEYSTORE_PROVIDER_ANDROID_KEYSTORE);
                       KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(pContext)
                               .setAlias("cn_rsa_key")
                               .setKeySize(2048)
                               .setEndDate(end.getTime())
                               .setStartDate(start.getTime())
                               .setSerialNumber(BigInteger.ONE)
                               .setSubject(new X500Principal("CN = Secured Preference Store, O = Devliving Online"))
                               .build();
                       generator.initialize(spec);

                       KeyPair kp = generator.generateKeyPair();
                       privateKey = kp.getPrivate();
                       pubKeyEntry = kp.getPublic();
                   } else {
                       // Reuses the stored pair; if the alias does not hold a private-key entry,
                       // loadRSAKeys returns an empty map and this method returns it unchanged.
                       keys = loadRSAKeys();
                       privateKey = (PrivateKey) keys.get("private");
                       pubKeyEntry = (PublicKey) keys.get("public");
                   }
               } else {
                   KeyPair kp = null;
                   try {
                       // Below API 23 a 2048-bit pair is generated with the default provider on
                       // every call and stored in mKeys, replacing any earlier pair.
                       KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
                       keyPairGenerator.initialize(2048);
                       kp = keyPairGenerator.generateKeyPair();
                       privateKey = kp.getPrivate();
                       pubKeyEntry = kp.getPublic();
                       mKeys.put("private", privateKey);
                       mKeys.put("public", pubKeyEntry);
                   } catch (NoSuchAlgorithmException e) {
                       e.printStackTrace();
                   }

                   LogUtil.d(TAG, "Public Key is: " + kp.getPublic().toString());

               }

               // Keys are added only when both are present; otherwise the map is returned without
               // them.
               if (privateKey != null && pubKeyEntry != null)

               {
                   keys.put("private", privateKey);
                   keys.put("public", pubKeyEntry);

               }
               return keys;
           } catch (KeyStoreException e) {
               // Checked keystore, algorithm, parameter and provider failures are mapped to codes
               // 3013, 3019, 3009 and 3016.
               LogUtil.printStackTrace(e);
               throw new ConnectNextException("Not valid Keystore", 3013);
           } catch (NoSuchAlgorithmException e) {
               LogUtil.printStackTrace(e);
               throw new ConnectNextException("Requested cryptographic algorithm is not available", 3019);
           } catch (InvalidAlgorithmParameterException e) {
               LogUtil.printStackTrace(e);
               throw new ConnectNextException("Invalid or inappropriate algorithm parameters", 3009);
           } catch (NoSuchProviderException e) {
               LogUtil.printStackTrace(e);
               throw new ConnectNextException("Requested security provider is not available", 3016);
           }
       }else{
           throw new ConnectNextException("NULL POINTER EXCEPTION", 101);
       }
    }
    /**
     * Find HU public key for requested supplier
     *
     * @param name supplier name
     * @return HU public key, or null when the alias is not in the keystore
     */
    public static PublicKey getHUPublicKeyFromKeystore(String name) throws ConnectNextException {
        LogUtil.d(TAG,"getHUPublicKeyFromKeystore ::"+name);
        if(name!=null) {
            // Returns null when the alias is absent and throws 2005 when it exists without a
            // certificate. The name is used as given, without lowercasing.
            PublicKey publicKey = null;
            try {
                // mStore must already be loaded; this method does not load it.
                if (mStore.containsAlias(name)) {
                    LogUtil.d(TAG, "getHUPublicKeyFromKeystore :" + name);
                    X509Certificate cert = (X509Certificate) mStore.getCertificate(name);
                    if (cert != null) {
                        publicKey = cert.getPublicKey();
                    } else {
                        throw new ConnectNextException(" Invalid Supplier Name/Id", 2005);
                    }
                }
                return publicKey;
            } catch (KeyStoreException e) {
                LogUtil.printStackTrace(e);
                throw new ConnectNextException("Not valid Keystore", 3013);
            }
        }else
        {
            throw new ConnectNextException("NULL POINTER EXCEPTION", 101);
        }
    }

    public static X509Certificate getWifiCertificate(String name) throws ConnectNextException {
        LogUtil.d(TAG,"get cert name :"+name);
        if(name!=null) {
            // Aliases are stored lower-cased, like the HU public key lookup.
            name = name.toLowerCase();
            X509Certificate cert = null;
            try {
                // Returns the certificate for the lowercased alias, or null when no such alias
                // exists.
                if (mStore.containsAlias(name)) {
                    cert = (X509Certificate) mStore.getCertificate(name);
                    return cert;
                }
                return null;
            } catch (KeyStoreException e) {
                LogUtil.printStackTrace(e);
                throw new ConnectNextException("Not valid Keystore", 3013);
            }
        }else
        {
            throw new ConnectNextException("NULL POINTER EXCEPTION", 101);
        }
    }

    /**
     * Load the Android keystore.
     *
     * @throws ConnectNextException on keystore, certificate, algorithm or I/O errors
     */
    public static void loadKeyStore() throws ConnectNextException {
        try {
            // Each call replaces the shared keystore instance. The Android keystore is loaded with
            // a null parameter because it has no stream or password.
            mStore = KeyStore.getInstance(SecurityConstants.KEYSTORE_PROVIDER_ANDROID_KEYSTORE);
            mStore.load(null);
        } catch (KeyStoreException e) {
            LogUtil.printStackTrace(e);
            throw new ConnectNextException("Not valid Keystore", 3013);
        } catch (CertificateException e) {
            LogUtil.printStackTrace(e);
            throw new ConnectNextException("Not Valid X509 certificate", 3014);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.printStackTrace(e);
            throw new ConnectNextException("Requested cryptographic algorithm is not available", 3019);
        } catch (IOException e) {
            LogUtil.printStackTrace(e);
            throw new ConnectNextException("I/O Exception", 3018);
        }
    }

    public static Map<String, Object> loadRSAKeys() throws ConnectNextException {
        Map<String, Object> keys = new HashMap<>();
        try {
            PublicKey publicKey =null;
            if(mStore == null){
                KeyGeneration.loadKeyStore();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Keys are read only if the alias holds a private-key entry; otherwise the map
                // stays empty, which is how init detects that no pair exists yet.
                if (mStore.containsAlias("cn_rsa_key") && mStore.entryInstanceOf("cn_rsa_key", KeyStore.PrivateKeyEntry.class)) {
                    // Keystore keys are read with a null password; the public key comes from the
                    // certificate stored with the entry.
                    PrivateKey privateKey = (PrivateKey) mStore.getKey("cn_rsa_key", null);
                    java.security.cert.Certificate certificate = mStore.getCertificate("cn_rsa_key");
                     publicKey = certificate.getPublicKey();
                    keys.put("private", privateKey);
                    keys.put("public", publicKey);
                }
            }
            else{
                // Below API 23 the map mirrors mKeys, so both values are null until
                // generateKeyPair has run in this process.
                publicKey = (PublicKey) mKeys.get("public");
                keys.put("private", (PrivateKey) mKeys.get("private"));
                keys.put("public", publicKey);
                }
        }catch (KeyStoreException e) {
            // Failures are rethrown as codes 3013, 3019 or 3017.
            LogUtil.printStackTrace(e);
            throw new ConnectNextException("Not valid Keystore", 3013);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.printStackTrace(e);
            throw new ConnectNextException("Requested cryptographic algorithm is not available", 3019);
        } catch (UnrecoverableEntryException e) {
            LogUtil.printStackTrace(e);
            throw new ConnectNextException("Entry in the keystore cannot be recovered", 3017);
        }
        return keys;
    }
}
