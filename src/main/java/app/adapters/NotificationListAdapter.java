/*
 * Displays Notification items with an optional subject, body text, date and an optional attachment
 * image. Picasso fetches the image from a web-service URL built from the attachment filename. Rows
 * follow the recycled-view pattern, with lookups cached in a NotificationViewHolder stored as the
 * row's tag. Unlike the other adapters here, no click handler is attached to the rows.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrevio.kaizenapp.R;

import java.util.List;
import java.util.Objects;

import com.squareup.picasso.Picasso;
import app.models.Notification;
import app.util.ImageUrls;

public class NotificationListAdapter extends ArrayAdapter<Notification> {

    public Context context;

    public NotificationListAdapter(Context context, List<Notification> items) {
        // The 0 layout resource is never used, because getView inflates notification_list_item
        // itself.
        super(context, 0, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Notification notification = getItem(position);

        View rowView = convertView;
        NotificationViewHolder viewHolder;

        if (rowView == null) {
            // Inflate layout
            rowView = LayoutInflater.from(context).inflate(R.layout.notification_list_item, parent, false);

            // Create View Holder
            viewHolder = new NotificationViewHolder();
            viewHolder.subjectText = (TextView) rowView.findViewById(R.id.notification_subjectTv);
            viewHolder.bodyText= (TextView) rowView.findViewById(R.id.notification_textTv);
            viewHolder.dateText = (TextView) rowView.findViewById(R.id.notification_ondateTv);
            viewHolder.attachmentImage = (ImageView) rowView.findViewById(R.id.notification_attachmentIv);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (NotificationViewHolder) rowView.getTag();
        }
        // Fails with NullPointerException when getItem returns a null element, before any of the
        // item's fields are read.
        Objects.requireNonNull(notification);

        // An empty subject hides the subject field; a recycled row shows it again. The subject
        // must be non-null.
        if(notification.subject.length()>0)
        {
            viewHolder.subjectText.setText(notification.subject);
            viewHolder.subjectText.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.subjectText.setVisibility(View.GONE);
        }

        viewHolder.bodyText.setText(notification.text);
        viewHolder.dateText.setText(notification.notificationDate);
        // attachment must be non-null, because its length is tested below. An empty value hides
        // the image.
        String image = notification.attachment;
        // The URL is only loaded when the filename is non-empty, but it is built and logged for
        // every row.
        String url_attachment = ImageUrls.concat("http://portal.example/system/webservices/getimage400.php", "?filename=", image);

        Log.e("attachment_url",url_attachment+"****");

        if(image.length()>0)
        {
            viewHolder.attachmentImage.setVisibility(View.VISIBLE);
            // The logo drawable shows while loading and also when the load fails.
            Picasso.with(context).load(url_attachment)
                    .placeholder(R.drawable.gabriel_logo)
                    .error(R.drawable.gabriel_logo)
                    .into(viewHolder.attachmentImage);
        }
        else
        {
            // Setting GONE explicitly matters for recycled rows that last showed an attachment.
            viewHolder.attachmentImage.setVisibility(View.GONE);
        }

        // Return the completed view to render on screen
        return rowView;
    }

    // View lookup cache
    public class NotificationViewHolder {
        public TextView subjectText;
        public TextView bodyText;
        public TextView dateText;
        public ImageView attachmentImage;
    }
}
