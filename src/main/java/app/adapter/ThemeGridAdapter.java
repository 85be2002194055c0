/*
 * Binds a theme list into RecyclerView items using one of three layouts, picked by the viewType
 * given at construction: 0 gives a circle item, -1 a square item and any other value a normal
 * item. Only the normal item fills version and download size as well as image and title. Every
 * image loads through Glide with a full-size placeholder, and a tap reports the item's position to
 * the listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorridor.mcpe.textures.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import app.model.DataModel;

public class ThemeGridAdapter extends RecyclerView.Adapter<ThemeGridAdapter.ThemeTypeViewHolder>
{

    private final Context context;
    private final OnItemClickListener listener;
    private final List<DataModel> themes;
    /**
     * Fixed for the adapter's life and used in place of RecyclerView's per-item view type, so
     * every item in one adapter shares the same layout and binding branch.
     */
    private final int viewType;

    public ThemeGridAdapter(Context context, List<DataModel> themes, int viewType, OnItemClickListener itemClickListener)
    {
        this.context = context;
        this.themes = themes;
        this.viewType = viewType;
        this.listener = itemClickListener;
    }

    private void onItemClicked(final int position, View v)
    {
        listener.onItemClick(position);
    }

    @Override
    public int getItemCount()
    {
        return themes.size();
    }

    @Override
    public void onBindViewHolder(ThemeTypeViewHolder holder, final int position)
    {
        DataModel suggestionModel = themes.get(position);

        // Circle and square layouts only show the title
        if (viewType == 0 ||
                viewType == -1)
        {
            Glide.with(context)
                    .load(suggestionModel.getImageUrl())
                    .placeholder(R.drawable.placeholder_full)
                    .into(holder.themeImage);

            holder.titleText.setText(suggestionModel.getTitle());

        }
        else
        {
            // Only this branch uses versionText and sizeText, so only the normal layout needs
            // views with those ids.
            Glide.with(context)
                    .load(suggestionModel.getImageUrl())
                    .placeholder(R.drawable.placeholder_full)
                    .into(holder.themeImage);

            holder.versionText.setText(suggestionModel.getVersion());
            holder.titleText.setText(suggestionModel.getTitle());
            holder.sizeText.setText(suggestionModel.getDownloadSize());

        }

        holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
    }

    @Override
    public ThemeTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The parameter carries RecyclerView's default item view type, so the layout choice reads
        // the field instead.
        if (this.viewType == 0)
        {
            return new ThemeTypeViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_main_theme_circle, parent, false));
        }
        else if (this.viewType == -1)
        {
            return new ThemeTypeViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_main_theme_suqare, parent, false));
        }
        else
        {
            return new ThemeTypeViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_main_theme_normal, parent, false));
        }
    }

    public interface OnItemClickListener
    {
        void onItemClick(int position);
    }

    public class ThemeTypeViewHolder extends RecyclerView.ViewHolder
    {
        ShapeableImageView themeImage;
        MaterialTextView versionText;
        MaterialTextView titleText;
        MaterialTextView sizeText;

        MaterialTextView categoryText;

        /**
         * findViewById returns null for ids the inflated layout lacks, so some of these fields may
         * be null; bind only the fields the chosen layout provides.
         */
        public ThemeTypeViewHolder(View view)
        {
            super(view);
            themeImage = view.findViewById(R.id.themeImage);

            versionText = view.findViewById(R.id.txtVersion);

            titleText = view.findViewById(R.id.txtTitle);

            sizeText = view.findViewById(R.id.downloadSize);

            categoryText = view.findViewById(R.id.categoryName);
        }
    }
}
