/*
 * Feeds a RecyclerView with cards for a list of apps, each showing a name and a rounded icon and
 * opening a link built from the app's package when tapped. Each icon is first looked up as a file
 * in the AppUtils image directory. If that file exists, the icon loads from it, or from the remote
 * icon address when useLocalFile is false. If no file exists, the icon is downloaded as a bitmap,
 * shown only if the holder still has the same position, and written to that directory so later
 * binds find it. Every card gets the fixed width and height passed to the constructor.
 */
package com.CaltaRex.Comedy.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.app.data.model.MoreApp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.Comedy.R;
import com.CaltaRex.Comedy.UtilClass.AppConstant;
import com.CaltaRex.Comedy.UtilClass.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class MoreAppRvAdapter extends RecyclerView.Adapter<MoreAppRvAdapter.MyViewHolder> {
    private ArrayList<MoreApp> apps;
    private AppUtils utils;
    private String link;
    /**
     * Matters only when the icon file already exists; a missing file is downloaded whatever this
     * holds.
     */
    private Boolean useLocalFile = false;
    /**
     * Pixel sizes written into every card's layout params in onBindViewHolder.
     */
    int cardWidth, cardHeight ;


    public MoreAppRvAdapter(Context context, ArrayList<MoreApp> apps, Boolean useLocalFile,
                            final int cardWidth, final int cardHeight) {
        this.apps = apps;
        this.utils = new AppUtils(context);
        this.useLocalFile = useLocalFile;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_app_image)
        ImageView iv_app_image;
        @BindView(R.id.tv_app_name)
        TextView tv_app_name;
        @BindView(R.id.cv_more_app)
        CardView cardView;
        public View itemView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return apps != null ? apps.size() : 0;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final MoreApp app = apps.get(position);
        final Context context = holder.itemView.getContext();
        holder.tv_app_name.setText(app.getName());
        // Selecting the TextView is what lets a marquee scroll a long name, if its layout sets
        // marquee ellipsizing.
        holder.tv_app_name.setSelected(true);
        holder.tv_app_name.requestFocus();
        // The cache file is named by the icon name, the same suffix appended to
        // AppConstant.MoreAppIcon() for the remote address.
        File file = new File(utils.getImageDirectory(), apps.get(position).getIconName());
        if (file.exists()) {
            RequestBuilder<Drawable> requestBuilder;
            if (useLocalFile) {
                requestBuilder = Glide.with(context).load(file);
            } else {
                requestBuilder = Glide.with(context).load(AppConstant.MoreAppIcon() + apps.get(position).getIconName());
            }
            // The rounded-corner transform, with a radius of 20 pixels, must be applied before
            // into starts the request.
            requestBuilder.apply(new RequestOptions().transform(new RoundedCorners(20)));
            requestBuilder.into(holder.iv_app_image);

        } else {
            // Asking for a Bitmap rather than a Drawable gives the target a raw image it can
            // compress into the cache file.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
            requestBuilder.load(AppConstant.MoreAppIcon() + apps.get(position).getIconName());
            RequestOptions options = new RequestOptions().transform(new RoundedCorners(20));
            requestBuilder.apply(options);
            requestBuilder.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                    // A holder rebound to another app meanwhile keeps that app's icon.
                    if (holder.getAdapterPosition() == position)
                        holder.iv_app_image.setImageBitmap(bitmap);
                    // Cache the downloaded icon for later use
                    File file = new File(utils.getImageDirectory(), apps.get(position).getIconName());
                    try {
                        // Any old file is removed and recreated, then the bitmap is written as
                        // PNG; any exception is printed, and the icon set above stays shown.
                        if (file.exists())
                            file.delete();

                        if (!file.exists())
                            file.createNewFile();


                        FileOutputStream stream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 10, stream);
                        stream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is rebuilt on every tap from the rate_us_link string plus the app's
                // package and opened with ACTION_VIEW, so the app that handles that URI shows it.
                link = context.getString(R.string.rate_us_link) +
                        apps.get(position).getPackage();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        });
        // Set width and height for CardView
        holder.cardView.getLayoutParams().width = cardWidth;
        // Changes the existing layout params in place, so every bound card takes the constructor's
        // size.
        holder.cardView.getLayoutParams().height = cardHeight;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.singel_raw_more_app, parent, false);
        // The outer row takes the parent's full width and wraps its height; the card inside gets
        // its own fixed size on bind.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding is in raw pixels: 5 on the left, top and right, none at the bottom.
        itemView.setPadding(5, 5, 5, 0);
        return new MyViewHolder(itemView);
    }

}
