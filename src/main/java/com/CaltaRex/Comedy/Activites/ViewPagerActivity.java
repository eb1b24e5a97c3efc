/*
 * Shows a list of category items one page at a time in a ViewPager, starting at a chosen position,
 * with left and right arrow images that step between pages. A caller starts it through open, which
 * packs the items, the start position and the category name into the intent. onCreate binds the
 * views, readIntentExtras unpacks those three extras into fields, and setupViewPager hands the
 * items and category to the pager adapter. The arrows' visibility is set once for the start page
 * and again on every page change, so an arrow shows only when a neighbouring page exists on its
 * side.
 */
package com.CaltaRex.Comedy.Activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.app.data.database.BirthdayDatabase;
import app.core.data.model.CategoryItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Comedy.Adapter.ItemPagerAdapter;
import com.CaltaRex.Comedy.Application.BaseActivity;
import com.CaltaRex.Comedy.R;
import com.CaltaRex.Comedy.UtilClass.AppUtils;

import java.util.ArrayList;

public class ViewPagerActivity extends BaseActivity {

    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_left_arrow)
    ImageView iv_left_arrow;
    @BindView(R.id.iv_right_arrow)
    ImageView iv_right_arrow;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
     /**
      * Filled from the intent extra; the adapter, the listener and both arrow handlers all read
      * it, so it must be set before setupViewPager runs.
      */
     ArrayList<CategoryItem> items;
    /**
     * Index of the page shown first, read from the intent and passed to setCurrentItem.
     */
    int selectedPosition = 0;
    ItemPagerAdapter adapter;
    String category = "";

    /**
     * Opens the pager over a copy of the items at the position, titled with the category.
     */
    public static void open(Context context, ArrayList<? extends CategoryItem> items, int position, String category) {
        Intent intent = new Intent(context, ViewPagerActivity.class);
        // The key used here must match the one readIntentExtras reads back and casts to ArrayList.
        intent.putExtra("Parcel_key_of_intent", new ArrayList<>(items));
        intent.putExtra("Selected_position", position);
        intent.putExtra("Selected_category", category);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back_home)
    public void SetBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        ButterKnife.bind(this);

        // readIntentExtras must run first because setupViewPager uses items, selectedPosition and
        // category.
        readIntentExtras();
        setupViewPager();
    }


    private void readIntentExtras() {
        iv_search.setVisibility(View.GONE);
        new AppUtils(this);
        new BirthdayDatabase(this);

        try {
            // The extra comes back as a plain Object and is cast unchecked; any exception here is
            // only printed.
            items = (ArrayList<CategoryItem>) getIntent().getExtras().get("Parcel_key_of_intent");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getInt yields 0 when the extra is absent, so the first page is the default.
        selectedPosition = getIntent().getExtras().getInt("Selected_position");
        category = getIntent().getExtras().getString("Selected_category");
        tv_header_name.setText(category);
    }

    private void setupViewPager() {
        adapter = new ItemPagerAdapter(ViewPagerActivity.this, items,category);
        viewPager.setAdapter(adapter);
        // The page listener is attached after this call, so the start page never reaches
        // onPageSelected; the checks further down give the arrows their first state.
        viewPager.setCurrentItem(selectedPosition);
        //** VIEW-PAGER LISTENER  **
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Example with 5 items: page 0 hides left and shows right; page 4 shows left and
                // hides right because 5 == 4 + 1; pages 1 to 3 show both. A single item hides
                // both.
                if (items.size() != 1) {
                    if (viewPager.getCurrentItem() == 0) {
                        iv_left_arrow.setVisibility(View.GONE);
                        iv_right_arrow.setVisibility(View.VISIBLE);
                    } else {
                        iv_left_arrow.setVisibility(View.VISIBLE);
                        if (items.size() == viewPager.getCurrentItem() + 1) {
                            iv_right_arrow.setVisibility(View.GONE);
                        } else
                            iv_right_arrow.setVisibility(View.VISIBLE);
                    }
                } else {
                    iv_left_arrow.setVisibility(View.GONE);
                    iv_right_arrow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Example: 3 items starting at page 2 hides only the right arrow; starting at page 0 hides
        // only the left one.
        if (items.size() == 1) {
            iv_left_arrow.setVisibility(View.GONE);
            iv_right_arrow.setVisibility(View.GONE);
        }
        if (viewPager.getCurrentItem() == 0) {
            iv_left_arrow.setVisibility(View.GONE);
        }
        if (items.size() == viewPager.getCurrentItem() + 1) {
            iv_right_arrow.setVisibility(View.GONE);
        }

        iv_left_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 0 the pager is asked for page 0 again rather than page -1.
                viewPager.setCurrentItem(viewPager.getCurrentItem() == 0 ? viewPager.getCurrentItem() :
                        viewPager.getCurrentItem() - 1);
            }
        });
        iv_right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Otherwise asks for the next page; ViewPager itself keeps the index within its
                // page count.
                viewPager.setCurrentItem(viewPager.getCurrentItem() == items.size() ? viewPager.getCurrentItem() :
                        viewPager.getCurrentItem() + 1);
            }
        });
    }


}
