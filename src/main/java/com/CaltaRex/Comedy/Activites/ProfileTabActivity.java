/*
 * Sets up a pager of four pages, namely actor names, singer names, actor birthdays and singer
 * birthdays, and ties the tab strip to it so each tab shows its page's title.
 */
package com.CaltaRex.Comedy.Activites;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.CaltaRex.Comedy.Fragment.Profile.ActorNameListFragment;
import com.CaltaRex.Comedy.Fragment.Profile.SingerNameListFragment;
import com.CaltaRex.Comedy.Fragment.UpcomingBirthday.ActorBirthdayListFragment;
import com.CaltaRex.Comedy.Fragment.UpcomingBirthday.SingerBirthdayListFragment;
import com.CaltaRex.Comedy.R;

/**
 * Tabs with the actor and singer name lists and their upcoming birthdays.
 */
public class ProfileTabActivity extends HeaderActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_profile)
    ViewPager viewPager;

    public ProfileTabActivity() {
        super(R.layout.activity_profile_tab, R.string.profiles_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The two arrays are read by index together, so they must keep the same length and order;
        // getCount uses only the fragment array's length.
        final Fragment[] fragments = {ActorNameListFragment.newInstance(), SingerNameListFragment.newInstance(),
                ActorBirthdayListFragment.newInstance(), SingerBirthdayListFragment.newInstance()};
        // Name tabs use the fragments' typeName as it stands; birthday tabs format each fragment's
        // type into the birthdays_tab string.
        final String[] titles = {ActorNameListFragment.typeName, SingerNameListFragment.typeName,
                getString(R.string.birthdays_tab, ActorBirthdayListFragment.type),
                getString(R.string.birthdays_tab, SingerBirthdayListFragment.type)};
        // FragmentPagerAdapter calls getItem only for a page whose fragment the fragment manager
        // does not already hold, so after recreation the restored fragments are shown and the new
        // ones in the array may stay unused.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Runs after setAdapter so the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
