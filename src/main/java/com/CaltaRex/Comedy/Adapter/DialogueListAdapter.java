/*
 * Each row's views come from a ViewHolder kept in the row's tag, and every bind reattaches
 * listeners that capture that row's dialogue and position. Favourite state is read from and
 * written to a BirthdayDatabase created in the constructor. The lazily built filter replaces the
 * shown list on publish and notifies the list, while dialogues keeps the caller's list; getCount,
 * getItem, getItemId, getView and the row tap all read shown.
 */
package com.CaltaRex.Comedy.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.app.data.database.BirthdayDatabase;
import base.app.data.model.Dialogue;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.Comedy.Activites.ViewPagerActivity;
import com.CaltaRex.Comedy.Activites.WikiLinkActivity;
import com.CaltaRex.Comedy.R;
import com.CaltaRex.Comedy.UtilClass.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * List adapter for dialogue rows: Hindi and English text, movie and stars, a favourite mark and a
 * save-as-image action. Unfiltered, it shows the very list it was given, so rows the caller appends
 * show after notifyDataSetChanged. A tap on the row opens the pager over the shown rows; a tap on
 * the movie name opens its wiki page.
 */
public class DialogueListAdapter extends BaseAdapter implements Filterable {
    private Context context;
    /**
     * dialogues is the caller's list, never copied here; shown is either that same object or a
     * list the filter built.
     */
    private ArrayList<Dialogue> dialogues, shown;
    private String title;
    private BirthdayDatabase database;
    /**
     * Built on the first getFilter call and reused after.
     */
    private Filter filter;

    public DialogueListAdapter(Context context, ArrayList<Dialogue> dialogues, String title) {
        this.context = context;
        this.dialogues = dialogues;
        this.shown = dialogues;
        this.title = title;
        this.database = new BirthdayDatabase(context);
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int i) {
        return shown.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the dialogue's own id, not its position.
        return shown.get(i).getId();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no row to recycle, so one is inflated and given a holder; otherwise
        // the holder stored in its tag is reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.single_raw_dialogue, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Read from shown, so positions follow the filtered list while a filter is active.
        final Dialogue dialogue = shown.get(i);
        final ImageView favourite = viewHolder.iv_favourite;
        viewHolder.tv_hindi.setText(dialogue.getHindi());
        viewHolder.tv_english.setText(dialogue.getEnglish());
        viewHolder.tv_movie_name.setText(dialogue.getMovieName());
        viewHolder.tv_star.setText(dialogue.getStar());
        showFavourite(favourite, database.isFavourite(dialogue.getId()));

        // Listeners are reset on each bind because a recycled row may have shown another dialogue;
        // the row tap reads shown when tapped and uses the position captured at this bind.
        view.setOnClickListener(v -> ViewPagerActivity.open(context, shown, i, title));
        viewHolder.tv_movie_name.setOnClickListener(v -> WikiLinkActivity.open(context, dialogue.getMovieName()));
        viewHolder.ll_favourite.setOnClickListener(v -> {
            // Reads the stored state at tap time rather than the icon, so the toggle flips
            // whatever the database holds; for example a stored favourite becomes unmarked and
            // gets the off icon.
            boolean mark = !database.isFavourite(dialogue.getId());
            database.setFavourite(dialogue, mark);
            showFavourite(favourite, mark);
        });
        viewHolder.tv_save.setOnClickListener(v -> saveImage(dialogue));
        return view;
    }

    private void showFavourite(ImageView view, boolean favourite) {
        view.setImageResource(favourite ? R.drawable.vac_fav_on : R.drawable.vac_fav_off);
    }

    /**
     * Draws the dialogue, its translation and movie as dark text on a white bitmap and writes it as
     * dialogue_<id>.png into the image folder, replacing an earlier save of the same dialogue.
     */
    private void saveImage(Dialogue dialogue) {
        AppUtils utils = new AppUtils(context);
        // Example: a 720 px bitmap with 40 px padding wraps text at 640 px; if the wrapped text is
        // 300 px tall the bitmap is 720 by 380.
        int width = 720, padding = 40;
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(32);
        String text = dialogue.getHindi() + "\n\n" + dialogue.getEnglish() + "\n\n- " + dialogue.getMovieName();
        // Line spacing multiplier 1 with no extra spacing and no font padding, so the bitmap's
        // height is the text's own height plus the padding.
        StaticLayout layout = new StaticLayout(text, paint, width - 2 * padding,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        Bitmap bitmap = Bitmap.createBitmap(width, layout.getHeight() + 2 * padding, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Shifts the origin so the layout draws inside the padding.
        canvas.translate(padding, padding);
        layout.draw(canvas);
        // The name depends only on the id, so saving the same dialogue again writes over the
        // earlier file; MyAlbumActivity lists files by this prefix.
        File file = new File(utils.getImageDirectory(), "dialogue_" + dialogue.getId() + ".png");
        // The stream closes on both paths; a missing folder makes the FileOutputStream constructor
        // throw, which ends in the error toast.
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            utils.showToast(context.getString(R.string.dialogue_saved));
        } catch (Exception e) {
            e.printStackTrace();
            utils.showToast(context.getString(R.string.something_went_wrong));
        }
    }

    /**
     * Matches the lowercased query against a snapshot of the given list; an empty query shows the
     * given list object itself again.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // A null constraint is treated as empty; lowercasing uses the device's default
                    // locale.
                    String query = constraint == null ? "" : constraint.toString().toLowerCase();
                    ArrayList<Dialogue> matches = new ArrayList<>();
                    // Runs on the filter's worker thread and iterates a copy of the caller's list
                    // taken at the start.
                    for (Dialogue dialogue : new ArrayList<>(dialogues)) {
                        // The four fields are joined with newlines and lowercased, so the query
                        // "star" matches a dialogue whose stars text is "Big Star"; a query
                        // without a newline cannot match across two fields.
                        String text = (dialogue.getHindi() + "\n" + dialogue.getEnglish() + "\n"
                                + dialogue.getMovieName() + "\n" + dialogue.getStar()).toLowerCase();
                        if (text.contains(query))
                            matches.add(dialogue);
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // For an empty query the matches just built, which hold every row, are set
                    // aside in favour of dialogues itself; any other query installs the new match
                    // list.
                    shown = constraint == null || constraint.length() == 0
                            ? dialogues : (ArrayList<Dialogue>) results.values;
                    // publishResults runs on the main thread, where the list rebuilds its rows
                    // from the new shown.
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }

    /**
     * Filled by ButterKnife from the row view; the adapter keeps one per inflated row in the row's
     * tag.
     */
    static class ViewHolder {
        @BindView(R.id.tv_hindi)
        TextView tv_hindi;
        @BindView(R.id.tv_english)
        TextView tv_english;
        @BindView(R.id.tv_movie_name)
        TextView tv_movie_name;
        @BindView(R.id.tv_star)
        TextView tv_star;
        @BindView(R.id.ll_favourite)
        LinearLayout ll_favourite;
        @BindView(R.id.iv_favourite)
        ImageView iv_favourite;
        @BindView(R.id.tv_save)
        TextView tv_save;

        ViewHolder(View view) {
            // Throws if the row layout lacks any of the seven ids.
            ButterKnife.bind(this, view);
        }
    }
}
