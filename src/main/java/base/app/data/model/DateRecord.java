package base.app.data.model;

import java.io.Serializable;

/**
 * A stored date stamp (the database keeps it under a numeric id).
 */
public class DateRecord implements Serializable {
    public String date;

    public String getDate() {
        return date;
    }
}
