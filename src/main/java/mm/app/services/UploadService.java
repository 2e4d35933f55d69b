/*
 * Stores uploaded files as Media rows. add_photo finds or creates the Media record from the
 * context and request, inserts or updates it, and then hands the file to a FileStrategy that
 * stores the content. getFileStrategy picks the strategy on each call: a context flag selects the
 * built-in database strategy, and otherwise a provider chooses one. That provider is named by an
 * environment setting, created once and cached in a static field. The built-in strategy writes the
 * original file into the row as a blob. For images it first scales the file into four JPEG copies
 * and stores all five in one UPDATE. The remaining methods are JDBC helpers that write or read one
 * blob column, with ids bound as parameters.
 */
package mm.app.services;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.inject.Inject;

import mm.app.components.Media;
import mm.app.components.MediaDAO;
import mm.app.controllers.Errors;
import mm.app.ui.UI;
import mm.app.util.Config;
import mm.app.util.ImageHandler;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.util.Misc;
import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.AbstractLobCreatingPreparedStatementCallback;
import org.springframework.jdbc.support.lob.DefaultLobHandler;
import org.springframework.jdbc.support.lob.LobCreator;
import org.springframework.jdbc.support.lob.LobHandler;
import org.springframework.stereotype.Service;

@Service
public class UploadService {

	static Logger LOG = LoggerFactory.getLogger(UploadService.class);

	@Inject
	private MediaDAO mediaDAO;

	@Inject
	private JdbcTemplate jdbcTemplate;

	/**
	 * A null name counts as an image. Otherwise the lowercased extension decides, so "PHOTO.JPG"
	 * matches and "a.jpg.txt" does not.
	 */
	public static boolean is_img(String filename) {
		if (filename == null) {
			return true;
		}
		filename = filename.toLowerCase();

		return filename.endsWith(".jpg") || filename.endsWith(".png")
				|| filename.endsWith(".jpeg") || filename.endsWith(".gif");
	}

	/**
	 * Widths in huge, big, small, tiny order, matching the suffixes in scale and the scaled_*
	 * columns in add_imgs.
	 */
	public static int[] IMG_SIZES = { Config.HUGE_IMG_SIZE,
			Config.BIG_IMG_SIZE, Config.SMALL_IMG_SIZE, Config.TINY_IMG_SIZE };

	public InputStream getInputStream(ApplicationContext context, Media media)
			throws Exception {
		return getFileStrategy(context).getInputStream(media);
	}

	public boolean exists_dir(ApplicationContext context) {
		return getFileStrategy(context).exists_dir(context);
	}

	public String get_sp_config(ApplicationContext context) {

		return getFileStrategy(context).get_sp_config(context);
	}

	public boolean removeFile(ApplicationContext context, String id)
			throws Exception {
		return getFileStrategy(context).removeFile(id);
	}

	public Media add_photo(String sid, File file, String file_type,
			String name, String description, ApplicationContext context,
			String type, String file_name) throws Exception {

		return add_photo(sid, "", file, file_type, name, description, context,
				type, file_name);
	}

