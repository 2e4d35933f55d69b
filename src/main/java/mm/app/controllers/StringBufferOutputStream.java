/*
 * OutputStream that appends each written value, cast to char, to a caller-owned StringBuffer.
 */
package mm.app.controllers;

import java.io.IOException;
import java.io.OutputStream;

class StringBufferOutputStream extends OutputStream  {

	protected StringBuffer b;

	public StringBufferOutputStream(StringBuffer b) {
		this.b = b;
	}

	public void write(int ch) throws IOException {
		b.append((char) ch);
	}
}
