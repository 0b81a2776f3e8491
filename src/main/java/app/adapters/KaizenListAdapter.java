/*
 * Shows Kaizen records in rows with id, division, work unit, idea, status, date and rejection
 * details. The status cell is coloured by its value, and tapping a row opens
 * KaizenViewDetailsActivity for that kaizen. Unlike the other adapters, this one keeps its own
 * reference to the list it was given and reads items by position from it. It also looks up every
 * child view on each bind instead of caching them in a holder. The base class is used as the raw
 * ArrayAdapter type.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrevio.kaizenapp.KaizenViewDetailsActivity;
import com.dorrevio.kaizenapp.R;

import java.util.ArrayList;

import app.models.Kaizen;

public class KaizenListAdapter extends ArrayAdapter
{
    // declaring our ArrayList of items
    public ArrayList<Kaizen> kaizens;
    public Context context;

    public KaizenListAdapter(Context context, ArrayList<Kaizen> objects) {
        // The same list goes both to the base class, which decides how many rows exist and which
        // positions getView is asked for, and to kaizens, which getView reads. The two must
        // therefore hold the same items in the same order.
        super(context, R.layout.kaizenlistitem, objects);
        this.context = context;
        this.kaizens = objects;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // assign the view we are converting to a local variable
        View v = convertView;
        // first check to see if the view is null. if so, we have to inflate it.
        if (v == null) {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the inflater does not apply the row root's layout
            // parameters from XML against the list.
            v = li.inflate(R.layout.kaizenlistitem, null);
        }
        // These lookups run on every call, recycled row or not, because no holder is kept on the
        // tag.
        TextView kaizen_id = v.findViewById(R.id.kaizen_id);
        TextView kaizen_division = v.findViewById(R.id.kaizen_division);
        TextView kaizen_workunit = v.findViewById(R.id.kaizen_workunit);
        TextView kaizen_idea = v.findViewById(R.id.kaizen_idea);
        TextView kaizen_status = v.findViewById(R.id.kaizen_status);
        TextView kaizen_ondate = v.findViewById(R.id.kaizen_ondate);
        TextView kaizen_rejected_reason = v.findViewById(R.id.kaizen_rejected_reason);
        TextView kaizen_rejected_by = v.findViewById(R.id.kaizen_rejected_by);
        LinearLayout reject_panel = v.findViewById(R.id.reject_panel);
        // Captured as final so the click listener created below sends this row's id even after the
        // row is rebound.
        final String kaizenId = kaizens.get(position).kaizenId;
        kaizen_id.setText(kaizenId);

        kaizen_division.setText(kaizens.get(position).division);
        kaizen_workunit.setText(kaizens.get(position).workUnit);
        kaizen_idea.setText(kaizens.get(position).idea);
        kaizen_status.setText(kaizens.get(position).status);
        kaizen_ondate.setText(kaizens.get(position).onDate);
        kaizen_rejected_reason.setText(kaizens.get(position).rejectedReason);
        kaizen_rejected_by.setText(kaizens.get(position).rejectedBy);
        String status = kaizens.get(position).status;

        // Reset first so a row recycled from a rejected item drops the panel and the status colour;
        // only REJECTED shows the panel again.
        reject_panel.setVisibility(View.GONE);
        kaizen_status.setBackground(null);
        // Status must be non-null. An unlisted value keeps no background.
        if(status.equals("NEW"))
        {
            kaizen_status.setBackgroundColor(context.getResources().getColor(R.color.status_new));
        }
        else if(status.equals("ACCEPTED"))
        {
            kaizen_status.setBackgroundColor(context.getResources().getColor(R.color.status_accepted));
        }
        else if(status.equals("REJECTED"))
        {
            kaizen_status.setBackgroundColor(context.getResources().getColor(R.color.status_rejected));
            reject_panel.setVisibility(View.VISIBLE);
        }
        else if(status.equals("INPROCESS") || status.equals("IMPLEMENTED"))
        {
            // INPROCESS and IMPLEMENTED share one colour, so the two states look alike in the
            // list.
            kaizen_status.setBackgroundColor(context.getResources().getColor(R.color.status_inprocess));
        }
        else if(status.equals("COMPLETED"))
        {
            kaizen_status.setBackgroundColor(context.getResources().getColor(R.color.status_completed));
        }
        else if(status.equals("ESCALATE"))
        {
            kaizen_status.setBackgroundColor(context.getResources().getColor(R.color.status_escalate));
        }

        // A new listener replaces the previous item's on each bind, so a recycled row opens the
        // kaizen it currently shows.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent kaizen_intent = new Intent(context, KaizenViewDetailsActivity.class);
                kaizen_intent.putExtra("kaizen_id", kaizenId);
                context.startActivity(kaizen_intent);
            }
        });
        return v;
    }
}
