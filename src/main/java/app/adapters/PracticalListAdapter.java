/*
 * Lists PracticalExam entries, each with machine name, level badge, supervisor name and status. A
 * row can also show up to three buttons: practical result, take theory exam and theory result.
 * Which buttons appear depends on the exam status, on whether a theory exam is linked
 * (theoryExamRef "0" means none), and on that theory exam's status. Each button launches its own
 * activity with an id captured when the row was bound; the take-exam button opens KICActivity with
 * a URL built from theoryExamId. Rows use the recycled-view pattern with a PracticalViewHolder
 * tag.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorrevio.kaizenapp.EmployeePracticalResultActivity;
import com.dorrevio.kaizenapp.EmployeeTheoryResultActivity;
import com.dorrevio.kaizenapp.KICActivity;
import com.dorrevio.kaizenapp.R;

import java.util.List;

import app.models.PracticalExam;

public class PracticalListAdapter extends ArrayAdapter<PracticalExam> {

    public Context context;
    public String label;

    public PracticalListAdapter(Context context, List<PracticalExam> items) {
        // The 0 layout resource is never used, because getView inflates my_practical__list_item
        // itself.
        super(context, 0, items);
        this.context = context;
        this.label = label;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PracticalExam exam = getItem(position);

        SharedPreferences employee_prefs;
        employee_prefs = getContext().getSharedPreferences("employee_info", Context.MODE_PRIVATE);

        String employeeId = employee_prefs.getString("employee_id","");
        String name = employee_prefs.getString("employee_name","");
        String code = employee_prefs.getString("employee_code","");
        String contact = employee_prefs.getString("employee_contact","");
        String email = employee_prefs.getString("employee_email","");
        String division = employee_prefs.getString("employee_division_name","");
        String designation = employee_prefs.getString("employee_designation","");
        String profile_image = employee_prefs.getString("employee_profile","");

        View rowView = convertView;
        PracticalViewHolder viewHolder;

        if (rowView == null) {
            // Inflate layout
            rowView = LayoutInflater.from(context).inflate(R.layout.my_practical__list_item, parent, false);

            // Create View Holder
            viewHolder = new PracticalViewHolder();
            viewHolder.nameText = (TextView) rowView.findViewById(R.id.machinenameTv);
            viewHolder.levelText= (TextView) rowView.findViewById(R.id.machinelevelTv);
            viewHolder.employeeText = (TextView) rowView.findViewById(R.id.employeeTv);
            viewHolder.statusText= (TextView) rowView.findViewById(R.id.statusTv);
            viewHolder.practicalResultButton= rowView.findViewById(R.id.practicalresultBtn);
            viewHolder.theoryButton= rowView.findViewById(R.id.theoryBtn);
            viewHolder.theoryResultButton = rowView.findViewById(R.id.theoryresultBtn);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (PracticalViewHolder) rowView.getTag();
        }

        // status and level must be non-null, because equals is called on each below.
        String status = exam.status;
        // These ids are final because the button listeners created below capture them.
        final String examId = exam.examId;
        final String theoryExamId = exam.theoryExamId;
        String level = exam.machineLevel;

        Log.e("theory_exam_id",theoryExamId);
        Log.e("exam_id",examId);

        viewHolder.employeeText.setText(exam.supervisorName);
        viewHolder.nameText.setText(exam.machineName);
        // A machineLevel of "3" is shown as "L3".
        viewHolder.levelText.setText("L"+exam.machineLevel);
        viewHolder.statusText.setText(status);

        // "PENDING" hides the practical result button and uses the rejected colour. Any other
        // status, such as "COMPLETED", shows the button on the accent background. Both branches
        // set both properties, so recycled rows are reset.
        if(status.equals("PENDING")) {
            viewHolder.practicalResultButton.setVisibility(View.GONE);
            viewHolder.statusText.setBackgroundResource(R.color.status_rejected);
        }
        else{
            viewHolder.practicalResultButton.setVisibility(View.VISIBLE);
            viewHolder.statusText.setBackgroundResource(R.color.colorAccent);

        }

        // Levels "0" to "4" map to gray, red, orange, yellow and green; any other value hides the
        // badge, so a recycled row shows it again first.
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

        // A theoryExamRef of "0" hides both theory buttons, and theoryExamStatus is then not read.
        // Otherwise an "OPEN" status shows only the take-exam button and any other status shows
        // only the result button. For example, a ref of "12" with status "CLOSED" shows the result
        // button only. The visibility check reads theoryExamRef, while the buttons themselves send
        // theoryExamId.
        Log.e("getPractical_exam_theory_exam_id",exam.theoryExamRef);
        //theory
        if(exam.theoryExamRef.equals("0"))
        {
            viewHolder.theoryButton.setVisibility(View.GONE);
            viewHolder.theoryResultButton.setVisibility(View.GONE);
        }
        else
        {
            if(!exam.theoryExamStatus.equals("OPEN"))
            {
                viewHolder.theoryButton.setVisibility(View.GONE);
                viewHolder.theoryResultButton.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.theoryButton.setVisibility(View.VISIBLE);
                viewHolder.theoryResultButton.setVisibility(View.GONE);
            }
        }

        viewHolder.theoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // theoryExamId is appended to the query string as-is, without URL encoding.
                // KICActivity receives an empty title, this URL and a fixed "from" marker.
                final String url_top_view = "https://portal.example/system/webservices/theory_exam_questions.php?theory_exam_id="+theoryExamId;
                Log.e("webviewurl",url_top_view);
                Intent intent = new Intent(getContext(), KICActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", url_top_view);
                intent.putExtra("from","PracticaldivisionAdapter");
                getContext().startActivity(intent);
            }
        });
        viewHolder.theoryResultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes theoryExamId under the key theory_exam_id.
                Intent intent = new Intent(getContext(), EmployeeTheoryResultActivity.class);
                intent.putExtra("theory_exam_id", theoryExamId);
                getContext().startActivity(intent);
            }
        });

        // This listener is attached even when the button is hidden for "PENDING" exams. A hidden
        // button cannot be tapped, so the listener only matters once the button is visible.
        viewHolder.practicalResultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), EmployeePracticalResultActivity.class);
                intent.putExtra("exam_id", examId);
                getContext().startActivity(intent);
            }
        });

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
    public class PracticalViewHolder {
        public TextView nameText;
        public TextView levelText;
        public TextView employeeText;
        public TextView statusText;
        public TextView practicalResultButton;
        public TextView theoryButton;
        public TextView theoryResultButton;
    }
}