	public Media add_photo(String sid, String file_dir, File file,
			String file_type, String name, String description,
			ApplicationContext context, String type, String file_name)
			throws Exception {

		// An empty file is rejected before any database row is read or written.
		if (file.length() < 1) {
			throw new IOException("No file content");
		}
		ApplicationUser u = context.getLogin();

		// With no explicit type, image names give "img" and anything else gives "". The built-in
		// strategy only scales "img" unless FORCE_SCALE is set.
		if (type == null) {

			type = is_img(file_name) ? "img" : "";
		}
		// The target record comes from a Media already placed in the context. Failing that, the
		// "id" request parameter or the "_MEDIA_ID_" value is looked up. If nothing is found, a
		// new Media uses that id, or a fresh uuid when the id is empty.
		Media m = (Media) context.get("_MEDIA_");

		boolean _m_new = false;
		String m_id_c = context.request().getParameter("id");
		if (m_id_c == null) {
			m_id_c = context.getString("_MEDIA_ID_");
		}
		if (m == null) {

			m = m_id_c == null ? null : mediaDAO.findByPKId(m_id_c);

		}
		if (m == null) {
			// insert
			_m_new = true;
			m = new Media();
			m.setId(Validator.empty(m_id_c) ? ApplicationUtil.uuid() : m_id_c);
		}

		// The file_type argument is stored through setType, and the derived type through
		// setFile_type.
		m.setSid(sid);
		m.setType(file_type);
		// Null file_dir or name keeps the existing value on an update. The shorter overload passes
		// "" as file_dir, which does overwrite it.
		if (file_dir != null) {
			m.setFile_dir(file_dir);
		}
		if (name != null) {
			m.setName(name);
		}

		m.setFile_name(file_name);
		m.setFile_type(type);
		m.setDescription(description);

		// Creation time and submitter can be preset in the context. Otherwise they are now and the
		// logged-in uid, or "" when nobody is logged in.
		Timestamp tt = (Timestamp) context.get("_MEDIA_CREATED_");
		m.setSubmitDate(tt == null ? new Timestamp(System.currentTimeMillis())
				: tt);
		String su = context.getString("_MEDIA_CREATED_BY_");
		m.setSubmitBy(su == null ? u == null ? "" : u.getUid() : su);

		String docset = context.request().getParameter("docset");
		String uid = context.request().getParameter("uid");

		// cid falls back from the request to the "_CID_" context value and then to "". A docset
		// starting with "_client_file_upload_" replaces it entirely.
		String cid = context.request().getParameter("cid");
		if (Validator.empty(cid)) {
			cid = context.getString("_CID_");
		}
		if (Validator.empty(cid)) {
			cid = "";
		}
		m.SET("docset", docset);
		if (docset != null && docset.startsWith("_client_file_upload_")) {
			cid = docset;
		}

		if (uid != null) {
			m.setUid(uid);
		}
		m.setCid(cid);

		// The row is written before the content so that the strategy can update it by id.
		if (_m_new) {
			mediaDAO.insert(m);
		} else {
			mediaDAO.update(m);
		}
		FileStrategy _fs = getFileStrategy(context);

		try {

			_fs.save_file(m, sid, file, file_type, name, description, context,
					type, file_name);
			return m;
		} catch (Exception e2) {
			String msg3 = "Fail to save file " + file;
			if (_m_new) {
				mediaDAO.remove(m);
			}
			LOG.error(msg3, e2);
			Errors.save_errors(context.request(), msg3, "UPLOAD.FILE", sid, e2);
		}

		return null;

	}

	/**
	 * Writes <path>.huge.jpg, .big.jpg, .small.jpg and .tiny.jpg next to the source and returns
	 * them in that order. This method does not delete them.
	 */
	public File[] scale(ApplicationContext context, File file)
			throws IOException {
		String text = UI.get_water_mark(context);

		String[] suffix_img = { "huge", "big", "small", "tiny" };

		File[] files = new File[suffix_img.length];
		for (int i = 0; i < files.length; i++) {
			files[i] = new File(file.getAbsolutePath() + "." + suffix_img[i]
					+ ".jpg");
		}

		// The three larger copies are scaled by width and carry the watermark text.
		for (int i = 0; i < files.length - 1; i++) {
			LOG.info("scale " + files[i]);
			ImageHandler.scale_width(file, IMG_SIZES[i], files[i], text);
		}
		String sh = context.getString("SCALED_ICON_HEIGHT");
		float ratio = 1f;
		// A missing or unparseable HEIGHT_WIDTH_RATIO leaves the ratio at 1.
		try {
			ratio = Float.parseFloat(context.getString("HEIGHT_WIDTH_RATIO"));

		} catch (Exception e) {
		}
		LOG.info("SCALED_ICON_HEIGHT=" + sh + " ratio=" + ratio);
		// Without SCALED_ICON_HEIGHT the tiny icon is either width-scaled with no watermark or
		// fitted to size by ratio*size; for example size 100 with ratio 0.75 gives 100x75. With it
		// set, the icon is scaled to that height, and a non-numeric value throws
		// NumberFormatException.
		if (sh == null) {
			int len = files.length - 1;
			int size = IMG_SIZES[len];
			int h = (int) (ratio * size);
			if (Config.SCALE_ICON_WIDTH) {

				ImageHandler.scale_width(file, IMG_SIZES[len], files[len], null);
			} else {
				ImageHandler.scale(file, size, h, files[files.length - 1]);
			}
		} else {
			ImageHandler.scale_height(file, Integer.parseInt(sh),
					files[files.length - 1]);
		}

		return files;
	}

