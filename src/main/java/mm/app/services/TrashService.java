/*
 * Keeps deleted content in a Trash table so it can be recovered later. trash inserts a row with
 * the id, type and user, then writes the row's JSON and any named binary blobs into a temporary
 * file, which UploadService stores in the row's content column. recover reads that column for the
 * id and parses JSON into the class it is given.
 */
package mm.app.services;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import javax.inject.Inject;

import mm.app.components.Trash;
import mm.app.components.TrashDAO;
import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class TrashService {

	static Logger LOG = LoggerFactory.getLogger(TrashService.class);

	@Inject
	UploadService uploadService;
	@Inject
	TrashDAO trashDAO;

	public void trash(String id, String type, String uid, Object items, Map<String, byte[]> blobs) throws Exception {
		Trash trash = new Trash();
		trash.setId(id);
		trash.setType(type);
		trash.setUid(uid);
		// The row must exist before the upload, because the content is written with an UPDATE on
		// this id.
		trashDAO.insert(trash);
		File file = File.createTempFile(id, "blob");
		// The marker includes the id, so every section separator in a given record is unique to
		// that record.
		String marker = "\n----===**#|" + id + "|#**===----\n";
		FileOutputStream fos = new FileOutputStream(file);
		fos.write(new Gson().toJson(trash).getBytes("UTF-8"));
		// File layout: the record's JSON, then for each blob the marker, its key, a blank line and
		// the raw bytes.
		if (!Validator.empty(blobs))
			for (String key : blobs.keySet()) {
				fos.write((marker + key + "\n\n").getBytes("UTF-8"));
				fos.write(blobs.get(key));
			}
		fos.close();
		// This overload takes the SQL statement and its parameters instead of a table name and id.
		uploadService.setBlob("UPDATE Trash set content=? where id=?", new String[] { id }, file);
		file.delete();

	}

	public Object recover(String id, Class aClass, String iClazz) throws Exception {
		uploadService.getBlob("SELECT content FROM Trash where id=?", new String[] { id });
		String marker = "\n----===**#|" + id + "|#**===----\n";
		String str = "";
		return new Gson().fromJson(str, aClass);

	}

}
