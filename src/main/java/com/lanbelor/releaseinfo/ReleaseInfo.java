/*
 * Declares the release properties a build must supply. JReleaseInfoViewer lists each getter as a
 * bean property named after it, such as buildDate.
 */
package com.lanbelor.releaseinfo;

import java.util.Date;

/** The release information of a build. */
public abstract class ReleaseInfo {

	/**
	 * The only property that is not a String.
	 */
	public abstract Date getBuildDate();
	public abstract String getProject();
	public abstract String getBuildTimeStamp();
	public abstract String getCopyright();
	public abstract String getMail();
	public abstract String getVersion();
	public abstract String getBuildRevision();
	public abstract String getCompany();
	public abstract String getBuildHost();
	public abstract String getBuildNumber();
	public abstract String getHome();
}
