/*
 * Turns a license stream into a verified, decrypted LicenseRequest. LicenseXMLReader splits the
 * stream into encrypted request, signature and certificate path. The path is parsed as X.509 and
 * checked against a built-in root RSA modulus. The non-root certificate's key then verifies the
 * signature over the encrypted bytes, and a DES key derived from that same key decrypts them into
 * UTF-8 XML for LicenseRequestXMLDecoder. Each step throws on failure, so a request is returned
 * only after every check passed.
 */
package com.zaltetia.srvlic.android.licence;

import com.zaltetia.srvlic.common.codec.Hex;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertPath;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAPublicKey;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.xml.sax.SAXException;

import sun.security.util.BitArray;
import sun.security.util.DerOutputStream;
import sun.security.util.DerValue;
import sun.security.util.KnownOIDs;
import sun.security.util.ObjectIdentifier;

@SuppressWarnings("restriction")
public final class LicenseRequestFactory {
	/**
	 * Decimal string of the root RSA modulus; verifyCertPath compares certificate moduli with it
	 * through their BigInteger toString form.
	 */
	private final String rootLicPublicKey;
	public LicenseRequestFactory() {
		this.rootLicPublicKey = "104212220299420046933246346509304995202906344099713856894461278398327194529668907622646878078673930173091273954443129407185926376016273881664990875351001171076308390014507123433531106830656973486751085190804901422654796990897315953312847158037388734994663304265959326382911572845022369738314223085388312444729";
	}
    
    
    private CertPath createCertificatePath(byte[] certPathDer)
			throws CertificateException, IOException, NoSuchProviderException {
		ByteArrayInputStream bais = new ByteArrayInputStream(certPathDer);
		try {
			return CertificateFactory.getInstance("X.509")
					.generateCertPath(bais);
        } finally {
            bais.close();
        }
    }

    public LicenseRequest createLicenseRequest(InputStream licenseInputStream) throws LicenseException {

        License lic;
        try {
            lic = new LicenseXMLReader().load(licenseInputStream);
            return createLicenseRequest(lic);
        } catch (IOException e) {
            throw new LicenseException("许可文件获得解析错误", e);
        } catch (SAXException e) {
            throw new LicenseException("许可文件XML格式错误", e);
        } catch (GeneralSecurityException e) {
            throw new LicenseException("许可验证一般性错误", e);
        }
	}

