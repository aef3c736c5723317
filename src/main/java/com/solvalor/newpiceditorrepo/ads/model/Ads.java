/*
 * Data holder for one promotion ad. It has no setters, so fields are filled only by
 * deserialization, and a key missing from the JSON leaves its getter returning null.
 */
package com.solvalor.newpiceditorrepo.ads.model;

/**
 * One promotion ad of the server list; the JSON keys are the field names.
 */
public class Ads {
    private String packageName;
    private String appName;
    private String description;
    private String iconLink;
    private String coverLink;
    private String actionText;
    private String link;

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getDescription() {
        return description;
    }

    public String getIconLink() {
        return iconLink;
    }

    public String getCoverLink() {
        return coverLink;
    }

    public String getActionText() {
        return actionText;
    }

    public String getLink() {
        return link;
    }
}