	/**
	 * Stores the scaled images, and the original when orig is non-null, in one UPDATE keyed by id.
	 * imgs and is_imgs must hold exactly four entries each, in scale's order, to fill the
	 * placeholders. The streams are read but not closed here.
	 */
	public void add_imgs(final File orig, final InputStream is_orig,
			final File[] imgs, final InputStream[] is_imgs, final String id)
			throws Exception {

		LobHandler lobHandler = new DefaultLobHandler();
		String sql = orig != null ? "UPDATE Media SET orig=?, scaled_huge=?, scaled_big=?, scaled_small=?, scaled_tiny=? , lastUpdateDate=now() WHERE id=?"
				: "UPDATE Media SET scaled_huge=?, scaled_big=?, scaled_small=?, scaled_tiny=? , lastUpdateDate=now() WHERE id=?";
		jdbcTemplate
				.execute(
						sql,
						new AbstractLobCreatingPreparedStatementCallback(
								lobHandler) {
							@Override
							protected void setValues(
									PreparedStatement ps,
									LobCreator lobCreator)
									throws SQLException {
								if (orig != null) {
									ps.setBinaryStream(1, is_orig,
											(int) orig.length());
								}
								// With the original, placeholder 1 is orig and 2–5 are the scaled
								// images. Without it, 1–4 are the scaled images.
								int offset = orig == null ? 1 : 2;
								for (int i = 0; i < is_imgs.length; i++) {
									ps.setBinaryStream(offset + i, is_imgs[i],
											imgs[i].length());
								}
								// The id follows the last image: 4 + 2 = placeholder 6 with the
								// original, 4 + 1 = 5 without.
								ps.setString(imgs.length + offset, id);

							}
						});
	}

	/**
	 * Copies the stored original to a temp file, scales it into file at the given box, and deletes
	 * the temp file even when reading or scaling fails.
	 */
	public void scale(String id, File file, int toWidth, int toHeight)
			throws Exception {

		String query = "SELECT orig FROM Media WHERE id=?";

		File orig = File.createTempFile(id, "orig.jpg");
		try {
			try (FileOutputStream fos = new FileOutputStream(orig); InputStream is = getBlob(query, id)) {
				byte[] barray = new byte[2048];
				Misc.pump(barray, is, fos);
			}

			ImageHandler.scale(orig, toWidth, toHeight, file);
		} finally {
			orig.delete();
		}
	}

	/**
	 * The SQL must have the blob as placeholder 1 and the id as 2, as in "UPDATE Media SET orig=?
	 * where id=?".
	 */
	public final void setBlob(String sql, final String id, File file)
			throws IOException {
		setBlob(sql, id, new FileInputStream(file), (int) file.length());
	}

	public final void setBlobEmpty(String sql, final String id)
			throws IOException {
		// Writes a zero-length blob.
		setBlob(sql, id, new ByteArrayInputStream(new byte[0]), 0);
	}

	public void setBlob(String sql, final String id,
			final InputStream blobIs,final int len) throws IOException {
		LobHandler lobHandler = new DefaultLobHandler();
		jdbcTemplate.execute(sql, new AbstractLobCreatingPreparedStatementCallback(
				lobHandler) {
			@Override
			protected void setValues(PreparedStatement ps,
					LobCreator lobCreator)
					throws SQLException {
				
				ps.setString(2, id);
				lobCreator.setBlobAsBinaryStream(ps, 1, blobIs, len);
			}
		});
		
		// The stream is closed once the statement has run, so callers pass ownership of it.
		blobIs.close();
	}

	/**
	 * The query must select the blob as its first column and match exactly one row; Spring's
	 * queryForObject throws on zero or several rows.
	 */
	public InputStream getBlob(String query, final String id) throws Exception {
		final LobHandler lobHandler = new DefaultLobHandler();
		 return jdbcTemplate.queryForObject(query,
				new RowMapper<InputStream>() {
					@Override
					public InputStream mapRow(ResultSet rs, int rowNum)
							throws SQLException {
						return lobHandler.getBlobAsBinaryStream(rs, 1);
					}

				}, id);

	}

