package common.app.core.listener;

/**
 * Told which name was tapped in a name list.
 */
public interface NameClickListener {
    void onNameClick(String name);
}
