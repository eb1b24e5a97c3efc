/*
 * Backs a ViewPager with one page per CategoryItem. instantiateItem inflates the dialogue layout,
 * fills the Hindi, English and movie texts, and gives the stars list an ActorName_smallAdapter
 * together with the actor names the constructor read from BirthdayDatabase. The inflated page
 * itself serves as the page's key: isViewFromObject compares it by identity, and destroyItem
 * removes it from the container.
 */
package com.CaltaRex.Comedy.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.core.data.model.CategoryItem;
import base.app.data.database.BirthdayDatabase;
import base.app.data.model.Birthday;

import com.CaltaRex.Comedy.R;

import java.util.ArrayList;

/**
 * A page per item: the dialogue in Hindi and English, its movie and its stars. Stars that have a
 * profile in the database are marked. The context must be an Activity.
 */
public class ItemPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<CategoryItem> items;
    private String[] actorNames;

    public ItemPagerAdapter(Context context, ArrayList<CategoryItem> items, String category) {
        this.context = context;
        this.items = items;
        // Names are read once here and shared by every page, so a later change to the database
        // shows only in a newly built adapter.
        ArrayList<Birthday> actors = new BirthdayDatabase(context).getActors();
        actorNames = new String[actors.size()];
        for (int i = 0; i < actors.size(); i++)
            actorNames[i] = actors.get(i).getName();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CategoryItem item = items.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The page is inflated without being attached; the addView below attaches it before it is
        // returned to the pager.
        View page = inflater.inflate(R.layout.item_pager_dialogue, container, false);
        ((TextView) page.findViewById(R.id.tv_page_hindi)).setText(item.getHindi());
        ((TextView) page.findViewById(R.id.tv_page_english)).setText(item.getEnglish());
        ((TextView) page.findViewById(R.id.tv_page_movie)).setText(item.getMovieName());
        ((ListView) page.findViewById(R.id.lv_page_stars)).setAdapter(
                new ActorName_smallAdapter((Activity) context, inflater, item.getStars(), actorNames));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }
}
