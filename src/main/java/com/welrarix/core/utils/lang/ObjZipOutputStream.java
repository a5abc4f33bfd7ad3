/*
 * Compresses as it serializes, into an in-memory buffer that getBuf copies out.
 */
package com.welrarix.core.utils.lang;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 把对象以 Java 序列化写出并 gzip 压缩；close() 之后 getBuf() 取得压缩后的字节（BoCommand 的二进制形式）。
 */
public class ObjZipOutputStream {

	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final ObjectOutputStream out;

	public ObjZipOutputStream() throws IOException {
		out = new ObjectOutputStream(new GZIPOutputStream(bytes));
	}

	public void writeObject(Object o) throws IOException {
		out.writeObject(o);
	}

	public void close() throws IOException {
		// Closing writes the gzip trailer; before that the buffer holds incomplete data that
		// ObjZipInputStream cannot read back.
		out.close();
	}

	public byte[] getBuf() {
		return bytes.toByteArray();
	}
}
