/*
 * Shows the progress of a head-unit file transfer published by UpdateManager's bulk status
 * LiveData. onCreate binds the views, wires the cancel button, then starts observing. Each update
 * moves the bar and percentage, and a value of 100 switches the screen to its success state. The
 * observer stores the latest percentage in a field that the button reads to choose between closing
 * and offering an abort.
 */
package com.misavex.connectnextappone.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IAlertListener;
import com.misavex.connectnextappone.services.updatemanager.UpdateManager;
import com.misavex.connectnextappone.services.updatemanager.models.HUTransferProgressModel;
import com.misavex.connectnextappone.utils.UiUtils;

public class InfotainmentSoftwareUpdateActivity extends AppCompatActivity {

    private static final String TAG = "InfotainmentSoftwareUpdateActivity";
    private TextView txtBulkStatus, txtCancel;
    private ProgressBar mBulkProgressUpdate;
    private TextView txtSuccessMsg;
    private TextView txtSubText;
    private LinearLayout header;
    private ImageView imageView;
    /**
     * Starts at 0, so the button asks before aborting until an update reports exactly 100.
     */
    private int progress = 0;

    private void initViews() {
        txtCancel = findViewById(R.id.txtCancel);
        txtCancel.setOnClickListener(v -> {
            Log.d(TAG, "onClick::" + progress);
            // Only an exact 100 counts as finished; 99 still opens the abort dialog.
            if (progress == 100) {
                finish();
            } else {
                // The yes callback aborts the transfer and closes the screen; the no callback only
                // logs and leaves the transfer running.
                UiUtils.genericDialog(InfotainmentSoftwareUpdateActivity.this, getString(R.string.infotainment_software_update), getString(R.string.abort_fota_transfer), getString(R.string.label_ok), getString(R.string.label_continue), new IAlertListener() {
                    @Override
                    public void onNoPressed() {
                        Log.d(TAG, "onNoPressed");
                    }

                    @Override
                    public void onYesPressed() {
                        UpdateManager.getInstance().abortFileTransfer();
                        Log.d(TAG, "onYesPressed");
                        finish();
                    }
                });
            }
        });
        txtBulkStatus = findViewById(R.id.txtBulkTransferBar);
        mBulkProgressUpdate = findViewById(R.id.bulkProgressBar);
        imageView = findViewById(R.id.ivHuSoftwareUpdate);
        txtSuccessMsg = findViewById(R.id.txtSuccessMsg);
        txtSubText = findViewById(R.id.txtHuSoftwareUpdateMsg);
        header = findViewById(R.id.header);
    }

    private void setProgressUpdate() {
        // With the activity as lifecycle owner, updates arrive only while it is started, and the
        // latest stored value is delivered on start, so a screen opened mid-transfer shows current
        // progress at once.
        UpdateManager.getInstance().getBulkStatusLiveData().observe(this, progressUpdateModelObserver);
    }

    private final Observer<HUTransferProgressModel> progressUpdateModelObserver = new Observer<HUTransferProgressModel>() {
        @Override
        public void onChanged(HUTransferProgressModel model) {
            if (model.getProgressUpdate() == 100) {
                header.setVisibility(View.INVISIBLE);
                txtCancel.setText(getString(R.string.label_done));
                imageView.setImageResource(R.drawable.ic_transfer_success);
                txtSuccessMsg.setVisibility(View.VISIBLE);
                txtSubText.setText(getString(R.string.transfer_subtext));
            }
            // Kept in the field so the button's click handler knows whether the transfer has
            // completed.
            progress = model.getProgressUpdate();

            mBulkProgressUpdate.setProgress(model.getProgressUpdate());
            // A model value of 42 is shown as "42%".
            txtBulkStatus.setText(model.getProgressUpdate() + "%");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views, and the views must exist before
        // observing, since the observer writes to them.
        setContentView(R.layout.activity_infotainment_software_update);
        LogUtil.d(TAG, "onCreate called");
        initViews();
        setProgressUpdate();
    }

    @Override
    protected void onDestroy() {
        // Detaches this screen's observer from the shared LiveData before the activity goes away.
        UpdateManager.getInstance().getBulkStatusLiveData().removeObserver(progressUpdateModelObserver);
        super.onDestroy();
    }


}
