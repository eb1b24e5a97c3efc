package app.core.data.model;

import java.io.Serializable;

/**
 * A dialogue as a category page shows it. Dialogue extends this class, so a cached dialogue can be
 * handed to the pager as is.
 */
public class CategoryItem implements Serializable {
    public int id, movieId;
    public String movieName, movieType, hindi, english, star, category, releaseDate, modifiedDate;

    public int getId() {
        return id;
    }

    public String getEnglish() {
        return english;
    }

    public String getHindi() {
        return hindi;
    }

    public String getMovieName() {
        return movieName;
    }

    /**
     * @return the comma separated actor names
     */
    public String getStar() {
        return star;
    }

    /**
     * @return the actor names, trimmed: "A, B" gives "A" and "B"; no star text gives none
     */
    public String[] getStars() {
        String stars = star == null ? "" : star.trim();
        return stars.isEmpty() ? new String[0] : stars.split("\\s*,\\s*");
    }
}
