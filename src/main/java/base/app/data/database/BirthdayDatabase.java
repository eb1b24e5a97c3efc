/*
 * Keeps the app's SQLite cache in six tables and maps their rows to model records. Every insert
 * replaces any row with the same id, and every read goes through readRows, which fills a list
 * through a RowReader lambda and then closes the cursor. Dialogues and favourites share one schema
 * and column list, so readDialogues maps both, and insertDialogue also refreshes a favourite's
 * stored copy. Actors and singers share one schema as well, so insertPerson and readPeople serve
 * both, with a PersonFactory choosing the record class. Raising the version drops every table and
 * builds them again.
 */
package base.app.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import base.app.data.model.Birthday;
import base.app.data.model.DateRecord;
import base.app.data.model.Dialogue;
import base.app.data.model.MoreApp;
import base.app.data.model.SingerBirthday;

import java.util.ArrayList;

/**
 * The app's local cache: dialogues and their favourite marks, date records, more apps, and the
 * actor and singer profiles. Values always go in as parameters.
 */
public class BirthdayDatabase extends SQLiteOpenHelper {
    /**
     * Raising DB_VERSION makes SQLiteOpenHelper call onUpgrade, which wipes all cached data,
     * favourites included.
     */
    private static final String DB_NAME = "birthday.db";
    private static final int DB_VERSION = 1;

    /**
     * These names are concatenated straight into SQL text, so they must stay fixed identifiers and
     * never come from input.
     */
    private static final String DIALOGUES = "dialogues";
    private static final String FAVOURITES = "favourites";
    private static final String DATE_RECORDS = "date_records";
    private static final String MORE_APPS = "more_apps";
    private static final String ACTORS = "actors";
    private static final String SINGERS = "singers";

    /**
     * The order here fixes the cursor indexes 0 to 8 that readDialogues reads, so a change to one
     * needs the same change to the other.
     */
    private static final String DIALOGUE_COLUMNS = "id, movie_id, movie_name, hindi, english, star, category, release_date, modified_date";

