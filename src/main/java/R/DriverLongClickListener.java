/*
 * Long-pressing an installed driver opens a dialog titled with its name and showing its
 * description. The positive button hands the DriverInfo to DialogConfirmListener code 0 for
 * deletion.
 */
package R;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.mw2.recomp.DriverActivity;

/** Long press on an installed driver offers to delete it. */
public final class DriverLongClickListener implements AdapterView.OnItemLongClickListener {
    
        public final DriverActivity activity;

        public DriverLongClickListener(DriverActivity activity) {
            this.activity = activity;
        }

        @Override 
        public boolean onItemLongClick(AdapterView adapterView, View view, int i, long j) {
            boolean z;
            // Position 0 is the system driver row, so no dialog opens for it; position i maps to
            // drivers.get(i - 1).
            if (i > 0) {
                final DriverActivity activity = this.activity;
                final DriverInfo info = (DriverInfo) activity.drivers.get(i - 1);

                AlertDialog.Builder alert = new AlertDialog.Builder(activity);

                // Title and message are set straight on the builder's AlertParams instead of
                // through setters.
                AlertController.AlertParams params = alert.P;
                params.mTitle = info.name;
                params.mMessage = info.description;
                alert.setNegativeButton(2131558439, null);
                alert.setPositiveButton(2131558462, new DialogConfirmListener(activity, 0, info));

                alert.show();
            }
            // True is returned for every position, including 0, so the long press is always
            // consumed.
            z = true;

            return z;
        }
    }
