// Stand-in for com.independentsoft.share.File of the Independentsoft JShare SharePoint client
// (commercial, not on any registry): a file of the site kept by the local Service.
package com.independentsoft.share;

import java.util.Date;

public class File {

	private final String name;
	private final String serverRelativeUrl;
	private final Date createdTime;

	File(String name, String serverRelativeUrl, Date createdTime) {
		this.name = name;
		this.serverRelativeUrl = serverRelativeUrl;
		this.createdTime = createdTime;
	}

	public String getName() {
		return name;
	}

	public String getServerRelativeUrl() {
		return serverRelativeUrl;
	}

	public Date getCreatedTime() {
		return createdTime;
	}
}
