/*
 * Shows actor birthdays grouped into expandable month sections. On the first onCreateView the
 * layout is inflated and bound, the helpers are created, and loadBirthdays is run. loadBirthdays
 * queries the database starting at the current month and splits the returned records into runs
 * that share a two-digit month prefix. It sorts each run by its birth date string and passes the
 * sections to an adapter that opens the first one. rootView is cached, so later onCreateView calls
 * reuse the same view without reloading, and an empty result shows the no-record layout instead of
 * the list.
 */
package com.CaltaRex.Comedy.Fragment.UpcomingBirthday;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import base.app.data.database.BirthdayDatabase;
import base.app.data.model.Birthday;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Comedy.Adapter.RecyclerAdapter.ActorBirthdayAdapter;
import com.CaltaRex.Comedy.CustomClass.section.ActorSection;
import com.CaltaRex.Comedy.R;
import com.CaltaRex.Comedy.UtilClass.AppConstant;
import com.CaltaRex.Comedy.UtilClass.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ActorBirthdayListFragment extends Fragment {

  public static String type = "Actor";
  AppUtils dateHelper;
  BirthdayDatabase birthdayDatabase;
  ArrayList<Birthday> birthdays;
  List<ActorSection> sections;
  ActorBirthdayAdapter adapter;
  @BindView(R.id.rv_upcoming_birthday)
  RecyclerView recyclerView;
  @BindView(R.id.ll_no_record)
  LinearLayout ll_no_record;
  View rootView;

  public ActorBirthdayListFragment() {
  }

  public static ActorBirthdayListFragment newInstance() {
    return new ActorBirthdayListFragment();
  }

  private void initHelpers() {
    birthdays = new ArrayList<>();
    getLayoutInflater();
    dateHelper = new AppUtils(getActivity());
    birthdayDatabase = new BirthdayDatabase(getActivity());
  }

  private void loadBirthdays() {
    // The query key is the current month value followed by "/01/0000"; the grouping below assumes
    // each returned birth date starts with a two-digit month.
    birthdays = birthdayDatabase.getActorBirthdays(dateHelper.getCurrentMonth() + "/01/0000");
    sections = new ArrayList<>();

    List<Birthday> actorBirthdays = new ArrayList<>();
    // Groups are consecutive runs in database order, not whole months. For example, months 05, 05,
    // 06, 05 give May with 2 records, June with 1, then a second May with 1.
    for (int i = 0; i < birthdays.size(); i++) {
      try {
        if (i == 0)   //first
        {
          actorBirthdays.add(birthdays.get(i));
        } else {
          // A birth date shorter than two characters throws here; the catch below logs it, and
          // that record is not added to any group.
          String birthMonth = birthdays.get(i).getBirthDate().substring(0, 2);
          String groupMonth = actorBirthdays.get(0).getBirthDate().substring(0, 2);

          if (birthMonth.equals(groupMonth))
            actorBirthdays.add(birthdays.get(i));
          else {
            // The sort uses plain string order, so for dates like "05/03/1990" and "05/12/1980"
            // the order is day first, then year.
            Collections.sort(actorBirthdays, new Comparator<Birthday>() {
              @Override
              public int compare(Birthday o1, Birthday o2) {
                return o1.getBirthDate().compareTo(o2.getBirthDate());
              }
            });
            // The month prefix maps to a zero-based index into monthNames, so "05" becomes 5, then
            // index 4.
            ActorSection section = new ActorSection(AppConstant.monthNames.get(Integer.valueOf(actorBirthdays.get(0).getBirthDate()
                .substring(0, 2)) - 1), actorBirthdays);
            sections.add(section);
            actorBirthdays = new ArrayList<>();
            actorBirthdays.add(birthdays.get(i));
          }
        }
      } catch (Exception e) {
        // The loop continues after a logged failure, so one bad record does not stop the rest from
        // loading.
        e.printStackTrace();
      }
      // The last group has no later month to close it, so it is sorted and added after the final
      // record.
      if (i == birthdays.size() - 1) {      //last --> section
        // When the final record starts a new month, this closes a section that holds only that
        // record.
        Collections.sort(actorBirthdays, (o1, o2) -> o1.getBirthDate().compareTo(o2.getBirthDate()));
        ActorSection section = new ActorSection(AppConstant.monthNames.get(Integer.valueOf(actorBirthdays.get(0).getBirthDate()
            .substring(0, 2)) - 1), actorBirthdays);
        sections.add(section);
      }
    }
    // An empty query result never enters the loop, so sections stays empty and the no-record
    // layout is shown.
    if (sections.size() > 0)
      setupRecycler();
    else {
      ll_no_record.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    }
  }

  private void setupRecycler() {
    adapter = new ActorBirthdayAdapter(getActivity(), sections);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // This runs only when at least one section exists, so index 0 is always valid.
    adapter.expandSection(0);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view and loaded sections survive until the fragment instance is discarded; the data is
    // not refreshed when the view is shown again.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_birthday_list, container, false);
      ButterKnife.bind(this, rootView);
      initHelpers();
      loadBirthdays();
    }
    return rootView;
  }

  @OnClick(R.id.btn_okay)
  public void setOkay() {
    // The okay button closes the screen by sending the host activity a back press.
    getActivity().onBackPressed();
  }
}
