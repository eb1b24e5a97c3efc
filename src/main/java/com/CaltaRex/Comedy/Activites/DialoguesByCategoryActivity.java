/*
 * Groups the cached dialogues of the current category by their exact category text, lists the
 * groups, and opens the pager on a tapped group's dialogues starting at index 0.
 */
package com.CaltaRex.Comedy.Activites;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import base.app.data.database.BirthdayDatabase;
import base.app.data.model.Dialogue;

import com.CaltaRex.Comedy.R;
import com.CaltaRex.Comedy.UtilClass.AppConstant;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The categories of the cached dialogues; a tap pages through that category's dialogues.
 */
public class DialoguesByCategoryActivity extends ListScreenActivity {
    public DialoguesByCategoryActivity() {
        super(R.string.screens_categories, R.string.screens_no_categories);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LinkedHashMap keeps first-seen order. Because getDialogues returns the newest id first,
        // the category of the newest dialogue is listed first, and each group is also newest
        // first.
        final LinkedHashMap<String, ArrayList<Dialogue>> byCategory = new LinkedHashMap<>();
        // The LIKE match can return several distinct category strings, such as "Comedy" and
        // "Romantic Comedy", and each becomes its own entry.
        for (Dialogue dialogue : new BirthdayDatabase(this).getDialogues(AppConstant.GetCategory())) {
            if (!byCategory.containsKey(dialogue.category))
                byCategory.put(dialogue.category, new ArrayList<Dialogue>());
            byCategory.get(dialogue.category).add(dialogue);
        }
        final ArrayList<String> categories = new ArrayList<>(byCategory.keySet());
        lv_items.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, categories));
        // Position indexes the same categories list the adapter shows, so the lookup always finds
        // a group.
        lv_items.setOnItemClickListener((parent, view, position, id) ->
                ViewPagerActivity.open(this, byCategory.get(categories.get(position)), 0, categories.get(position)));
    }
}
