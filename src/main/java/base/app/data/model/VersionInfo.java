package base.app.data.model;

import java.io.Serializable;

/**
 * The latest version record from the server.
 */
public class VersionInfo implements Serializable {
    public String versionCode, versionDetails, link;
}
