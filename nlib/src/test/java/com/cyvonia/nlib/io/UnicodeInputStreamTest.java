/*
 * Checks that UnicodeInputStream detects a leading byte order mark and names its charset. Also
 * checks that the mark is skipped unless skipping is turned off, that the caller's own mark and
 * reset work after the skip, and that a stream without a mark reaches the reader unchanged.
 */
package com.cyvonia.nlib.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

public class UnicodeInputStreamTest {

	/**
	 * Lets byte values above 127 be written as plain ints; each is cast to a signed byte.
	 */
	private static byte[] bytes(int... values) {
		byte[] b = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			b[i] = (byte) values[i];
		}
		return b;
	}

	@Test
	public void utf8BomIsDetectedAndSkipped() throws IOException {
		UnicodeInputStream in = new UnicodeInputStream(new ByteArrayInputStream(bytes(0xef, 0xbb, 0xbf, 'a', 'b')));
		assertArrayEquals(bytes('a', 'b'), in.readAllBytes());
		assertEquals("UTF-8", in.detectCharset());
	}

	@Test
	public void utf32LeBomIsNotTakenForUtf16() throws IOException {
		// FF FE also opens the UTF-16 little-endian mark, so detection has to look at the two zero
		// bytes that follow before it chooses UTF-32.
		UnicodeInputStream in = new UnicodeInputStream(new ByteArrayInputStream(bytes(0xff, 0xfe, 0, 0, 'Z', 0, 0, 0)));
		assertEquals("UTF-32", in.detectCharset());
		assertArrayEquals(bytes('Z', 0, 0, 0), in.readAllBytes());
	}

	@Test
	public void callersMarkHoldsAfterBomIsSkipped() throws IOException {
		UnicodeInputStream in = new UnicodeInputStream(new ByteArrayInputStream(bytes(0xef, 0xbb, 0xbf, 'I', 'n', 'v', 'o', 'i', 'c', 'e')));
		assertEquals('I', in.read());
		in.mark(64);
		in.skip(4);
		assertEquals('c', in.read());
		in.reset();
		// Marks are relative to the text after the skipped mark: skip(4) passes n, v, o and i, and
		// reset returns to n.
		assertEquals('n', in.read());
	}

	@Test
	public void bomIsKeptWhenNotSkipped() throws IOException {
		UnicodeInputStream in = new UnicodeInputStream(new ByteArrayInputStream(bytes(0xfe, 0xff, 0, 'a')));
		in.setSkipBom(false);
		assertEquals("UTF-16", in.detectCharset());
		// With skipping off, all four bytes come through, the mark included.
		assertArrayEquals(bytes(0xfe, 0xff, 0, 'a'), in.readAllBytes());
	}

	@Test
	public void streamWithoutBomIsUnchanged() throws IOException {
		UnicodeInputStream in = new UnicodeInputStream(new ByteArrayInputStream(bytes('a', 'b', 'c', 'd')));
		assertEquals('a', in.read());
		// Bytes read while looking for a mark are handed back, so only the a that read() already
		// returned is gone.
		assertArrayEquals(bytes('b', 'c', 'd'), in.readAllBytes());
		// Without a mark the charset stays null.
		assertNull(in.detectCharset());
	}
}