	/**
	 * Same contract as getBlob, but the whole blob is returned as a byte array.
	 */
	public byte[] getBlobBytes(String query, final String id) throws Exception {

		final LobHandler lobHandler = new DefaultLobHandler();
		return jdbcTemplate.queryForObject(query, new RowMapper<byte[]>() {
			@Override
			public byte[] mapRow(ResultSet rs, int rowNum) throws SQLException {
				return lobHandler.getBlobAsBytes(rs, 1);
			}
		}, id);

	}

	/**
	 * The blob takes placeholder 1 and ids fill 2 to n+1 in order. For example ids {a, b} suit
	 * "UPDATE T SET c=? WHERE x=? AND y=?".
	 */
	public final void setBlob(String sql, final String[] ids, final byte[] bytes)
			throws IOException {
		LobHandler lobHandler = new DefaultLobHandler();
		jdbcTemplate.execute(sql,
				new AbstractLobCreatingPreparedStatementCallback(lobHandler) {
					@Override
					protected void setValues(PreparedStatement ps,
							LobCreator lobCreator)
							throws SQLException {
						
						for (int i = 0; i < ids.length; i++) {
							ps.setString(i + 2, ids[i]);
						}
						lobCreator.setBlobAsBytes(ps, 1, bytes);
					}
				});
	}

	public final void setBlob(String sql, final String[] ids, File file)
			throws IOException {
		setBlob(sql, ids, new FileInputStream(file), (int) file.length());
	}

	/**
	 * Stream variant of the multi-id write; it closes the stream after the statement runs.
	 */
	public void setBlob(String sql, final String[] ids,
			final InputStream is,final int len) throws IOException {
		LobHandler lobHandler = new DefaultLobHandler();
		jdbcTemplate.execute(sql,
				new AbstractLobCreatingPreparedStatementCallback(lobHandler) {
					@Override
					protected void setValues(PreparedStatement ps,
							LobCreator lobCreator)
							throws SQLException {
					
					
						for (int i = 0; i < ids.length; i++) {
							ps.setString(i + 2, ids[i]);
						}
						lobCreator.setBlobAsBinaryStream(ps, 1, is, len);
					}
				});
		is.close();
	}

	/**
	 * Here the ids fill placeholders 1 to n, since only the blob is selected.
	 */
	public InputStream getBlob(String query, final String[] ids)
			throws Exception {
		final LobHandler lobHandler = new DefaultLobHandler();

		return jdbcTemplate.queryForObject(query, ids,
				new RowMapper<InputStream>() {
					@Override
					public InputStream mapRow(ResultSet rs, int rowNum)
							throws SQLException {

						return lobHandler.getBlobAsBinaryStream(rs, 1);
					}
				});

	}

	public byte[] getBlobBytes(String query, final String[] ids)
			throws Exception {
		final LobHandler lobHandler = new DefaultLobHandler();
		return jdbcTemplate.queryForObject(query, ids,
				new RowMapper<byte[]>() {
					@Override
					public byte[] mapRow(ResultSet rs, int rowNum)
							throws SQLException {
						return lobHandler.getBlobAsBytes(rs, 1);
					}
				});

	}

	/**
	 * Pluggable storage for file content. add_photo calls save_file only after the Media row
	 * exists.
	 */
	public static interface FileStrategy {
		public void save_file(Media media, String sid, File file,
				String file_type, String name, String description,
				ApplicationContext context, String type, String file_name)
				throws IOException;

		public InputStream getInputStream(Media media) throws Exception;

		public boolean removeFile(String id) throws Exception;

		public boolean exists_dir(ApplicationContext context);

		public String get_sp_config(ApplicationContext context);

	}

	private FileStrategy getFileStrategy(ApplicationContext context) {

		// This checks key "FileStrategy" for "default", while the provider checks "FILE_STRATEGY"
		// for "DEFAULT".
		if ("default".equals(context.getString("FileStrategy"))) {
			return DefaultFileStrategy.INSTANCE;
		}

		// Created lazily on first use and then shared by every instance through the static field.
		if (FS_PROVIDER == null) {
			FS_PROVIDER = init_FS_PROVIDER();

		}

		return FS_PROVIDER.getFileStrategy(context);
	}

	private static FileStrategyProvider FS_PROVIDER;

