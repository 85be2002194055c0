/*
 * Binds a caller-supplied theme list into RecyclerView rows built from the download item layout,
 * showing image, title, version and download size, with a premium badge on some rows. A tap on a
 * row's root view reports its position to the listener given at construction. setLockedIds
 * supplies the theme ids that keep the badge hidden and rebinds every row. The theme list itself
 * is held by reference and never replaced here.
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

import app.binding.DownloadItemBinding;

import app.model.DataModel;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder>
{

    private final Context context;
    private final OnItemClickListener listener;
    private List<DataModel> themes;
    private ArrayList<Integer> lockedIds;

    public ThemeAdapter(Context context, List<DataModel> themes, OnItemClickListener itemClickListener)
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
     * True whenever the purchase flag is set; otherwise it looks the id up in lockedIds, which
     * throws if setLockedIds was never called.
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
    public void onBindViewHolder(ThemeViewHolder holder, final int position)
    {
        DataModel suggestionModel = themes.get(position);


        // Each condition runs only when the ones before it are false, so isLocked and parseInt are
        // reached only for premium rows with the purchase flag off. Those rows need a numeric id
        // and a lockedIds list that has been set.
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

        holder.binding.getRoot().setOnClickListener(v -> onItemClicked(position, v));
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates with the adapter's context rather than the parent's.
        return new ThemeViewHolder(
                DownloadItemBinding.inflate(LayoutInflater.from(context), parent, false));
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

    public class ThemeViewHolder extends RecyclerView.ViewHolder
    {
        DownloadItemBinding binding;

        public ThemeViewHolder(DownloadItemBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
