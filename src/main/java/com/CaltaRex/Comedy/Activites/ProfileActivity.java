package com.CaltaRex.Comedy.Activites;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import base.app.data.database.BirthdayDatabase;
import base.app.data.model.Birthday;
import base.app.data.model.Dialogue;

import butterknife.BindView;
import butterknife.OnClick;

import com.CaltaRex.Comedy.Adapter.DialogueListAdapter;
import com.CaltaRex.Comedy.R;
import com.CaltaRex.Comedy.UtilClass.AppConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile screen shared by actors and singers: the name from the intent extra nameKey, the date
 * of birth from the stored profiles, a Wikipedia link and, where withDialogues, the cached
 * dialogues that list the name among their stars.
 */
public abstract class ProfileActivity extends HeaderActivity {
    @BindView(R.id.tv_profile_birth_date)
    TextView tv_birth_date;
    @BindView(R.id.tv_profile_dialogues)
    TextView tv_dialogues;
    @BindView(R.id.lv_profile_dialogues)
    ListView listView;
    private final String nameKey;
    private final boolean withDialogues;
    String name = "";

    protected ProfileActivity(String nameKey, boolean withDialogues) {
        super(R.layout.activity_profile, R.string.profiles_title);
        this.nameKey = nameKey;
        this.withDialogues = withDialogues;
    }

    /**
     * The stored profiles to look the name up in.
     */
    protected abstract List<? extends Birthday> people(BirthdayDatabase database);

    /**
     * True when the dialogue's stars hold the name (case ignored).
     */
    public static boolean hasStar(Dialogue dialogue, String name) {
        if (name == null)
            return false;
        for (String star : dialogue.getStars())
            if (star.equalsIgnoreCase(name.trim()))
                return true;
        return false;
    }

    @OnClick(R.id.btn_wiki_link)
    public void openWiki() {
        WikiLinkActivity.open(this, name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra(nameKey) != null)
            name = getIntent().getStringExtra(nameKey);
        tv_header_name.setText(name);

        BirthdayDatabase database = new BirthdayDatabase(this);
        tv_birth_date.setVisibility(View.GONE);
        for (Birthday person : people(database)) {
            if (name.equals(person.getName())) {
                tv_birth_date.setText(getString(R.string.born, person.getBirthDate()));
                tv_birth_date.setVisibility(View.VISIBLE);
                break;
            }
        }

        ArrayList<Dialogue> dialogues = new ArrayList<>();
        if (withDialogues) {
            for (Dialogue dialogue : database.getDialogues(AppConstant.GetCategory()))
                if (hasStar(dialogue, name))
                    dialogues.add(dialogue);
        }
        tv_dialogues.setVisibility(dialogues.isEmpty() ? View.GONE : View.VISIBLE);
        listView.setAdapter(new DialogueListAdapter(this, dialogues, name));
    }
}
