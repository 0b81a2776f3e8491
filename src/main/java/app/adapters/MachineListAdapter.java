/*
 * Lists MachineMapping entries for one employee. Each row has a machine name, an "L"-prefixed
 * level badge coloured by level, and an upgrade button. The button gets an UpgradeClickListener
 * holding this adapter and the row's machine id. That listener chain later reads employeeId and
 * session from this adapter to build the upgrade request. getView reassigns session and level on
 * every bind, so those fields reflect the most recently bound row, not the one whose button was
 * tapped.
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

import app.models.EmployeePrefs;
import app.models.MachineMapping;

public class MachineListAdapter extends ArrayAdapter<MachineMapping> {

    /**
     * level is overwritten per bind and holds the last bound row's value. employeeId is the listed
     * employee and is sent as employee_id in the upgrade request.
     */
    public String level,employeeId;
    public Context context;

    /**
     * When false, every upgrade button is hidden, whatever the machine's level.
     */
    public boolean upgradeEnabled;

    /**
     * UpgradeRequest reads this session's employeeId as supervisor_id. It is set during getView,
     * which always runs before any of its buttons can be tapped.
     */
    public EmployeePrefs session;

    public MachineListAdapter(Context context, List<MachineMapping> items, String employeeId, boolean upgradeEnabled) {
        super(context, 0, items);
        this.context = context;
        this.employeeId = employeeId;
        this.upgradeEnabled = upgradeEnabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MachineMapping machineMapping = getItem(position);

        // A new EmployeePrefs is built from the adapter's context on each bind.
        session = new EmployeePrefs(getContext());

        View rowView = convertView;

        MachineViewHolder viewHolder;

        if (rowView == null) {
            // Inflate layout
            rowView = LayoutInflater.from(context).inflate(R.layout.machine_list_item, parent, false);

            // Create View Holder
            viewHolder = new MachineViewHolder();
            viewHolder.nameText = rowView.findViewById(R.id.machinenameTv);
            viewHolder.levelText = rowView.findViewById(R.id.machinelevelTv);
            viewHolder.upgradeButton = rowView.findViewById(R.id.upgradeBtn);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (MachineViewHolder) rowView.getTag();
        }

        // Kept local and passed into the button's listener, so each button sends its own row's
        // machine id, unlike the shared level field.
        String machineId = machineMapping.mappingMachineId;
        level = machineMapping.mappingLevel;

        viewHolder.nameText.setText(machineMapping.machineName);
        // A mappingLevel of "2" is shown as "L2".
        viewHolder.levelText.setText("L"+machineMapping.mappingLevel);
        // The upgradeEnabled check below runs afterwards, so the button shows only when upgrades are
        // enabled and the level is not "4".
        if(level.equals("4")) {
            viewHolder.upgradeButton.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.upgradeButton.setVisibility(View.VISIBLE);
        }

        // For example, upgradeEnabled true with level "3" shows the button, while level "4" or
        // upgradeEnabled false hides it.
        if(upgradeEnabled && !level.equals("4")) {
            viewHolder.upgradeButton.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.upgradeButton.setVisibility(View.GONE);
        }

        // Levels "0" to "4" map to gray, red, orange, yellow and green; any other value hides the
        // badge, so a recycled row shows it again first. A null level throws here.
        viewHolder.levelText.setVisibility(View.VISIBLE);
        if(level.equals("0"))
        {
            viewHolder.levelText.setBackground(getContext().getResources().getDrawable(R.drawable.circle_textview_gray));
        }
        else if(level.equals("1"))
        {
            viewHolder.levelText.setBackground(getContext().getResources().getDrawable(R.drawable.circle_textview_red));
        }
        else if(level.equals("2"))
        {
            viewHolder.levelText.setBackground(getContext().getResources().getDrawable(R.drawable.circle_textview_orange));
        }
        else if(level.equals("3"))
        {
            viewHolder.levelText.setBackground(getContext().getResources().getDrawable(R.drawable.circle_textview_yellow));
        }
        else if(level.equals("4"))
        {
            viewHolder.levelText.setBackground(getContext().getResources().getDrawable(R.drawable.circle_textview_green));
        }
        else
        {
            viewHolder.levelText.setVisibility(View.GONE);
        }

        // A new listener on every bind replaces the one left on a recycled row, so the button
        // always carries the current machine id.
        viewHolder.upgradeButton.setOnClickListener(new UpgradeClickListener(this,machineId));

        // Set OnClick Listener
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Return the completed view to render on screen
        return rowView;
    }

    // View lookup cache
    public class MachineViewHolder {

        public TextView nameText;
        public TextView levelText;
        public TextView upgradeButton;
    }

}
