package base.app.data.model;

import java.io.Serializable;

/**
 * Another app offered on the more-apps screens. App_Icon is the icon's file name.
 */
public class MoreApp implements Serializable {
    public int id;
    public String assignPackage, appName, appPackage, link, icon, priority, description, entryDate;

    public String getName() {
        return appName;
    }

    public String getIconName() {
        return icon;
    }

    public String getPackage() {
        return appPackage;
    }
}
