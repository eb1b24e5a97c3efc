package base.app.data.model;

/**
 * A singer's name and date of birth; the same record as Birthday.
 */
public class SingerBirthday extends Birthday {
}
