/*
 * Feeds a list of deals to a ListView, showing each deal's name, its price with "¥" in front, and
 * a small picture. The list is the caller's own, so new items appear after the caller calls
 * notifyDataSetChanged. Each row shows a placeholder first, tags its ImageView with the picture
 * URL, and starts an ImageLoadTask unless no-picture mode is on. The task sets the bitmap only if
 * the view's tag still matches, so reused rows never show a stale picture.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmebex.www.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Deal items: name, price and picture. The picture is loaded off the main thread, and not at all in
 * no-picture mode.
 */
public class RecommendAdapter extends BaseAdapter {

    private final Context context;

    private final List<Deal> deals;

    /**
     * False by default, so pictures load until this is turned on; a change affects only rows bound
     * afterwards.
     */
    private boolean noPicMode;

    public RecommendAdapter(Context context, List<Deal> deals) {
        this.context = context;
        // The reference is kept as given, so the adapter always shows the caller's current list.
        this.deals = deals;
    }

    public void setNoPicMode(boolean noPicMode) {
        this.noPicMode = noPicMode;
    }

    @Override
    public int getCount() {
        return AppUtils.listSize(deals);
    }

    @Override
    public Object getItem(int position) {
        return getItemData(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Deal getItemData(int position) {
        return deals.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused. A new one is inflated against the parent for its layout
        // parameters, but not attached to it.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.recommend_item, parent, false);
        Deal deal = getItemData(position);
        ((TextView) view.findViewById(R.id.deal_name)).setText(deal.name);
        ((TextView) view.findViewById(R.id.deal_price)).setText("¥" + deal.price);
        ImageView image = view.findViewById(R.id.deal_image);
        // Resetting to the placeholder first hides the previous deal's picture while the new one
        // loads, or for good if it fails.
        image.setImageResource(R.drawable.deal_placeholder);
        String url = ApiUrlBuilder.getInstance(context).buildSmallImageUrl(deal.img);
        // A reused view shows only the picture of its latest deal.
        image.setTag(url);
        if (!noPicMode) {
            // The thread pool lets several rows' pictures download side by side instead of one
            // after another on AsyncTask's serial queue.
            new ImageLoadTask(image).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        }
        return view;
    }

    private static class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

        private final ImageView image;

        private String url;

        ImageLoadTask(ImageView image) {
            this.image = image;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // The URL is saved so that onPostExecute can compare it with the view's current tag.
            url = urls[0];
            try (InputStream in = new URL(url).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // A failed download gives null, and the placeholder stays.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // If the row was rebound to another deal meanwhile, its tag is a different URL and
            // this bitmap is dropped.
            if (bitmap != null && url.equals(image.getTag())) {
                image.setImageBitmap(bitmap);
            }
        }
    }
}
