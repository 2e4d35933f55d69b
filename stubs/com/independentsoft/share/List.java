// Stand-in for com.independentsoft.share.List of the Independentsoft JShare SharePoint client
// (commercial, not on any registry): a document library of the site, i.e. a top folder of the
// site kept by the local Service. Its id is derived from its server-relative URL.
package com.independentsoft.share;

public class List {

	private final String id;
	private final String title;

	List(String id, String title) {
		this.id = id;
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
