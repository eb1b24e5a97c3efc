package com.CaltaRex.Comedy.Activites;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import base.app.data.database.BirthdayDatabase;
import base.app.data.model.Birthday;
import base.app.data.model.Dialogue;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Comedy.Adapter.ActorNameAdapter;
import com.CaltaRex.Comedy.Application.BaseActivity;
import com.CaltaRex.Comedy.R;
import com.CaltaRex.Comedy.UtilClass.AppConstant;

import java.util.ArrayList;

/**
 * The stored actors, those with cached dialogues marked; a tap opens the actor's profile.
 */
public class DialoguesByActorActivity extends BaseActivity {
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.lv_actor_names)
    ListView listView;
    @BindView(R.id.tv_no_actors)
    TextView tv_no_actors;

    @OnClick(R.id.iv_back_home)
    public void SetBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogues_by_actor);
        ButterKnife.bind(this);
        tv_header_name.setText(R.string.dialogues_by_actor);
        iv_search.setVisibility(View.GONE);

        BirthdayDatabase database = new BirthdayDatabase(this);
        ArrayList<Birthday> actors = database.getActors();
        ArrayList<Dialogue> dialogues = database.getDialogues(AppConstant.GetCategory());
        String[] names = new String[actors.size()];
        ArrayList<String> selected = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            names[i] = actors.get(i).getName();
            for (Dialogue dialogue : dialogues) {
                if (ProfileActivity.hasStar(dialogue, names[i])) {
                    selected.add(names[i]);
                    break;
                }
            }
        }
        listView.setEmptyView(tv_no_actors);
        listView.setAdapter(new ActorNameAdapter(this, getLayoutInflater(), names, selected.toArray(new String[0])));
    }
}
