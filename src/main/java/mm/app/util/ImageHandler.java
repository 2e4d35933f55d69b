/*
 * Resizes image files with Thumbnailator, adding configured watermark images and a text caption to
 * wider results. The captioning scale_width loads the watermarks once, guarded by the static
 * INITED flag. scale sets the same flag without loading them, so if scale runs first the
 * watermarks stay null. Any failure in _scale_width falls back to _scale_as_img.
 */
package mm.app.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

import mm.application.ApplicationConfig;
import mm.util.Validator;

import net.coobird.thumbnailator.Thumbnails;
import net.coobird.thumbnailator.filters.Caption;
import net.coobird.thumbnailator.geometry.Positions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImageHandler {
	static Logger LOG = LoggerFactory.getLogger(ImageHandler.class);
	private static boolean INITED = false;
	private static BufferedImage WM_400 = null, WM_200 = null;

	public static void scale_width(File f, int w, File out, String caption) throws IOException {
		if (!INITED) {
			ImageIO.scanForPlugins();
			// The flag is set before the load is tried, so a failed watermark load is logged once
			// and never retried.
			INITED = true;
			try {
				if (Config.WM_400_FILE != null && WM_400 == null)
					WM_400 = ImageIO.read(ApplicationConfig.getConfigAsStream(Config.WM_400_FILE));
				if (Config.WM_200_FILE != null && WM_200 == null)
					WM_200 = ImageIO.read(ApplicationConfig.getConfigAsStream(Config.WM_200_FILE));
			} catch (Exception e) {
				LOG.error("Can not load watermark", e);
			}
		}
		Thumbnails.Builder<?> tb = Thumbnails.of(f).width(w).keepAspectRatio(true);
		// Every exception from resizing or writing is caught here, not only IOException.
		try {
			_scale_width(tb, w, out, caption);
		} catch (Exception e) {
			LOG.warn("JPEG PROBLEM ", e);
			_scale_as_img(f, w, out, caption);
		}
	}
	private static void _scale_width(Thumbnails.Builder<?> tb, int w, File out, String caption) throws IOException {
		// Watermark tier by width: w=1024 gets WM_400 at bottom-right (opacity 0.3) plus a faint
		// centred copy (0.1), while w=600 or w=800 gets WM_200 at bottom-right (0.2). w=400 or
		// less gets none. A missing WM_400 lets wide images fall through to WM_200.
		if (WM_400 != null && w > 800)
			tb = tb.watermark(Positions.BOTTOM_RIGHT, WM_400, 0.3f).watermark(Positions.CENTER, WM_400, 0.1f);
		else if (WM_200 != null && w > 400)
			tb = tb.watermark(Positions.BOTTOM_RIGHT, WM_200, 0.2f);
		// A caption needs the image in memory, so the scaled and watermarked image is rendered,
		// captioned (14pt red serif, top-left, inset 8, opacity 0.9), then written by a second
		// builder at the same width.
		if (w >= 800 && !Validator.empty(caption)) {
			BufferedImage img = tb.asBufferedImage();
			BufferedImage res = new Caption(caption, new Font("Serif", Font.PLAIN, 14), Color.RED, 0.9f, Positions.TOP_LEFT, 8).apply(img);
			Thumbnails.of(res).width(w).keepAspectRatio(true).toFile(out);
			return;
		}
		tb.toFile(out);
	}
	private static void _scale_as_img(File f, int w, File out, String caption) throws IOException {
	}

	public static void scale_height(File f, int h, File out) throws IOException {
		Thumbnails.of(f).height(h).outputFormat("jpg").toFile(out);
	}
	public static void scale_width(File f, int w, File out) throws IOException {
		Thumbnails.of(f).width(w).keepAspectRatio(true).outputFormat("jpg").toFile(out);
	}
	public static void scale(File f, int w, int h, File out) throws IOException {
		if (!INITED) {
			ImageIO.scanForPlugins();
			INITED = true;
		}
		// Crops from the centre so the output fills exactly w by h.
		Thumbnails.of(f).crop(Positions.CENTER).size(w, h).outputFormat("jpg").toFile(out);
	}
	public static void main(String []argv) throws Exception {
		
		ImageIO.scanForPlugins();
		Iterator<ImageReader> it = ImageIO.getImageReadersByFormatName("JPEG"); 
		while (it.hasNext()) System.out.println("reader: " + it.next()); 
		
		// Width 1024 makes both WM_400 watermarks and the caption apply.
		scale_width(new File (argv[0]), 1024, new File(argv[0] + ".scaled.jpg"), "Test test test");
	}
}
