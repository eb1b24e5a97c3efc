package base.app.data.model;

import java.io.Serializable;

/**
 * A stored date stamp, kept under a numeric id.
 */
public class DateRecord implements Serializable {
    public int id;
    public String date;

    public String getDate() {
        return date;
    }
}
