// Stand-in for the phone's "AndroidKeyStore" security provider (absent on the host): an in-memory key store and an RSA pair generator that takes KeyPairGeneratorSpec.
package com.misavex.standin.keystore;

import android.security.KeyPairGeneratorSpec;

import org.bouncycastle.x509.X509V3CertificateGenerator;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Call {@link #install()} before the app touches the key store (tests: in @Before; the start: before the
 * application is created). Entries live as long as the process, like a device's key store across app starts.
 */
public final class AndroidKeyStoreStandIn extends Provider {

    public static final String NAME = "AndroidKeyStore";

    /** alias -> entry; shared by every KeyStore instance of this provider. */
    private static final Map<String, KeyStore.Entry> ENTRIES = Collections.synchronizedMap(new LinkedHashMap<>());

    public AndroidKeyStoreStandIn() {
        super(NAME, "1.0", "In-memory stand-in for the Android key store");
        put("KeyStore." + NAME, Store.class.getName());
        // Only RSA pair generation is registered, whereas the platform's AndroidKeyStore provider
        // also offers EC pairs and AES and HMAC key generators.
        put("KeyPairGenerator.RSA", Generator.class.getName());
    }

    /** Registers the provider (again if one from another class loader is registered). */
    public static synchronized void install() {
        Provider current = Security.getProvider(NAME);
        if (current != null && current.getClass() == AndroidKeyStoreStandIn.class) {
            return;
        }
        if (current != null) {
            Security.removeProvider(NAME);
        }
        Security.addProvider(new AndroidKeyStoreStandIn());
    }

    public static class Store extends KeyStoreSpi {

        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyStore.Entry entry = ENTRIES.get(alias);
            // Hands back the software key itself, whose getEncoded() gives its bytes, while a real
            // AndroidKeyStore private key gives null there.
            return entry instanceof KeyStore.PrivateKeyEntry ? ((KeyStore.PrivateKeyEntry) entry).getPrivateKey() : null;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            KeyStore.Entry entry = ENTRIES.get(alias);
            return entry instanceof KeyStore.PrivateKeyEntry ? ((KeyStore.PrivateKeyEntry) entry).getCertificateChain() : null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            KeyStore.Entry entry = ENTRIES.get(alias);
            if (entry instanceof KeyStore.PrivateKeyEntry) {
                return ((KeyStore.PrivateKeyEntry) entry).getCertificate();
            }
            return entry instanceof KeyStore.TrustedCertificateEntry ? ((KeyStore.TrustedCertificateEntry) entry).getTrustedCertificate() : null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // Gives the time of the call, not the time the entry was made as the real key store
            // does.
            return ENTRIES.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            if (!(key instanceof PrivateKey) || chain == null || chain.length == 0) {
                throw new KeyStoreException("Only private keys with a certificate chain are kept");
            }
            ENTRIES.put(alias, new KeyStore.PrivateKeyEntry((PrivateKey) key, chain));
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Encoded keys are not supported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            ENTRIES.put(alias, new KeyStore.TrustedCertificateEntry(cert));
        }

        @Override
        public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
        }

        @Override
        public java.util.Enumeration<String> engineAliases() {
            synchronized (ENTRIES) {
                return Collections.enumeration(new java.util.ArrayList<>(ENTRIES.keySet()));
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return ENTRIES.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return ENTRIES.get(alias) instanceof KeyStore.PrivateKeyEntry;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return ENTRIES.get(alias) instanceof KeyStore.TrustedCertificateEntry;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            synchronized (ENTRIES) {
                for (Map.Entry<String, KeyStore.Entry> entry : ENTRIES.entrySet()) {
                    if (cert.equals(engineGetCertificate(entry.getKey()))) {
                        return entry.getKey();
                    }
                }
            }
            return null;
        }

        /**
         * Does nothing, whereas the real AndroidKeyStore throws UnsupportedOperationException
         * since it cannot be written to a stream.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        /**
         * Ignores the stream; the real AndroidKeyStore throws IllegalArgumentException unless it
         * is null.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    /** Generates an RSA pair and stores it with a self-signed certificate under the spec's alias. */
    public static class Generator extends KeyPairGeneratorSpi {

        private KeyPairGeneratorSpec mSpec;
        private int mKeySize = 2048;

        /**
         * Only sets the size; the real AndroidKeyStore generator rejects this, and a pair
         * generated here without a spec is stored under no alias.
         */
        @Override
        public void initialize(int keysize, SecureRandom random) {
            mKeySize = keysize;
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            // Only KeyPairGeneratorSpec passes; the real generator also takes KeyGenParameterSpec.
            if (!(params instanceof KeyPairGeneratorSpec)) {
                throw new InvalidAlgorithmParameterException("KeyPairGeneratorSpec required");
            }
            mSpec = (KeyPairGeneratorSpec) params;
            if (mSpec.getKeySize() > 0) {
                mKeySize = mSpec.getKeySize();
            }
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                generator.initialize(mKeySize);
                KeyPair pair = generator.generateKeyPair();
                if (mSpec != null) {
                    X509V3CertificateGenerator certificate = new X509V3CertificateGenerator();
                    BigInteger serial = mSpec.getSerialNumber() != null ? mSpec.getSerialNumber() : BigInteger.ONE;
                    certificate.setSerialNumber(serial);
                    certificate.setSubjectDN(mSpec.getSubjectDN());
                    certificate.setIssuerDN(mSpec.getSubjectDN());
                    certificate.setNotBefore(mSpec.getStartDate());
                    certificate.setNotAfter(mSpec.getEndDate());
                    certificate.setPublicKey(pair.getPublic());
                    certificate.setSignatureAlgorithm("SHA256withRSA");
                    ENTRIES.put(mSpec.getKeystoreAlias(), new KeyStore.PrivateKeyEntry(pair.getPrivate(),
                            new Certificate[]{certificate.generate(pair.getPrivate())}));
                }
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException("Key pair generation failed", e);
            }
        }
    }
}