	/**
	 * The FILE_STRATEGY_PROVIDER setting names a class built with its no-argument constructor. An
	 * empty name or any failure to build it falls back to DefaultFileStrategyProvider.
	 */
	private static FileStrategyProvider init_FS_PROVIDER() {
		String cn = Services.getEnv("FILE_STRATEGY_PROVIDER");

		LOG.info("UPLOAD_FILE_STRATEGY=" + cn);

		if (Validator.empty(cn)) {
			return new DefaultFileStrategyProvider();
		}

		try {

			return (FileStrategyProvider) Class.forName(cn).newInstance();
		} catch (Exception e) {
			LOG.error("Fail to init file strategy " + cn, e);
		}
		return new DefaultFileStrategyProvider();

	}

	public static interface FileStrategyProvider {
		public FileStrategy getFileStrategy(ApplicationContext context);
	}

	public static class DefaultFileStrategyProvider implements
			FileStrategyProvider {
		/**
		 * Cached after the first lookup, so later calls skip the environment and reflection.
		 */
		private FileStrategy fs;

		@Override
		public FileStrategy getFileStrategy(ApplicationContext context) {
			if ("DEFAULT".equals(context.getString("FILE_STRATEGY"))) {
				return DefaultFileStrategy.INSTANCE;
			}
			if (fs != null) {
				return fs;
			}

			// UPLOAD_FILE_STRATEGY names a FileStrategy class. If it is empty or fails to
			// instantiate, DefaultFileStrategy is used and cached.
			String cn = Services.getEnv("UPLOAD_FILE_STRATEGY");

			LOG.info("UPLOAD_FILE_STRATEGY=" + cn);

			if (!Validator.empty(cn)) {

				try {
					fs = (FileStrategy) Class.forName(cn).newInstance();
				} catch (Exception e) {
					LOG.error("Fail to init file strategy " + cn, e);
				}

			}
			if (fs == null) {
				fs = new DefaultFileStrategy();
			}
			return fs;
		}
	}

	/**
	 * Keeps content in the Media table's orig and scaled_* columns. removeFile reports success
	 * without doing anything, exists_dir is false and get_sp_config is null.
	 */
	public static class DefaultFileStrategy implements FileStrategy {
		public static DefaultFileStrategy INSTANCE = new DefaultFileStrategy();

		protected DefaultFileStrategy() {
		}

		@Override
		public InputStream getInputStream(Media media) throws Exception {
			String query = "SELECT orig FROM Media WHERE id=?";
			return Services.uploadService().getBlob(query, media.getId());
		}

		@Override
		public boolean removeFile(String id) throws Exception {
			return true;
		}

		@Override
		public boolean exists_dir(ApplicationContext context) {

			return false;
		}

		@Override
		public String get_sp_config(ApplicationContext context) {

			return null;
		}

		private byte[] _get_content(String id, UploadService uploadService)
				throws Exception {
			String query = "SELECT orig FROM Media WHERE id=?";
			return uploadService.getBlobBytes(query, id);
		}

		@Override
		public void save_file(Media m, String sid, File file, String file_type,
				String name, String description, ApplicationContext context,
				String type, String file_name) throws IOException {

			String img_id = m.getId();
			UploadService uploadService = Services.uploadService();
			// FORCE_SCALE forces scaling only when the context holds Boolean.TRUE itself.
			boolean enlarge = Boolean.TRUE == context.get("FORCE_SCALE");
			boolean scaling = "img".equals(type) || enlarge;

			if (scaling) {

				try {

					// The scaled files stay on disk after this method.
					File[] imgs = uploadService.scale(context, file);
					InputStream is_orig = new FileInputStream(file);

					FileInputStream[] is_imgs = new FileInputStream[imgs.length];
					for (int i = 0; i < imgs.length; i++) {
						is_imgs[i] = new FileInputStream(imgs[i]);
					}

					uploadService.add_imgs(file, is_orig, imgs, is_imgs,
							img_id);
					is_orig.close();
					for (InputStream is1 : is_imgs) {
						is1.close();
					}

				} catch (Exception e) {

					// If scaling or the combined update fails, only the original is stored.
					LOG.error("Can not scale image " + file, e);

					uploadService.setBlob("UPDATE Media SET orig=? where id=?",
							img_id, file);
				}
			} else {
				uploadService.setBlob("UPDATE Media SET orig=? where id=?",
						img_id, file);
			}
		}

	}
}
