/*
 * Binds theme entries into RecyclerView rows that show image, title, version and download size,
 * with a premium badge on some rows and a tap that reports the row's position. Rows come from
 * setThemes, which replaces the list and rebinds every row. setLockedIds supplies the theme ids
 * whose badge stays hidden. The badge decision reads the purchase flag from the shared preferences
 * object on the welcome activity.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorridor.mcpe.textures.activity.EBTE_WelcomeActivity;

import java.util.ArrayList;
import java.util.List;

import app.binding.ThemeItemBinding;

import app.model.DataModel;

public class FilterableThemeAdapter extends RecyclerView.Adapter<FilterableThemeAdapter.FilterViewHolder>
{

    private final Context context;
    private final OnItemClickListener listener;
    List<DataModel> filteredThemes;
    private List<DataModel> themes;
    private ArrayList<Integer> lockedIds;

    public FilterableThemeAdapter(Context context, OnItemClickListener mainListener)
    {
        this.context = context;
        themes = new ArrayList<>();
        filteredThemes = new ArrayList<>(themes);
        listener = mainListener;
    }

    private void onItemClicked(final int position, View v)
    {
        listener.onItemClick(position);
    }

    /**
     * Returns true whenever the purchase flag is set; otherwise it checks membership in lockedIds,
     * which setLockedIds must have set first or the lookup throws.
     */
    private boolean isLocked(int themeId)
    {
        if (!EBTE_WelcomeActivity.appPrefs.isPurchasing())
        {
            return lockedIds.contains(themeId);
        }
        else
        {
            return true;
        }
    }

    public void setLockedIds(ArrayList<Integer> lockedIds)
    {
        this.lockedIds = lockedIds;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return themes.size();
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, final int position)
    {
        DataModel suggestionModel = themes.get(position);


        // The badge shows only when the purchase flag is off, the premium value is not "0" and the
        // id is not in lockedIds. The id must parse as an int or parseInt throws.
        if (EBTE_WelcomeActivity.appPrefs.isPurchasing() ||
                suggestionModel.getPremium().equals("0") || isLocked(Integer.parseInt(suggestionModel.getId())))
        {
            holder.binding.layoutPremium.setVisibility(View.GONE);
        }
        else
        {
            holder.binding.layoutPremium.setVisibility(View.VISIBLE);
        }

        Glide.with(context).load(suggestionModel.getImageUrl()).into(holder.binding.themeImage);

        holder.binding.downloadSize.setText(suggestionModel.getDownloadSize());
        holder.binding.txtVersion.setText(suggestionModel.getVersion());
        holder.binding.txtTitle.setText(suggestionModel.getTitle());

        // The listener gets the position as of this bind. setThemes and setLockedIds rebind all
        // rows, so the position is refreshed after each call.
        holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new FilterViewHolder(
                ThemeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setThemes(ArrayList<DataModel> themes)
    {
        this.themes = themes;
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener
    {
        void onItemClick(int position);
    }

    public static class FilterViewHolder extends RecyclerView.ViewHolder
    {
        ThemeItemBinding binding;

        public FilterViewHolder(ThemeItemBinding itemView)
        {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

}
