/*
 * Supplies fixed build and release metadata by overriding the ReleaseInfo getters, each returning
 * a static field set when the class loads. main hands this class to a viewer that presents the
 * values as text or through showInfo.
 */
package beldenia;

import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

public class AppReleaseInfo extends ReleaseInfo {

    /**
     * Build time is stored as epoch milliseconds. getBuildDate returns this same mutable Date
     * instance, so a caller that changes it also changes what later calls return.
     */
    private static Date buildDate = new Date(1523564387041L);

    @Override
    public java.util.Date getBuildDate() {
        return buildDate;
    }

    private static String project = "SpiritHL7Client";

    @Override
    public java.lang.String getProject() {
        return project;
    }

    private static String buildTimeStamp = "20180412-2219";

    @Override
    public java.lang.String getBuildTimeStamp() {
        return buildTimeStamp;
    }

    private static String copyright = "Example Vendor GmbH.";

    @Override
    public java.lang.String getCopyright() {
        return copyright;
    }

    private static String mail = "office@vendor.example";

    @Override
    public java.lang.String getMail() {
        return mail;
    }

    private static String version = "TS-3.3.0-SNAPSHOT";

    @Override
    public java.lang.String getVersion() {
        return version;
    }

    private static String buildRevision = "0";

    @Override
    public java.lang.String getBuildRevision() {
        return buildRevision;
    }

    private static String company = "Example Vendor GmbH.";

    @Override
    public java.lang.String getCompany() {
        return company;
    }

    private static String buildHost = "jenkins 10.10.8.68";

    @Override
    public java.lang.String getBuildHost() {
        return buildHost;
    }

    private static String buildNumber = "501";

    @Override
    public java.lang.String getBuildNumber() {
        return buildNumber;
    }

    private static String home = "http://www.vendor.example";

    @Override
    public java.lang.String getHome() {
        return home;
    }

    /**
     * With "-t" as the first argument the viewer prints the metadata as text. With no arguments,
     * or any other first argument, it calls showInfo instead.
     */
    public static void main(String[] args) throws Exception {

        // The length check runs first, so an empty argument array never reaches args[0] and never
        // throws.
        if (args.length != 0 && args[0].equals("-t")) {
            JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
            view.showText();
        } else {
            JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
            view.showInfo();
        }
    }
}
