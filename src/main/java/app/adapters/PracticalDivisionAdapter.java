/*
 * Fills each row of a division's pending practical-exam list from one PracticalExamSummary.
 * getView inflates the row layout only when the list offers no recycled row, and caches the three
 * TextViews in a holder stored as the row's tag. Every call then rewrites all three texts, so a
 * reused row never keeps another exam's values.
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

import app.models.PracticalExamSummary;

/**
 * Pending practical exams of a division: employee, machine and the level being examined.
 */
public class PracticalDivisionAdapter extends ArrayAdapter<PracticalExamSummary> {
    /**
     * Used to inflate rows; the same context is also handed to ArrayAdapter.
     */
    public Context context;

    public PracticalDivisionAdapter(Context context, List<PracticalExamSummary> items) {
        super(context, 0, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PracticalExamSummary exam = getItem(position);

        View rowView = convertView;
        PracticalDivisionViewHolder viewHolder;

        if (rowView == null) {
            // attachToRoot is false because the ListView adds the returned row to itself.
            rowView = LayoutInflater.from(context).inflate(R.layout.practical_division_list_item, parent, false);

            viewHolder = new PracticalDivisionViewHolder();
            viewHolder.employeeText = rowView.findViewById(R.id.employee_name);
            viewHolder.machineText = rowView.findViewById(R.id.machinenameTv);
            viewHolder.levelText = rowView.findViewById(R.id.machinelevelTv);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (PracticalDivisionViewHolder) rowView.getTag();
        }

        viewHolder.employeeText.setText(exam.employeeName);
        viewHolder.machineText.setText(exam.machineName);
        // The level gets an "L" prefix, e.g. a level of 3 shows as "L3".
        viewHolder.levelText.setText("L" + exam.machineLevel);
        return rowView;
    }

    // View lookup cache
    public class PracticalDivisionViewHolder {
        public TextView employeeText;
        public TextView machineText;
        public TextView levelText;
    }
}