    public BirthdayDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A favourite keeps its own copy of the dialogue, so it outlives the cache's clears and trims.
        for (String table : new String[]{DIALOGUES, FAVOURITES})
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY, movie_id INTEGER, movie_name TEXT, hindi TEXT,"
                    + " english TEXT, star TEXT, category TEXT, release_date TEXT, modified_date TEXT)");
        // Because id is the primary key, each id holds at most one date.
        db.execSQL("CREATE TABLE " + DATE_RECORDS + " (id INTEGER PRIMARY KEY, date TEXT)");
        db.execSQL("CREATE TABLE " + MORE_APPS + " (id INTEGER PRIMARY KEY, assign_package TEXT, app_name TEXT, app_package TEXT,"
                + " link TEXT, icon TEXT, priority TEXT, description TEXT, entry_date TEXT)");
        db.execSQL("CREATE TABLE " + ACTORS + " (id INTEGER PRIMARY KEY, name TEXT, date_of_birth TEXT)");
        db.execSQL("CREATE TABLE " + SINGERS + " (id INTEGER PRIMARY KEY, name TEXT, date_of_birth TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Favourites are dropped too, so an upgrade loses every mark. onCreate then rebuilds the
        // empty schema.
        for (String table : new String[]{DIALOGUES, FAVOURITES, DATE_RECORDS, MORE_APPS, ACTORS, SINGERS})
            db.execSQL("DROP TABLE IF EXISTS " + table);
        onCreate(db);
    }

    /**
     * Inserts a dialogue; a row with the same id is replaced, and so is a favourite's copy of it.
     */
    public void insertDialogue(int id, int movieId, String movieName, String hindi, String english, String star,
                               String category, String releaseDate, String modifiedDate) {
        ContentValues values = dialogueValues(id, movieId, movieName, hindi, english, star, category, releaseDate, modifiedDate);
        // CONFLICT_REPLACE deletes an existing row with this id and inserts the new values in its
        // place.
        getWritableDatabase().insertWithOnConflict(DIALOGUES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // This only rewrites an existing favourite copy. If the dialogue is not marked, no row
        // matches and nothing is added, so caching a dialogue never marks it.
        getWritableDatabase().update(FAVOURITES, values, "id = ?", new String[]{String.valueOf(id)});
    }

    private static ContentValues dialogueValues(int id, int movieId, String movieName, String hindi, String english,
                                                String star, String category, String releaseDate, String modifiedDate) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("movie_id", movieId);
        values.put("movie_name", movieName);
        values.put("hindi", hindi);
        values.put("english", english);
        values.put("star", star);
        values.put("category", category);
        values.put("release_date", releaseDate);
        values.put("modified_date", modifiedDate);
        return values;
    }

    /**
     * Dialogues whose category contains the given text, newest id first.
     */
    public ArrayList<Dialogue> getDialogues(String category) {
        // The pattern is a substring match, so "Comedy" also matches a category of "Romantic
        // Comedy". Any % or _ in the argument acts as a wildcard.
        return readDialogues("SELECT " + DIALOGUE_COLUMNS + " FROM " + DIALOGUES
                + " WHERE category LIKE ? ORDER BY id DESC", new String[]{"%" + category + "%"});
    }

    public void clearDialogues() {
        getWritableDatabase().delete(DIALOGUES, null, null);
    }

    /**
     * Keeps the n newest dialogues (the first n in getDialogues order) and deletes the rest.
     */
    public void trimDialogues(int n) {
        // The subquery keeps the n highest ids. For ids 1 to 5 and n = 3, it keeps 5, 4 and 3 and
        // deletes 2 and 1. With n = 0 every row goes, and a negative LIMIT means no limit in
        // SQLite, so nothing is deleted.
        getWritableDatabase().execSQL("DELETE FROM " + DIALOGUES + " WHERE id NOT IN (SELECT id FROM " + DIALOGUES
                + " ORDER BY id DESC LIMIT ?)", new Object[]{n});
    }

    /**
     * Marks a dialogue (storing a copy of it) or unmarks it.
     */
    public void setFavourite(Dialogue dialogue, boolean favourite) {
        if (favourite) {
            // A full copy is stored, so the favourite stays readable after clearDialogues or
            // trimDialogues removes the cached row. Marking it again replaces the old copy.
            getWritableDatabase().insertWithOnConflict(FAVOURITES, null, dialogueValues(dialogue.id, dialogue.movieId,
                    dialogue.movieName, dialogue.hindi, dialogue.english, dialogue.star, dialogue.category,
                    dialogue.releaseDate, dialogue.modifiedDate), SQLiteDatabase.CONFLICT_REPLACE);
        } else {
            // Unmarking an id that is not stored deletes nothing and raises no error.
            getWritableDatabase().delete(FAVOURITES, "id = ?", new String[]{String.valueOf(dialogue.id)});
        }
    }

    public boolean isFavourite(int dialogueId) {
        // Passing null for the columns selects them all, but only the row count is used.
        Cursor cursor = getReadableDatabase().query(FAVOURITES, null, "id = ?",
                new String[]{String.valueOf(dialogueId)}, null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The dialogues marked favourite, newest id first.
     */
    public ArrayList<Dialogue> getFavouriteDialogues() {
        // This reads the favourites table, not the dialogue cache, so it returns the stored
        // copies.
        return readDialogues("SELECT " + DIALOGUE_COLUMNS + " FROM " + FAVOURITES + " ORDER BY id DESC", null);
    }

    /**
     * Both callers select DIALOGUE_COLUMNS, so the fixed indexes below line up for either table.
     */
    private ArrayList<Dialogue> readDialogues(String sql, String[] args) {
        return readRows(getReadableDatabase().rawQuery(sql, args), cursor -> {
            Dialogue dialogue = new Dialogue();
            dialogue.id = cursor.getInt(0);
            dialogue.movieId = cursor.getInt(1);
            dialogue.movieName = cursor.getString(2);
            dialogue.hindi = cursor.getString(3);
            dialogue.english = cursor.getString(4);
            dialogue.star = cursor.getString(5);
            dialogue.category = cursor.getString(6);
            dialogue.releaseDate = cursor.getString(7);
            dialogue.modifiedDate = cursor.getString(8);
            return dialogue;
        });
    }

    /**
     * Reads one cursor row into a record.
     */
    private interface RowReader<T> {
        T read(Cursor cursor);
    }

    /**
     * Reads every row of the cursor, then closes it.
     */
    private static <T> ArrayList<T> readRows(Cursor cursor, RowReader<T> reader) {
        // An empty cursor gives an empty list, never null.
        ArrayList<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext())
                list.add(reader.read(cursor));
        } finally {
            // Closing in finally frees the cursor even when a reader throws partway through.
            cursor.close();
        }
        return list;
    }

    public void insertDateRecord(int id, String date) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("date", date);
        // Replaces any date already stored under this id.
        getWritableDatabase().insertWithOnConflict(DATE_RECORDS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateDateRecord(int id, String date) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        // If no row has this id, nothing is updated. Use insertDateRecord to create the row.
        getWritableDatabase().update(DATE_RECORDS, values, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Since id is the primary key, the list holds one record at most, and it is empty when none is
     * stored.
     */
    public ArrayList<DateRecord> getDateRecords(int id) {
        return readRows(getReadableDatabase().query(DATE_RECORDS, new String[]{"date"}, "id = ?",
                new String[]{String.valueOf(id)}, null, null, null), cursor -> {
            DateRecord record = new DateRecord();
            record.date = cursor.getString(0);
            return record;
        });
    }

    /**
     * Inserts a more-apps entry; a row with the same id is replaced.
     */
    public void insertMoreApp(int id, String assignPackage, String appName, String appPackage, String link,
                              String icon, String priority, String description, String entryDate) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("assign_package", assignPackage);
        values.put("app_name", appName);
        values.put("app_package", appPackage);
        values.put("link", link);
        values.put("icon", icon);
        values.put("priority", priority);
        values.put("description", description);
        values.put("entry_date", entryDate);
        // CONFLICT_REPLACE swaps out an earlier entry with the same id.
        getWritableDatabase().insertWithOnConflict(MORE_APPS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * All cached more apps, by id.
     */
    public ArrayList<MoreApp> getMoreApps() {
        // Ordering by "id" is ascending, the reverse of the dialogue reads.
        Cursor rows = getReadableDatabase().query(MORE_APPS, new String[]{"id", "assign_package", "app_name",
                "app_package", "link", "icon", "priority", "description", "entry_date"}, null, null, null, null, "id");
        return readRows(rows, cursor -> {
            MoreApp app = new MoreApp();
            app.id = cursor.getInt(0);
            app.assignPackage = cursor.getString(1);
            app.appName = cursor.getString(2);
            app.appPackage = cursor.getString(3);
            app.link = cursor.getString(4);
            app.icon = cursor.getString(5);
            app.priority = cursor.getString(6);
            app.description = cursor.getString(7);
            app.entryDate = cursor.getString(8);
            return app;
        });
    }

    public void insertActor(Birthday actor) {
        insertPerson(ACTORS, actor);
    }

    public void clearActors() {
        getWritableDatabase().delete(ACTORS, null, null);
    }

    /**
     * All actors, by name.
     */
    public ArrayList<Birthday> getActors() {
        // COLLATE NOCASE sorts ASCII letters without regard to case, so "amit" comes before "Bob".
        return readPeople(ACTORS, null, null, "name COLLATE NOCASE", Birthday::new);
    }

    /**
     * Actors born in the key's month or a later one, by month and day. The key is "MM/01/0000".
     */
    public ArrayList<Birthday> getActorBirthdays(String key) {
        return readBirthdays(ACTORS, key, Birthday::new);
    }

    public void insertSinger(SingerBirthday singer) {
        insertPerson(SINGERS, singer);
    }

    public void clearSingers() {
        getWritableDatabase().delete(SINGERS, null, null);
    }

    /**
     * All singers, by name.
     */
    public ArrayList<SingerBirthday> getSingers() {
        return readPeople(SINGERS, null, null, "name COLLATE NOCASE", SingerBirthday::new);
    }

    /**
     * Singers born in the key's month or a later one, by month and day. The key is "MM/01/0000".
     */
    public ArrayList<SingerBirthday> getSingerBirthdays(String key) {
        return readBirthdays(SINGERS, key, SingerBirthday::new);
    }

    /**
     * Makes the record a row of the actor or singer table is read into.
     */
    private interface PersonFactory<T extends Birthday> {
        T create();
    }

    /**
     * Inserts a person; a row with the same id is replaced.
     */
    private void insertPerson(String table, Birthday person) {
        ContentValues values = new ContentValues();
        values.put("id", person.id);
        values.put("name", person.name);
        values.put("date_of_birth", person.dateOfBirth);
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Dates of birth are "MM/dd/yyyy", so the first two characters are the month and the first
     * five order by month then day.
     */
    private <T extends Birthday> ArrayList<T> readBirthdays(String table, String key, PersonFactory<T> factory) {
        // Only the key's first two characters are used: "03/01/0000" gives "03", and months "03"
        // to "12" pass as a text comparison, which needs zero-padded months. Ordering on the first
        // five characters puts "03/15" before "04/02". A key shorter than two characters makes
        // substring throw.
        return readPeople(table, "substr(date_of_birth, 1, 2) >= ?", new String[]{key.substring(0, 2)},
                "substr(date_of_birth, 1, 5), name COLLATE NOCASE", factory);
    }

    private <T extends Birthday> ArrayList<T> readPeople(String table, String selection, String[] args, String orderBy,
                                                         PersonFactory<T> factory) {
        // These three columns fix the indexes 0 to 2 read below.
        return readRows(getReadableDatabase().query(table, new String[]{"id", "name", "date_of_birth"}, selection, args,
                null, null, orderBy), cursor -> {
            // The factory decides whether the row becomes a Birthday or a SingerBirthday, so one
            // reader serves both tables.
            T person = factory.create();
            person.id = cursor.getInt(0);
            person.name = cursor.getString(1);
            person.dateOfBirth = cursor.getString(2);
            return person;
        });
    }
}
