/*
 * Holds one object stream over the decompressed bytes; objects come back one per readObject call,
 * in the order they were written.
 */
package com.welrarix.core.utils.lang;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.zip.GZIPInputStream;

/**
 * 读 ObjZipOutputStream 写出的字节：gzip 解压后按 Java 序列化读回对象。
 */
public class ObjZipInputStream {

	private final ObjectInputStream in;

	/**
	 * Fails at once with an IOException when the bytes do not start with a gzip header.
	 */
	public ObjZipInputStream(byte[] buf) throws IOException {
		in = new ObjectInputStream(new GZIPInputStream(new ByteArrayInputStream(buf)));
	}

	public Object readObject() throws IOException, ClassNotFoundException {
		return in.readObject();
	}

	public void close() throws IOException {
		in.close();
	}
}
