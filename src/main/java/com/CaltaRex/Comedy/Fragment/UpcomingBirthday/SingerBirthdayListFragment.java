/*
 * Shows singer birthdays grouped into expandable month sections. The first onCreateView inflates
 * and binds the layout, creates the helpers and calls loadBirthdays. loadBirthdays fetches records
 * from the current month onward and cuts them into consecutive runs that share a two-digit month
 * prefix. Each run is sorted by its birth date string and wrapped as a section named from
 * monthNames, and the adapter then expands the first section. The inflated rootView is cached, so
 * the query runs once per fragment instance, and an empty result shows the no-record layout.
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
import base.app.data.model.SingerBirthday;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Comedy.Adapter.RecyclerAdapter.SingerBirthdayAdapter;
import com.CaltaRex.Comedy.CustomClass.SingerSection;
import com.CaltaRex.Comedy.R;
import com.CaltaRex.Comedy.UtilClass.AppConstant;
import com.CaltaRex.Comedy.UtilClass.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SingerBirthdayListFragment extends Fragment {

  public static String type = "Singer";
  AppUtils dateHelper;
  BirthdayDatabase birthdayDatabase;
  List<SingerSection> sections;
  ArrayList<SingerBirthday> birthdays;
  SingerBirthdayAdapter adapter;
  @BindView(R.id.rv_upcoming_birthday)
  RecyclerView recyclerView;
  @BindView(R.id.ll_no_record)
  LinearLayout ll_no_record;
  View rootView;

  public SingerBirthdayListFragment() {
  }

  public static SingerBirthdayListFragment newInstance() {
    return new SingerBirthdayListFragment();
  }

  private void initHelpers() {
    dateHelper = new AppUtils(getActivity());
    birthdayDatabase = new BirthdayDatabase(getActivity());
    birthdays = new ArrayList<>();
    getLayoutInflater();
  }

  private void loadBirthdays() {
    // The key passed to the query is the current month value concatenated with "/01/0000".
    birthdays = birthdayDatabase.getSingerBirthdays(dateHelper.getCurrentMonth() + "/01/0000");
    sections = new ArrayList<>();
    List<SingerBirthday> singerBirthdays = new ArrayList<>();

    // A new section starts whenever a record's month differs from the current group's first
    // record, so a month that reappears later in the results yields a separate section.
    for (int i = 0; i < birthdays.size(); i++) {
      try {
        if (i == 0)   //first
        {
          singerBirthdays.add(birthdays.get(i));
        } else {
          // substring(0, 2) expects a two-digit month prefix such as "07"; a shorter date throws,
          // and the catch below skips that record.
          String birthMonth = birthdays.get(i).getBirthDate().substring(0, 2);
          String groupMonth = singerBirthdays.get(0).getBirthDate().substring(0, 2);

          if (birthMonth.equals(groupMonth))
            singerBirthdays.add(birthdays.get(i));
          else {
            // Comparison is by the whole date string, so within one month "07/02/1985" sorts
            // before "07/15/1970".
            Collections.sort(singerBirthdays, new Comparator<SingerBirthday>() {
              @Override
              public int compare(SingerBirthday o1, SingerBirthday o2) {
                return o1.getBirthDate().compareTo(o2.getBirthDate());
              }
            });
            // The section title is the month name at index month minus one, e.g. "11" gives index
            // 10.
            SingerSection singerSection = new SingerSection(AppConstant.monthNames.get(Integer.valueOf(singerBirthdays.get(0).getBirthDate()
                .substring(0, 2)) - 1), singerBirthdays);

            sections.add(singerSection);
            singerBirthdays = new ArrayList<>();
            singerBirthdays.add(birthdays.get(i));
          }
        }
      } catch (Exception e) {
        // Failures are only logged, so loading continues with the next record.
        e.printStackTrace();
      }
      // The open group is sorted and added after the final record, since no later month closes it.
      if (i == birthdays.size() - 1) {      //last --> section
        Collections.sort(singerBirthdays, (o1, o2) -> o1.getBirthDate().compareTo(o2.getBirthDate()));
        SingerSection singerSection = new SingerSection(AppConstant.monthNames.get(Integer.valueOf(singerBirthdays.get(0).getBirthDate()
            .substring(0, 2)) - 1), singerBirthdays);
        // If the final record begins a new month, the section added here contains just that
        // record.
        sections.add(singerSection);
      }
    }
    // An empty query result skips the loop and shows the no-record layout with the list hidden.
    if (birthdays.size() > 0) {
      setupRecycler();
    } else {
      ll_no_record.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    }
  }

  /**
   * Setup recycler
   */
  private void setupRecycler() {
    adapter = new SingerBirthdayAdapter(getActivity(), sections);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // The first section is opened by default; its index is 0 because sections were added in query
    // order.
    adapter.expandSection(0);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Reusing rootView keeps the bound views and sections, so returning to this fragment does not
    // query the database again.
    if (rootView == null) {
      // Inflate the layout for this fragment
      rootView = inflater.inflate(R.layout.fragment_birthday_list, container, false);
      ButterKnife.bind(this, rootView);
      initHelpers();
      loadBirthdays();
    }
    return rootView;
  }

  @OnClick(R.id.btn_okay)
  public void setOkay() {
    // The okay button leaves the screen by triggering the activity's back handling.
    getActivity().onBackPressed();
  }
}
