/*
 * Supplies a fixed list of 51 remote image URLs to an Android list or grid view, which asks
 * getCount for the number of cells and getView for each visible one. getView reuses a recycled
 * ImageView when it gets one, otherwise builds a 220 by 220 pixel cropped ImageView, then has
 * Picasso load that position's URL into it.
 */
package ixvelia.panda;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class ImageAdapter extends BaseAdapter {
    /**
     * Used both to build new ImageViews and to get the Picasso instance.
     */
    private Context mContext;

    public ImageAdapter(Context c) {
        mContext = c;
    }

    // total number of thumbnails
    int imageTotal = 51;
    
    /**
     * The count comes from imageTotal, not from the array, so imageTotal must stay no greater than
     * mThumbIds.length or getItem throws ArrayIndexOutOfBoundsException for the last positions; 51
     * matches the 51 entries.
     */
    public int getCount() {
        return imageTotal;
    }

    public String getItem(int position) {
        return mThumbIds[position];
    }

    /**
     * Returns 0 for every position, so items are told apart only by position.
     */
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A null convertView means nothing can be recycled, so a view is created and sized once; a
        // recycled view keeps its earlier size and scale type and is only given the new URL.
        if (convertView == null) {
            imageView = new ImageView(mContext);
            // AbsListView.LayoutParams matches the parent's type, and both values are pixels, not
            // dp.
            imageView.setLayoutParams(new AbsListView.LayoutParams(220,220));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (ImageView) convertView;
        }
        // NO_STORE keeps downloads out of Picasso's disk cache; the loader drawable shows until
        // the image arrives; fit waits for the view to be measured and resizes to its bounds, and
        // centerCrop fills them by cropping the overflow.
        Picasso.with(mContext)
                .load(getItem(position))
                .networkPolicy(NetworkPolicy.NO_STORE)
                .placeholder(R.drawable.loader)
                .fit()
                .centerCrop()
                .into(imageView);

        return imageView;
    }


    /**
     * Indexed by position, so position 0 maps to the first URL and position 50 to the last.
     */
    public static String[] mThumbIds = {
            "http://images.example/panda/1.jpg",
            "http://images.example/panda/2.jpg",
            "http://images.example/panda/3.jpg",
            "http://images.example/panda/4.jpg",
            "http://images.example/panda/5.jpg",
            "http://images.example/panda/6.jpg",
            "http://images.example/panda/7.jpg",
            "http://images.example/panda/8.jpg",
            "http://images.example/panda/9.jpg",
            "http://images.example/panda/10.jpg",
            "http://images.example/panda/11.jpg",
            "http://images.example/panda/12.jpg",
            "http://images.example/panda/13.jpg",
            "http://images.example/panda/14.jpg",
            "http://images.example/panda/15.jpg",
            "http://images.example/panda/16.jpg",
            "http://images.example/panda/17.jpg",
            "http://images.example/panda/18.jpg",
            "http://images.example/panda/19.jpg",
            "http://images.example/panda/20.jpg",
            "http://images.example/panda/21.jpg",
            "http://images.example/panda/22.jpg",
            "http://images.example/panda/23.jpg",
            "http://images.example/panda/24.jpg",
            "http://images.example/panda/25.jpg",
            "http://images.example/panda/26.jpg",
            "http://images.example/panda/27.jpg",
            "http://images.example/panda/28.jpg",
            "http://images.example/panda/29.jpg",
            "http://images.example/panda/30.jpg",
            "http://images.example/panda/31.jpg",
            "http://images.example/panda/32.jpg",
            "http://images.example/panda/33.jpg",
            "http://images.example/panda/34.jpg",
            "http://images.example/panda/35.jpg",
            "http://images.example/panda/36.jpg",
            "http://images.example/panda/37.jpg",
            "http://images.example/panda/38.jpg",
            "http://images.example/panda/39.jpg",
            "http://images.example/panda/40.jpg",
            "http://images.example/panda/41.jpg",
            "http://images.example/panda/42.jpg",
            "http://images.example/panda/43.jpg",
            "http://images.example/panda/44.jpg",
            "http://images.example/panda/45.jpg",
            "http://images.example/panda/46.jpg",
            "http://images.example/panda/47.jpg",
            "http://images.example/panda/48.jpg",
            "http://images.example/panda/49.jpg",
            "http://images.example/panda/50.jpg",
            "http://images.example/panda/51.jpg",
    };
}
