package com.CaltaRex.Comedy.UtilClass;

/**
 * In-memory session state: whether another screen asked the main list for a full reload.
 */
public class AppSession {
    private static final AppSession instance = new AppSession();
    private boolean refreshNeeded;

    private AppSession() {
    }

    public static AppSession getInstance() {
        return instance;
    }

    public boolean isRefreshNeeded() {
        return refreshNeeded;
    }

    public void setRefreshNeeded(boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }
}
