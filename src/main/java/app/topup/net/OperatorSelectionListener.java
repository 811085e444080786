/*
 * Refills the plan spinner with the plan names of whichever operator is chosen in the operator
 * spinner. The operator and plan lists come from the activity's top-up connection.
 */
package app.topup.net;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.elvalio.itelmobiledialer.topup.MobileTopUpActivity;

import java.util.Iterator;

public class OperatorSelectionListener implements AdapterView.OnItemSelectedListener
{
    public final MobileTopUpActivity activity;

    public OperatorSelectionListener(MobileTopUpActivity activity)
    {
        this.activity = activity;
    }


    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // The selection is read from operatorSpinner, not from parent or position.
        String oprtr = activity.operatorSpinner.getSelectedItem().toString();
        Iterator it = activity.topUpConnection.operatorResponse.operators.iterator();

        // p ends as the index of the first operator whose name equals the selection. operators and
        // planAmounts are filled at the same index for each operator in the operator-list
        // response, so p picks that operator's plans.
        int p = 0;
        while (it.hasNext()) {
            OperatorInfo obj = (OperatorInfo)it.next();
            if(obj.name.equals(oprtr)){
                break;
            }
            p++;
        }

        String[] plans = new String[activity.topUpConnection.operatorResponse.planAmounts.get(p).size()];
        for(int i=0; i<plans.length; i++){
            plans[i] = activity.topUpConnection.operatorResponse.planAmounts.get(p).get(i).name;
        }

        // Each selection installs a new adapter on planSpinner that holds the plan names in server
        // order.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, plans);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.planSpinner.setAdapter(spinnerArrayAdapter);
    }


    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {

    }
}
