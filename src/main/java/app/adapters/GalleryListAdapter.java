/*
 * Binds GalleryImage items to rows that show a title, a date and a thumbnail. Picasso fetches the
 * thumbnail from a web-service URL built from the item's image filename. Tapping a row hands that
 * same URL to whatever app handles ACTION_VIEW. Rows follow the recycled-view pattern, with
 * lookups cached in a GalleryViewHolder stored as the row's tag. An item with an empty filename
 * gets no image view at all rather than a placeholder.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrevio.kaizenapp.R;

import java.util.List;

import com.squareup.picasso.Picasso;
import app.models.GalleryImage;
import app.util.ImageUrls;

public class GalleryListAdapter extends ArrayAdapter<GalleryImage> {

    public Context context;

    public GalleryListAdapter(Context context, List<GalleryImage> items) {
        // The 0 layout resource is never used, because getView inflates gallery_list_item itself.
        super(context, 0, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GalleryImage galleryImage = getItem(position);

        View rowView = convertView;
        GalleryViewHolder viewHolder;

        if (rowView == null) {
            // Inflate layout
            rowView = LayoutInflater.from(context).inflate(R.layout.gallery_list_item, parent, false);

            // Create View Holder
            viewHolder = new GalleryViewHolder();
            viewHolder.titleText = rowView.findViewById(R.id.galleryimagetitleTv);
            viewHolder.dateText = rowView.findViewById(R.id.galleryimageondateTv);
            viewHolder.imageView = rowView.findViewById(R.id.galleryimageIv);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (GalleryViewHolder) rowView.getTag();
        }

        viewHolder.titleText.setText(galleryImage.imageTitle);
        viewHolder.dateText.setText(galleryImage.imageDate);

        final String image = galleryImage.image;
        // ImageUrls.concat joins the service address, the filename query key and the filename. The
        // URL is built even when the filename is empty, because the row's click handler below uses
        // it either way.
        String url_attachment = ImageUrls.concat("http://portal.example/system/webservices/getimage400.php", "?filename=", image);

        Log.e("attachment_url",url_attachment+"****");

        // image must be non-null. Both branches set visibility explicitly, so a recycled row that
        // last showed an empty-filename item becomes visible again, and the reverse also holds.
        if(image.length()>0)
        {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            // The logo drawable shows while loading and stays if the load fails. Calling into() on
            // a reused ImageView makes Picasso drop any earlier pending request for that view.
            Picasso.with(context).load(url_attachment)
                    .placeholder(R.drawable.gabriel_logo)
                    .error(R.drawable.gabriel_logo)
                    .into(viewHolder.imageView);
        }
        else
        {
            viewHolder.imageView.setVisibility(View.GONE);
        }

        // Set OnClick Listener
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting the activity throws when no app can handle the URI. The catch absorbs
                // that, so the tap then does nothing.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_attachment));
                    context.startActivity(intent);
                } catch (Exception e) {
                }
            }
        });


        // Return the completed view to render on screen
        return rowView;
    }

    // View lookup cache
    public class GalleryViewHolder {
        public TextView titleText;
        public TextView dateText;
        public ImageView imageView;
    }
}
