/*
 * Shows an employee's upgrade requests in a list, one UpgradeRequest per row. A new row is
 * inflated, and its three TextViews cached in a holder tag, only when no recycled row is given;
 * otherwise the holder is read back from the tag. Every call overwrites the machine, level and
 * supervisor texts, so recycled rows show the current request.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorrevio.kaizenapp.R;

import java.util.List;

import app.models.UpgradeRequest;

/**
 * The employee's upgrade requests: machine, requested level and the supervisor who raised it.
 */
public class PracticalRequestsAdapter extends ArrayAdapter<UpgradeRequest> {
    public Context context;

    public PracticalRequestsAdapter(Context context, List<UpgradeRequest> items) {
        super(context, 0, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UpgradeRequest request = getItem(position);

        View rowView = convertView;
        PracticalRequestViewHolder viewHolder;

        if (rowView == null) {
            // Inflated without attaching, since the ListView itself takes the returned row as its
            // child.
            rowView = LayoutInflater.from(context).inflate(R.layout.practical_request_list_item, parent, false);

            viewHolder = new PracticalRequestViewHolder();
            viewHolder.machineText = rowView.findViewById(R.id.machinenameTv);
            viewHolder.levelText = rowView.findViewById(R.id.machinelevelTv);
            viewHolder.supervisorText = rowView.findViewById(R.id.supervisornameTv);
            rowView.setTag(viewHolder);
        } else {
            // The cast holds because every row this adapter creates carries a
            // PracticalRequestViewHolder tag.
            viewHolder = (PracticalRequestViewHolder) rowView.getTag();
        }

        viewHolder.machineText.setText(request.machineName);
        // The requested level is appended as it is, so a level of 2 reads "L2".
        viewHolder.levelText.setText("L" + request.requestLevel);
        viewHolder.supervisorText.setText(request.supervisorName);
        return rowView;
    }

    // View lookup cache
    public class PracticalRequestViewHolder {
        public TextView machineText;
        public TextView levelText;
        public TextView supervisorText;
    }
}
