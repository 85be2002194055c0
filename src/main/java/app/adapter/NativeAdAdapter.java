/*
 * Binds a theme list into RecyclerView rows. Entries whose id is "-1" become native ad slots, and
 * every other entry shows a theme card with image, title, version, size and a premium badge.
 * Callers set the list with setThemes, the ad with setNativeAd and the locked ids with
 * setLockedPositions. Each setter rebinds every row, so an ad that arrives after the list fills
 * its slots on the next bind. Until an ad is set, ad slots show a shimmer placeholder, and theme
 * taps report the row position to the listener given at construction.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorridor.mcpe.textures.R;
import com.lorridor.mcpe.textures.activity.EBTE_WelcomeActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

import app.binding.ThemeItemBinding;

import app.model.DataModel;

public class NativeAdAdapter extends RecyclerView.Adapter<NativeAdAdapter.NativeThemeViewHolder>
{

    private final Activity activity;
    private final OnItemClickListener listener;
    /**
     * Shared by every ad slot; null means no ad is set yet, and the slots keep their shimmer.
     */
    public NativeAd nativeAd = null;
    private List<DataModel> themes;
    /**
     * Compared in isLocked with each theme row's id parsed as an int, so it holds theme ids.
     */
    private ArrayList<Integer> lockedPositions;

    public NativeAdAdapter(Activity context, OnItemClickListener mainListener)
    {
        this.activity = context;
        themes = new ArrayList<>();
        listener = mainListener;
    }

    private void onItemClicked(final int position, View v)
    {
        listener.onItemClick(position);
    }

    /**
     * Inflates the small Google native ad layout and registers its media, headline, body,
     * call-to-action and icon views with the NativeAdView. It then hands the ad and the view to
     * the container and clears the container's children before adding the view, so the ad view
     * ends up as the only child. A null ad leaves the slot unchanged.
     */
    private void bindNativeAd(NativeThemeViewHolder holder, NativeAd nativeAd)
    {
        if (nativeAd != null)
        {
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_native_google_small,
                    holder.binding.adsAndShimmer, false);
            adView.setMediaView(adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            holder.binding.adsAndShimmer.populateNativeAd(nativeAd, adView);
            holder.binding.adsAndShimmer.removeAllViews();
            holder.binding.adsAndShimmer.addView(adView);
        }
    }

    /**
     * Always true while the purchase flag is set; otherwise lockedPositions must be set before any
     * theme row reaches this check.
     */
    private boolean isLocked(int themeId)
    {
        if (!EBTE_WelcomeActivity.appPrefs.isPurchasing())
        {
            return lockedPositions.contains(themeId);
        }
        else
        {
            return true;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setThemes(ArrayList<DataModel> themes)
    {
        this.themes = themes;
        this.notifyDataSetChanged();
    }


    @SuppressLint("NotifyDataSetChanged")
    public void setNativeAd(NativeAd nativeAd)
    {
        this.nativeAd = nativeAd;
        this.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setLockedPositions(ArrayList<Integer> lockedThemeIds)
    {
        this.lockedPositions = lockedThemeIds;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return themes.size();
    }

    @Override
    public void onBindViewHolder(NativeThemeViewHolder holder, final int position)
    {


        // An id of "-1" marks a native ad slot
        if (themes.get(position).getId().equalsIgnoreCase("-1"))
        {
            holder.binding.layoutOfData.setVisibility(View.GONE);
            holder.binding.adsAndShimmer.setVisibility(View.VISIBLE);
            holder.binding.adsAndShimmer.showShimmer(activity, R.layout.ad_shimmer_layout_small);
            bindNativeAd(holder, nativeAd);
            // A holder recycled from a theme row must not keep that theme's click listener.
            holder.itemView.setOnClickListener(null);
        }
        else
        {
            holder.binding.layoutOfData.setVisibility(View.VISIBLE);
            holder.binding.adsAndShimmer.setVisibility(View.GONE);


            // Ad slots never get here, so parseInt only sees theme ids, and a non-numeric id
            // throws NumberFormatException. The badge appears only when the premium value is not
            // "0", the purchase flag is off and the id is absent from the locked list.
            if (EBTE_WelcomeActivity.appPrefs.isPurchasing() || themes.get(position).getPremium().equals("0") || isLocked(Integer.parseInt(themes.get(position).getId())))
            {
                holder.binding.layoutPremium.setVisibility(View.GONE);
            }
            else
            {
                holder.binding.layoutPremium.setVisibility(View.VISIBLE);
            }

            Glide.with(activity).load(themes.get(position).getImageUrl()).into(holder.binding.themeImage);

            holder.binding.downloadSize.setText(themes.get(position).getDownloadSize());

            holder.binding.txtVersion.setText(themes.get(position).getVersion());
            holder.binding.txtTitle.setText(themes.get(position).getTitle());

            holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
        }


    }

    @Override
    public NativeThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new NativeThemeViewHolder(
                ThemeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public interface OnItemClickListener
    {
        void onItemClick(int position);
    }

    public static class NativeThemeViewHolder extends RecyclerView.ViewHolder
    {
        ThemeItemBinding binding;

        public NativeThemeViewHolder(ThemeItemBinding itemView)
        {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

}
