/*
 * Binds a list of EmployeeSummary items to rows that show each employee's code, name and
 * designation, and opens MachineListActivity for the tapped employee. getView reuses a recycled
 * row when the list passes one in. The three TextView lookups are cached in an EmployeeViewHolder
 * stored as the row's tag, so findViewById runs only when a new row is inflated. The click handler
 * captures the employee's id and name at bind time and sends them as extras, together with a fixed
 * "From" marker.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorrevio.kaizenapp.MachineListActivity;
import com.dorrevio.kaizenapp.R;

import java.util.List;

import app.models.EmployeeSummary;

public class EmployeeListAdapter extends ArrayAdapter<EmployeeSummary> {
    public Context context;

    public EmployeeListAdapter(Context context, List<EmployeeSummary> items) {
        // Passes 0 as the layout resource because getView always inflates and fills its own row
        // layout, so the base class's default row is never used.
        super(context, 0, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmployeeSummary employee = getItem(position);

        View rowView = convertView;
        EmployeeViewHolder viewHolder;

        // A null convertView means no recycled row is available. Otherwise the row came from this
        // adapter and carries the holder set below, which is why the cast in the else branch
        // holds.
        if (rowView == null) {
            // Inflate layout
            rowView = LayoutInflater.from(context).inflate(R.layout.employee_list_item, parent, false);

            // Create View Holder
            viewHolder = new EmployeeViewHolder();
            viewHolder.idText = rowView.findViewById(R.id.employee_id);
            viewHolder.nameText = rowView.findViewById(R.id.employee_name);
            viewHolder.designationText = rowView.findViewById(R.id.employee_designation);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (EmployeeViewHolder) rowView.getTag();
        }

        final String employeeId = employee.employeeId;
        final String employeeName = employee.employeeName;

        Log.e("employee_id", employeeId);

        // The visible id field shows employeeCode, while employeeId is used only for the intent
        // extra and the log.
        viewHolder.idText.setText(employee.employeeCode);
        viewHolder.nameText.setText(employee.employeeName);
        viewHolder.designationText.setText(employee.designation);

        // Set OnClick Listener
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is attached on every bind and replaces the one from the row's
                // previous item, so a recycled row opens the employee it now shows.
                Intent intent = new Intent(getContext(), MachineListActivity.class);
                intent.putExtra("employee_id", employeeId);
                intent.putExtra("employee_name", employeeName);
                intent.putExtra("From", "HODDashboard");
                getContext().startActivity(intent);
            }
        });

        // Return the completed view to render on screen
        return rowView;
    }

    // View lookup cache
    public class EmployeeViewHolder {
        public TextView idText;
        public TextView nameText;
        public TextView designationText;
    }
}
