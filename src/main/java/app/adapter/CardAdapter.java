/*
 * Binds a list of category cards into a RecyclerView. Each row shows the card's name on one of six
 * background drawables, chosen by the row's position, and a tap reports the row's position to the
 * listener given at construction. The card list is held by reference and nothing here notifies the
 * adapter of changes, so a caller that edits the list must notify the adapter itself.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorridor.mcpe.textures.R;

import java.util.List;

import app.binding.CategoryItemBinding;
import app.model.CardItem;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder>
{

    private final Context context;
    private final List<CardItem> cards;
    /**
     * The background index of the card bound last, taken from its position, so a card keeps its
     * background when it is bound again.
     */
    int cardIndex = -1;

    /**
     * Backgrounds used in this order; adding or removing entries changes the cycle length that the
     * modulo in onBindViewHolder uses.
     */
    int[] cardDrawables = new int[]{
            R.drawable.card_1,
            R.drawable.card_2,
            R.drawable.card_3,
            R.drawable.card_4,
            R.drawable.card_5,
            R.drawable.card_6
    };
    private final OnItemClickListener listener;

    public CardAdapter(Context context, List<CardItem> cards, OnItemClickListener itemClickListener)
    {
        this.context = context;
        this.cards = cards;
        this.listener = itemClickListener;
    }

    /**
     * Forwards the position captured when the row was bound, so it is correct only while the list
     * is unchanged since that bind.
     */
    private void onItemClicked(final int position, View v)
    {
        listener.onItemClick(position);
    }

    @Override
    public int getItemCount()
    {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, final int position)
    {
        holder.binding.categoryName.setText(cards.get(position).getName());

        // Cycle through the card backgrounds, starting over after the last one
        cardIndex = position % cardDrawables.length;

        // With six drawables, positions 0 to 5 use indexes 0 to 5, and position 6 wraps back to 0.
        if (cardDrawables.length > cardIndex)
        {
            holder.binding.root.setBackgroundResource(cardDrawables[cardIndex]);
        }
        else
        {
            cardIndex = 0;
            holder.binding.root.setBackgroundResource(cardDrawables[cardIndex]);
        }

        holder.binding.root.setOnClickListener(v -> onItemClicked(position, v));

    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates without attaching to the parent, since RecyclerView attaches the row itself.
        return new CardViewHolder(
                CategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Keeps the generated binding so onBindViewHolder reaches the name text and the root view
     * without lookups.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder
    {
        CategoryItemBinding binding;

        public CardViewHolder(CategoryItemBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;

        }

    }

    public interface OnItemClickListener
    {
        void onItemClick(int position);
    }

}
