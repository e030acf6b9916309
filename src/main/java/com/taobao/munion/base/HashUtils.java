/*
 * Hashes strings, byte arrays and streams with MD5, SHA-1 or SHA-256 through MessageDigest and
 * turns the digest bytes into text with ByteEncoder.encode. md5, sha1 and sha256 return null for
 * null input and hand non-null input to digest2, which hashes a whole array at once. digestStream
 * feeds a stream in 1024-byte chunks. A missing algorithm surfaces as IllegalStateException.
 */
package com.taobao.munion.base;

import com.taobao.munion.base.caches.ByteEncoder;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

public class HashUtils 
{
	private static final String MD5_ALGORITHM = "MD5";

	private static final String SHA1_ALGORITHM = "SHA-1";

	private static final String SHA256_ALGORITHM = "SHA-256";

	private static String digestStream(InputStream in, String algorithm) throws IOException 
	{

	    try {
	        final MessageDigest digest = MessageDigest.getInstance(algorithm);

	        final byte[] buf = new byte[1024];
	        int readBytes = in.read(buf, 0, 1024);
	        // Reads until read returns -1; the stream is not closed here, so the caller owns it.
	        while (readBytes > -1) {
	            digest.update(buf, 0, readBytes);
	            readBytes = in.read(buf, 0, 1024);
	        }

	        return ByteEncoder.encode(digest.digest());

	    } catch (GeneralSecurityException e) {
	        /* The hashing algorithm wasn't found */
	        throw new IllegalStateException("Security exception", e);
	    }
	}
	
	public static String md5(final String key)
	{
		if(key==null)
			return null;
		
		try {
			// Hashing the UTF-8 bytes makes the same text give the same digest whatever the
			// platform charset.
			return digest2(key.getBytes("utf-8"), MD5_ALGORITHM);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String sha256(final byte[] key)
	{
		return key==null?null:digest2(key, SHA256_ALGORITHM);
	}
	
	private static String digest2(final byte[] key, String algorithm) {
        try {
            final MessageDigest digest = MessageDigest.getInstance(algorithm);

            return ByteEncoder.encode(digest.digest(key));
        } catch (GeneralSecurityException e) {
            /* The hashing algorithm wasn't found */
            throw new IllegalStateException("Security exception", e);
        }
    }
	
	public static String sha1(final byte[] key)
	{
		return key==null?null:digest2(key, SHA1_ALGORITHM);
	}
}
