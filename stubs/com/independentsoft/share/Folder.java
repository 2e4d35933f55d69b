// Stand-in for com.independentsoft.share.Folder of the Independentsoft JShare SharePoint client
// (commercial, not on any registry): a folder of the site kept by the local Service.
package com.independentsoft.share;

public class Folder {

	private final String name;
	private final String serverRelativeUrl;

	Folder(String name, String serverRelativeUrl) {
		this.name = name;
		this.serverRelativeUrl = serverRelativeUrl;
	}

	public String getName() {
		return name;
	}

	public String getServerRelativeUrl() {
		return serverRelativeUrl;
	}
}