    private LicenseRequest createLicenseRequest(License license) throws IOException, GeneralSecurityException,
			LicenseException {
		CertPath sessionCertPath = this
				.createCertificatePath(license.getCertificate());
		// The returned index points at the non-root one of the first two certificates, whose key
		// is used both for the signature check and for key derivation.
		int order = verifyCertPath(sessionCertPath);// 验证证书链
		Certificate cert = (Certificate) sessionCertPath.getCertificates()
				.get(order);
		PublicKey asynPublicKey = (cert.getPublicKey());
		// The signature covers the encrypted bytes, so it is checked before any decryption.
		verifyLicenseRequest(asynPublicKey, license.getEncryptRequest(),
				license.getSignature());
		SecretKey sessionSynKey = createSessionKey(asynPublicKey);
        try {
            byte[] requestXml = decode_des(sessionSynKey, license.getEncryptRequest());
			return new LicenseRequestXMLDecoder().decode(new String(requestXml, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
        }
    }

	// 由会话公钥的 DER 编码经 SHA1 摘要取前 8 字节生成 DES 会话密钥
	private SecretKey createSessionKey(PublicKey key)
			throws NoSuchAlgorithmException, InvalidKeyException, IOException {
		byte[] sessionAsynPublicKeyEnc = new RSAPublicKeyWrap(
				(RSAPublicKey) key).getEncoded();
		MessageDigest mesdg = MessageDigest.getInstance("SHA1");
		byte[] SecretKeyEnc = mesdg.digest(sessionAsynPublicKeyEnc);
		// SHA-1 yields 20 bytes and only bytes 0 to 7 form the key, so the key depends on every
		// byte of the encoding RSAPublicKeyWrap produces.
		SecretKey sessionSynKey = new SecretKeySpec(SecretKeyEnc, 0, 8, "DES");
		return sessionSynKey;
	}

	/**
	 * The RSA public key which is DER encoded is a bit string.
	 */
	class RSAPublicKeyWrap {

		private BigInteger n;
		private BigInteger e;
		protected ObjectIdentifier algid;

		public RSAPublicKeyWrap(RSAPublicKey key) throws InvalidKeyException {
			this(key.getModulus(), key.getPublicExponent());
		}

		/**
		 * Make a RSA public key from its components.
		 */
		public RSAPublicKeyWrap(BigInteger modulus, BigInteger publicExponent)
				throws InvalidKeyException {
			n = modulus;
			e = publicExponent;
			algid = ObjectIdentifier.of(KnownOIDs.RSA);
		}

		/**
		 * Produces SEQUENCE { AlgorithmIdentifier, BIT STRING }, 48 being the DER SEQUENCE tag,
		 * which is the X.509 SubjectPublicKeyInfo layout.
		 */
		public byte[] getEncoded() throws IOException {
			DerOutputStream deroutputstream = new DerOutputStream();
			DerOutputStream s_key = new DerOutputStream();
			this.encodeAlgId(s_key);
			s_key.putUnalignedBitString(this.getKey());
			deroutputstream.write((byte) 48, s_key);
			byte[] encode = deroutputstream.toByteArray();
			deroutputstream.close();
			return encode;
		}

		/**
		 * Writes the AlgorithmIdentifier as a SEQUENCE holding the rsaEncryption OID followed by
		 * an explicit NULL parameter.
		 */
		public void encodeAlgId(OutputStream outputstream) throws IOException {
			DerOutputStream s1 = new DerOutputStream();
			s1.putOID(algid);
			s1.putNull();
			DerOutputStream s2 = new DerOutputStream();
			s2.write((byte) 48, s1);
			outputstream.write(s2.toByteArray());
			s2.close();
		}

		/**
		 * Encodes SEQUENCE { INTEGER modulus, INTEGER exponent }, the bytes that end up inside the
		 * BIT STRING.
		 */
		private byte[] getKeyArray() throws IOException {

			DerOutputStream deroutputstream = new DerOutputStream();
			deroutputstream.putInteger(n);
			deroutputstream.putInteger(e);
			DerValue dervalue = new DerValue((byte) 48, deroutputstream
					.toByteArray());
			deroutputstream.close();
			return dervalue.toByteArray();

		}

		private BitArray getKey() throws IOException {
			byte[] key = getKeyArray();
			// The bit length is the byte count times 8, e.g. 140 bytes give 1120 bits, so the bit
			// string has no unused bits.
			return (BitArray) new BitArray(key.length * 8, key).clone();
		}

	}

	private byte[] decode_des(SecretKey key, byte[] entrypt)
			throws GeneralSecurityException, IOException {

		// ECB mode needs no IV; doFinal strips the PKCS5 padding and throws if it is invalid, the
		// usual outcome of a wrong key.
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5PADDING");
		cipher.init(Cipher.DECRYPT_MODE, key);

		byte[] plain = cipher.doFinal(entrypt);

		return plain;
	}

    private boolean verify(PublicKey key, byte[] data, byte[] signature) throws GeneralSecurityException,
            IOException {

		boolean result = false;
        // A mismatching signature returns false, while a malformed one may throw instead.
        Signature sig = Signature.getInstance("SHA1withRSA");
        sig.initVerify(key);
        sig.update(data);
        result = sig.verify(signature);

		return result;
	}

    private int verifyCertPath(CertPath sessionCertPath) throws CertificateException, NoSuchAlgorithmException,
            InvalidKeyException, NoSuchProviderException, SignatureException {
        // At least two certificates are required; only the first two are examined and any further
        // ones are ignored.
        if (sessionCertPath.getCertificates().size() < 2) {
            throw new CertificateException("证书链太短");
        }
        List<? extends Certificate> certList = sessionCertPath.getCertificates();
        Certificate cert0 = certList.get(0);
		RSAPublicKey key0 = (RSAPublicKey) cert0.getPublicKey();
		boolean isRoot0 = key0.getModulus().toString().equals(this.rootLicPublicKey);
		Certificate cert1 = (Certificate) certList.get(1);
		RSAPublicKey key1 = (RSAPublicKey) cert1.getPublicKey();
		boolean isRoot1 = key1.getModulus().toString().equals(this.rootLicPublicKey);

        // If the first certificate is the root, it verifies the second; otherwise the second must
        // verify the first, and this runs before the root test below, so a bad signature surfaces
        // first.
        if (isRoot0) {
			cert1.verify(cert0.getPublicKey());
		} else {
			cert0.verify(cert1.getPublicKey());
		}
        // One of the first two certificates must carry the root modulus; with the root at index 0
        // the method returns 1, otherwise 0.
        if (!isRoot0 && !isRoot1) {
			throw new CertificateException("证书没有经过许可根证书签名");
		}
        if (isRoot0) {
			return 1;
        } else {
			return 0;
		}
	}
    void printKey(PublicKey key) {
		// Prints the key's encoded form as hex to standard output.
		System.out.println(new String(Hex.encode(key.getEncoded())));
	}

    private void verifyLicenseRequest(PublicKey key, byte[] data, byte[] sign) throws GeneralSecurityException,
            IOException, LicenseException {
		boolean isSignOK = this.verify(key, data, sign);
        // A false result becomes a LicenseException, which createLicenseRequest lets through to
        // its caller.
        if (!isSignOK) {
			throw new LicenseException("许可密钥签名错误");
		}
	}

}
