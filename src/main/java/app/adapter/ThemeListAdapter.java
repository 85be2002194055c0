/*
 * Binds a theme list into RecyclerView rows built from the theme item layout, each showing image,
 * title, version and download size, with a premium badge on some rows. The list is fixed at
 * construction and held by reference. setLockedIds supplies the theme ids that keep the badge
 * hidden and rebinds every row. The badge check reads the purchase flag from the shared
 * preferences object on the welcome activity, and a tap on a row reports its position to the
 * listener.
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

public class ThemeListAdapter extends RecyclerView.Adapter<ThemeListAdapter.ThemeListViewHolder>
{

    private final Context context;
    private final OnItemClickListener listener;

    private final List<DataModel> themes;
    private ArrayList<Integer> lockedIds;

    public ThemeListAdapter(Context context, List<DataModel> themes, OnItemClickListener itemClickListener)
    {
        this.context = context;
        this.themes = themes;
        this.listener = itemClickListener;
    }

    private void onItemClicked(final int position, View v)
    {
        listener.onItemClick(position);
    }

    /**
     * Returns true when the purchase flag is set; otherwise it tests lockedIds, which setLockedIds
     * must have supplied before a premium row binds.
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

    @Override
    public int getItemCount()
    {
        return themes.size();
    }

    @Override
    public void onBindViewHolder(ThemeListViewHolder holder, final int position)
    {
        DataModel suggestionModel = themes.get(position);


        // Example: with the flag off, a row with premium "1" and id "42" shows the badge unless
        // lockedIds contains 42. The id must parse as an int.
        if (EBTE_WelcomeActivity.appPrefs.isPurchasing() || suggestionModel.getPremium().equals("0") || isLocked(Integer.parseInt(suggestionModel.getId())))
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

        // The captured position goes stale if the list changes without a notify call.
        holder.binding.getRoot().setOnClickListener(v -> onItemClicked(position, v));
    }

    @Override
    public ThemeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ThemeListViewHolder(
                ThemeItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public void setLockedIds(ArrayList<Integer> lockedIds)
    {
        this.lockedIds = lockedIds;
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener
    {
        void onItemClick(int position);
    }

    public class ThemeListViewHolder extends RecyclerView.ViewHolder
    {
        ThemeItemBinding binding;

        public ThemeListViewHolder(ThemeItemBinding itemView)
        {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

}
