// Stand-in for com.independentsoft.share.Service of the Independentsoft JShare SharePoint client
// (commercial, not on any registry). Instead of calling a SharePoint site it keeps the site's
// folders and files in a local folder: the setting SP_ROOT (system property or environment
// variable, default java.io.tmpdir + "/sharepoint"), one sub-folder per host, below it the
// server-relative URL ("/sites/firm/Shared Documents/a.txt" of https://host/sites/firm is
// SP_ROOT/host/sites/firm/Shared Documents/a.txt). The site's document libraries (lists) are
// the top folders of the site. Recycled files go to SP_ROOT/.recycle/host/... .
package com.independentsoft.share;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.UUID;

public class Service {

	private final String host;
	private final String sitePath;

	/**
	 * user and password are ignored, so any credentials work and no call leaves the machine. The
	 * real Service uses them to sign in to the SharePoint site.
	 */
	public Service(String siteUrl, String user, String password) {
		URI uri = URI.create(siteUrl.replace(" ", "%20"));
		this.host = uri.getHost() == null ? "localhost" : uri.getHost();
		this.sitePath = normalize(uri.getPath());
	}

	private static Path root() {
		String r = System.getProperty("SP_ROOT");
		if (r == null || r.isEmpty()) r = System.getenv("SP_ROOT");
		if (r == null || r.isEmpty()) r = System.getProperty("java.io.tmpdir") + "/sharepoint";
		return Paths.get(r);
	}

	/** server-relative form of an absolute or server-relative URL: "/a/b", "" for the root */
	private static String normalize(String url) {
		if (url == null) return "";
		if (url.startsWith("http://") || url.startsWith("https://")) {
			int i = url.indexOf('/', url.indexOf("//") + 2);
			url = i < 0 ? "" : url.substring(i);
		}
		StringBuilder sb = new StringBuilder();
		for (String s : url.replace('\\', '/').split("/")) {
			if (s.isEmpty() || ".".equals(s) || "..".equals(s)) continue;
			sb.append('/').append(s);
		}
		return sb.toString();
	}

	private Path path(String serverRelativeUrl) {
		Path p = root().resolve(host);
		String n = normalize(serverRelativeUrl);
		return n.isEmpty() ? p : p.resolve(n.substring(1));
	}

	public InputStream getFileStream(String url) throws IOException {
		Path p = path(url);
		if (!Files.isRegularFile(p)) throw new FileNotFoundException("File Not Found: " + normalize(url));
		return new FileInputStream(p.toFile());
	}

	public File createFile(String url, InputStream stream, boolean overwrite) throws IOException {
		Path p = path(url);
		if (Files.exists(p) && !overwrite) throw new IOException("A file with the name " + normalize(url) + " already exists.");
		Files.createDirectories(p.getParent());
		Files.copy(stream, p, StandardCopyOption.REPLACE_EXISTING);
		return file(p, normalize(url));
	}

	public void recycleFile(String url) throws IOException {
		Path p = path(url);
		if (!Files.isRegularFile(p)) throw new FileNotFoundException("File Not Found: " + normalize(url));
		Path bin = root().resolve(".recycle").resolve(host).resolve(normalize(url).substring(1) + "." + System.currentTimeMillis());
		Files.createDirectories(bin.getParent());
		Files.move(p, bin);
	}

	public java.util.List<File> getFiles(String folderUrl) throws IOException {
		java.util.List<File> ret = new ArrayList<File>();
		for (Path p : children(folderUrl)) {
			if (Files.isRegularFile(p)) ret.add(file(p, normalize(folderUrl) + "/" + p.getFileName()));
		}
		return ret;
	}

	public java.util.List<Folder> getFolders(String folderUrl) throws IOException {
		java.util.List<Folder> ret = new ArrayList<Folder>();
		for (Path p : children(folderUrl)) {
			if (Files.isDirectory(p)) ret.add(new Folder(p.getFileName().toString(), normalize(folderUrl) + "/" + p.getFileName()));
		}
		return ret;
	}

	public java.util.List<List> getLists() throws IOException {
		java.util.List<List> ret = new ArrayList<List>();
		if (!Files.isDirectory(path(sitePath))) return ret;
		for (Folder f : getFolders(sitePath)) {
			ret.add(new List(listId(f.getServerRelativeUrl()), f.getName()));
		}
		return ret;
	}

	public void deleteList(String listId) throws IOException {
		for (Folder f : getFolders(sitePath)) {
			if (listId.equals(listId(f.getServerRelativeUrl()))) {
				delete(path(f.getServerRelativeUrl()));
				return;
			}
		}
		throw new IOException("List does not exist: " + listId);
	}

	private String listId(String serverRelativeUrl) {
		return UUID.nameUUIDFromBytes((host + serverRelativeUrl).getBytes(StandardCharsets.UTF_8)).toString();
	}

	private java.util.List<Path> children(String folderUrl) throws IOException {
		Path dir = path(folderUrl);
		if (!Files.isDirectory(dir)) throw new FileNotFoundException("Folder Not Found: " + normalize(folderUrl));
		java.util.List<Path> ret = new ArrayList<Path>();
		DirectoryStream<Path> ds = Files.newDirectoryStream(dir);
		try {
			for (Path p : ds) ret.add(p);
		} finally {
			ds.close();
		}
		Collections.sort(ret, new Comparator<Path>() {
			public int compare(Path a, Path b) {
				return a.getFileName().toString().compareTo(b.getFileName().toString());
			}
		});
		return ret;
	}

	private static File file(Path p, String serverRelativeUrl) throws IOException {
		BasicFileAttributes a = Files.readAttributes(p, BasicFileAttributes.class);
		return new File(p.getFileName().toString(), serverRelativeUrl, new Date(a.creationTime().toMillis()));
	}

	private static void delete(Path p) throws IOException {
		if (Files.isDirectory(p)) {
			try (DirectoryStream<Path> ds = Files.newDirectoryStream(p)) {
				for (Path c : ds) delete(c);
			}
		}
		Files.delete(p);
	}
}
