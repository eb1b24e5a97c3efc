package base.app.data.model;

import java.io.Serializable;

/**
 * An actor's name and date of birth ("MM/dd/yyyy").
 */
public class Birthday implements Serializable {
    public int id;
    public String name, dateOfBirth;

    public String getName() {
        return name;
    }

    public String getBirthDate() {
        return dateOfBirth;
    }
}
