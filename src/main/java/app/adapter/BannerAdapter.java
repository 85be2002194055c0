/*
 * Shows banner items as swipeable pages. Each page inflates the banner slider layout, loads the
 * item's image with Glide, and opens the item's link when tapped. The page view is itself the key
 * object returned from instantiateItem: it is added to the container there and removed in
 * destroyItem, and isViewFromObject matches views to keys by equality. No page state is saved or
 * restored.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.lorridor.mcpe.textures.R;

import java.util.ArrayList;

import app.model.AppBannerItem;

public class BannerAdapter extends PagerAdapter
{
    ArrayList<AppBannerItem> items;
    Context context;
    /**
     * Overwritten by every instantiateItem call, so it holds the item of the page built last,
     * which need not be the page on screen.
     */
    private AppBannerItem currentItem;
    private final LayoutInflater inflater;

    public BannerAdapter(Context context, ArrayList<AppBannerItem> items)
    {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    private void openUrl(final int position, View v)
    {
        // Sends a view intent for the item's link URL; startActivity throws
        // ActivityNotFoundException when no installed app accepts it.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.items.get(position).getLinkUrl()));
        context.startActivity(intent);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
        View imageLayout = inflater.inflate(R.layout.item_banner_slider, container, false);

        ImageView imageView = imageLayout.findViewById(R.id.bannerImage);

        currentItem = items.get(position);

        Glide.with(context).load(currentItem.getImageUrl()).into(imageView);

        container.addView(imageLayout, 0);

        imageLayout.setOnClickListener(v -> openUrl(position, v));

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader)
    {
    }

    @Override
    public Parcelable saveState()
    {
        return null;
    }
}
