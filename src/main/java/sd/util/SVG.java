/*
 * Transcodes an SVG stream to PNG with Batik's PNGTranscoder, then flushes the output so the
 * caller's stream holds the whole image.
 */
package sd.util;

import java.io.InputStream;
import java.io.OutputStream;

import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.PNGTranscoder;

/**
 * SVG to PNG through Batik.
 */
public class SVG {

	public static void svg2png(InputStream svg, OutputStream png) throws Exception {
		PNGTranscoder t = new PNGTranscoder();
		t.transcode(new TranscoderInput(svg), new TranscoderOutput(png));
		png.flush();
	}
}
