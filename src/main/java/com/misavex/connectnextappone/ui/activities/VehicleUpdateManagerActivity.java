/*
 * Shows the update records (FotaTable rows) held by VehicleUpdateManagerViewModel in a
 * RecyclerView and turns taps on a row, its cancel button or its delete button into an action
 * chosen by the row's status code. Each tap stores the row index, the row object and its earlier
 * status in the view model, then handleOperation switches on the stored row's status to start or
 * resume a download, confirm a cancel or delete, or send the record through UpdateManager. The
 * view model calls back through IVehicleUpdateManager with refreshed lists, download progress and
 * state codes, and the activity redraws rows and the check-for-update button from them.
 * mSelectedRow caches the view holder that receives progress drawing and is looked up again on
 * taps, refreshes and progress callbacks.
 */
package com.misavex.connectnextappone.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IAlertListener;
import com.misavex.connectnextappone.business.callbacks.IOnItemSelect;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.services.updatemanager.DownloadStateManager;
import com.misavex.connectnextappone.services.updatemanager.UpdateManager;
import com.misavex.connectnextappone.services.updatemanager.models.FileDownloadInfoModel;
import com.misavex.connectnextappone.services.updatemanager.viewmodels.VehicleUpdateManagerViewModel;
import com.misavex.connectnextappone.ui.adapters.VehicleUpdateMangerAdapter;
import com.misavex.connectnextappone.utils.FileUtils;
import com.misavex.connectnextappone.utils.UiUtils;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.fotadb.FotaTable;

import java.util.ArrayList;

public class VehicleUpdateManagerActivity extends AppCompatActivity implements VehicleUpdateManagerViewModel.IVehicleUpdateManager {
  private RecyclerView mUpdateMangerRecyclerView;
  private VehicleUpdateMangerAdapter mAdapter;
  private TextView txtLastSyncTime;
  private TextView txtNoUpdateAvailable;
  /**
   * Handed to the adapter and replaced by refreshList with each list the view model delivers;
   * every handler indexes it by adapter position, so its order must match the adapter's rows.
   */
  private ArrayList<FotaTable> mList;
  private VehicleUpdateManagerViewModel mViewModel;
  private final String TAG = VehicleUpdateManagerActivity.class.getSimpleName();
  /**
   * View holder whose progress widgets are drawn; findViewHolderForAdapterPosition returns null
   * for rows not laid out, so this can stay null even after a lookup.
   */
  private VehicleUpdateMangerAdapter.VehicleUpdateManagerViewHolder mSelectedRow = null;
  private Button btnCheckForUpdate;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vehicle_update_manager);
    initObjects();
    initViews();
  }

  private void initObjects() {
    mSelectedRow = null;
    mList = new ArrayList<>();
    // Both registrations happen here, before loadRecyclerView subscribes to update-manager state
    // at its end.
    mViewModel = new ViewModelProvider(this).get(VehicleUpdateManagerViewModel.class);
    mViewModel.setIVehicleUpdateManager(this);
    mViewModel.setDownloadStateObserver(this);
  }

  private void initViews() {
    txtLastSyncTime = findViewById(R.id.txtLastSyncTime);
    txtNoUpdateAvailable = findViewById(R.id.txtNoUpdateAvailable);
    Toolbar vehicleUpdateToolbar = findViewById(R.id.vehicleUpdateToolbar);
    vehicleUpdateToolbar.setNavigationOnClickListener(v -> finish());
    txtLastSyncTime.setText(Utils.getUpdateManagerLastSyncTime(getApplicationContext()));
    loadRecyclerView();
  }

  private void loadRecyclerView() {
    mUpdateMangerRecyclerView = findViewById(R.id.recyclerViewUpdateManager);
    btnCheckForUpdate = findViewById(R.id.btnVehicleUpdateManager);
    // Starts a check on the UpdateManager singleton, passing it the result of its own
    // getTPADiscovery().
    btnCheckForUpdate.setOnClickListener(v -> UpdateManager.getInstance()
        .checkForUpdate(getApplicationContext(), UpdateManager.getInstance().getTPADiscovery()));

    mUpdateMangerRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    mAdapter = new VehicleUpdateMangerAdapter(this, mList);

    mAdapter.setOnClick(new IOnItemSelect<FotaTable>() {
      @Override public void onItemClick(FotaTable table) {

      }

      @Override public void onItemIndex(int index) {
        // Only rows with status 201 or 208 capture their holder, because handleOperation sends
        // those to a download whose progress is drawn into mSelectedRow. Example: tapping index 3
        // with "208" stores holder 3; tapping a "202" row leaves mSelectedRow unchanged.
        String tappedStatus = mList.get(index).getStatus();
        if (String.valueOf(201).equals(tappedStatus) || String.valueOf(208).equals(tappedStatus)) {
          mSelectedRow = (VehicleUpdateMangerAdapter.VehicleUpdateManagerViewHolder) mUpdateMangerRecyclerView.findViewHolderForAdapterPosition(index);
        }
        FotaTable fotaTable = mList.get(index);
        // The row and its current status are stored first because handleOperation reads the status
        // back through getSelectedPayload.
        mViewModel.setSelectedState(index, fotaTable);
        mViewModel.setPreviousState(index, fotaTable.getStatus());
        LogUtil.d(TAG, "onItemIndex::" + index + "::selected payload::" + fotaTable.getStatus() + " selected row ::" + mSelectedRow);
        handleOperation();
      }
    });
    setClickListener();
    mViewModel.subScribeUpdateMangerState();
  }

  private void refreshList(ArrayList<FotaTable> mList) {

    // Later index lookups use the delivered list; setSelectedRow then searches it for a row with
    // status 210.
    this.mList = mList;
    mAdapter.updateList(mList);

    setSelectedRow();
  }

  @Override public void onRefreshList(ArrayList<FotaTable> mList) {
    // An empty list shows the no-update text and hides the list's placeholder text otherwise; the
    // sync time is refreshed on every delivery.
    if (mList.isEmpty()) {
      txtNoUpdateAvailable.setVisibility(View.VISIBLE);
    } else {
      txtNoUpdateAvailable.setVisibility(View.GONE);
    }
    txtLastSyncTime.setText(Utils.getUpdateManagerLastSyncTime(getApplicationContext()));
    refreshList(mList);
  }

  @Override protected void onResume() {
    super.onResume();
    // Reloads from the database each time the activity returns to the foreground; the new list
    // arrives through onRefreshList, while setSelectedRow here searches the list held at this
    // moment.
    mViewModel.loadListFromDB();
    setSelectedRow();
  }

  @Override protected void onStop() {
    super.onStop();
  }

  private void setClickListener() {
    // The old status is saved, then the row object itself is set to 206 so handleOperation routes
    // to cancelDownload.
    mAdapter.setOnCancelDownload(position -> {
      FotaTable fotaTable = mList.get(position);
      mViewModel.setPreviousState(position, fotaTable.getStatus());
      fotaTable.setStatus(String.valueOf(206));
      mViewModel.setSelectedState(position, fotaTable);
      handleOperation();
    });

    // Status 207 routes to delete(); the saved previous status lets the dialog's No answer restore
    // the row.
    mAdapter.setOnDeleteClick(position -> {
      FotaTable fotaTable = mList.get(position);
      mViewModel.setPreviousState(position, fotaTable.getStatus());
      LogUtil.d(TAG, "OnDelete Click::State::" + mViewModel.getPreviousState());
      fotaTable.setStatus(String.valueOf(207));
      mViewModel.setSelectedState(position, fotaTable);
      LogUtil.d(TAG,
          "OnDelete Click::After update State::" + mViewModel.getSelectedPayload().getStatus()
              + "::" + mViewModel.getPreviousState());
      handleOperation();
    });
    mUpdateMangerRecyclerView.setAdapter(mAdapter);
  }

  private void handleOperation() {

    try {
      // A null or non-numeric status throws and is caught below, so nothing happens; unlisted
      // codes such as 203 match no case and do nothing.
      switch (Integer.parseInt(mViewModel.getSelectedPayload().getStatus())) {

        case 201:
          availableOnCloud();
          break;
        case 208: // resume download
          resumeDownload();
          break;

        case 206:
          cancelDownload();
          break;

        case 202:
          transferToHU();
          break;

        case 210:
          // Status 210 only disables and greys the check button, the same look downLoadFromCloud
          // sets.
          btnCheckForUpdate.setEnabled(false);
          btnCheckForUpdate.setBackground(
              ContextCompat.getDrawable(getApplicationContext(),
                  R.drawable.cn4_rounded_corner_pastel_gray_background));
          break;

        // Statuses 204, 205 and 209 take the same transfer path as 202.
        case 204:
        case 205:
        case 209:
          LogUtil.d(TAG, "TANSFERRED_TO_HU_CANCEL");
          transferToHU();
          break;

        case 207:
          delete();
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void delete() {
    UiUtils.genericDialog(this, getString(R.string.are_you_sure),
        getString(R.string.msg_delete_file), getString(R.string.label_yes),
        getString(R.string.label_no), new IAlertListener() {
          @Override public void onNoPressed() {
            LogUtil.d(TAG, "onNoPressed::state ::" + mViewModel.getSelectedPayload().getStatus()
                + "::previous state::" + mViewModel.getPreviousState());

            // Restores the status saved on the delete tap, then removes and reinserts the same
            // object at its index before refreshList redraws. Example: a row at index 2 with
            // status 202 becomes 207 on tap and returns to 202 here.
            mViewModel.getSelectedPayload().setStatus(mViewModel.getPreviousState());
            mList.remove(mViewModel.getSelectedIndex());
            LogUtil.d(TAG,
                "onNoPressed::After update::state ::" + mViewModel.getSelectedPayload().getStatus());
            mList.add(mViewModel.getSelectedIndex(), mViewModel.getSelectedPayload());
            refreshList(mList);
          }

          @Override public void onYesPressed() {
            try {
              // The database record, chosen by the row's getTargetedECU() value, is deleted only
              // when deleteFile reports success; exceptions are printed and the list is left as
              // is.
              if (mViewModel.deleteFile()) {
                mViewModel.delete(getApplicationContext(),
                    mViewModel.getSelectedPayload().getTargetedECU());
              } else {
                LogUtil.d(TAG, "file not deleted");
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }

  private void transferToHU() {
   LogUtil.d(TAG, "DOWNLOADED_ON_SD_CARD ::" + ConnectionLiveData.getConnectionLiveData().isConnected());
    // The request is sent only while ConnectionLiveData reports a connection; otherwise a toast
    // asks the user to connect.
    if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
      UpdateManager.getInstance().sentFotaUpdateRequest(mViewModel.getSelectedPayload());
    } else {
      Toast.makeText(getApplicationContext(),
          getString(R.string.msg_please_connect_to_infotainment), Toast.LENGTH_LONG).show();
    }
  }

  private void resumeDownload() {

    LogUtil.d(TAG, "Resume Download ::" + mViewModel.getSelectedPayload().getFotaMetaData());
    // Takes the same steps as availableOnCloud: a row without metadata does nothing, and without
    // network only a toast is shown. Setting 206 before the download starts makes the row render
    // as downloading, and a later tap on it leads to cancelDownload.
    if (mViewModel.getSelectedPayload().getFotaMetaData() != null) {
      if (Utils.isNetworkConnected(getApplicationContext())) {
        mViewModel.getSelectedPayload().setStatus(String.valueOf(206));
        mList.remove(mViewModel.getSelectedIndex());
        mList.add(mViewModel.getSelectedIndex(), mViewModel.getSelectedPayload());
        refreshList(mList);
        downLoadFromCloud();
      } else {
        Toast.makeText(getApplicationContext(), getString(R.string.msg_no_internet_connection),
            Toast.LENGTH_SHORT).show();
      }
    }
  }

  private void downLoadFromCloud() {
    // The check button stays disabled during the download; progress reaching 100 or
    // onDownloadStateChange(201) enables it again.
    btnCheckForUpdate.setEnabled(false);
    btnCheckForUpdate.setBackground(ContextCompat.getDrawable(getApplicationContext(),
        R.drawable.cn4_rounded_corner_pastel_gray_background));
    mViewModel.downloadFile();
  }

  private void cancelDownload() {
    LogUtil.d(TAG, "CANCEL CLOUD DOWNLOAD  ::");

    UiUtils.genericDialog(this,
        getString(R.string.are_you_sure), getString(R.string.msg_do_you_want_to_cancel_download),
        getString(R.string.label_yes), getString(R.string.label_no), new IAlertListener() {
          @Override public void onNoPressed() {
          }

          @Override public void onYesPressed() {

            // Yes hides the tracked row's progress widgets, cancels through the view model, zeroes
            // the row's progress and sets status 201 both in memory and through updateStatus, so a
            // later tap routes back to availableOnCloud.
            if (mSelectedRow != null) {
              mSelectedRow.progressBar.setProgress(0);
              mSelectedRow.progressBar.setVisibility(View.GONE);
              mSelectedRow.progressLayout.setVisibility(View.GONE);
            }
            mViewModel.cancelDownload();
            mViewModel.getSelectedPayload().setProgressInMb(0.0);
            mViewModel.getSelectedPayload().setProgress(0);
            mViewModel.getSelectedPayload().setStatus(String.valueOf(201));
            mViewModel.updateStatus(mViewModel.getSelectedPayload(),
                String.valueOf(201));
          }
        });
  }

  private void availableOnCloud() {
    LogUtil.d(TAG, "AVAILABLE ON CLOUD ::" + mViewModel.getSelectedPayload().getFotaMetaData());
    if (mViewModel.getSelectedPayload().getFotaMetaData() != null) {
      if (Utils.isNetworkConnected(getApplicationContext())) {
        mViewModel.getSelectedPayload().setStatus(String.valueOf(206));
        mList.remove(mViewModel.getSelectedIndex());
        mList.add(mViewModel.getSelectedIndex(), mViewModel.getSelectedPayload());
        refreshList(mList);
        downLoadFromCloud();
      } else {
        Toast.makeText(getApplicationContext(), getString(R.string.msg_no_internet_connection),
            Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override protected void onDestroy() {
    // Removes observers owned by this activity from the DownloadStateManager singleton's download
    // state before the activity is destroyed.
    DownloadStateManager.getInstance().getCurrentDownloadState().removeObservers(this);
    super.onDestroy();
  }

  //Update download progress
  @Override public void updateDownloadProgress(FileDownloadInfoModel downloadInfo) {
    LogUtil.d(TAG, "updateDownloadProgress::" + downloadInfo.getUiProgress());
    updateProgress(downloadInfo);
  }

  @Override public void updateFotaState(int state) {
    // Codes 4 and 5 show the no-updates toast and 409 the no-internet toast; every other code is
    // ignored.
    if (state == 4 || state == 5) {
      Toast.makeText(getApplicationContext(), getString(R.string.msg_no_updates_available),
          Toast.LENGTH_LONG).show();
    }
    if (state == 409) {
      LogUtil.d(TAG, "UPDATE_MANAGER_API_CLOUD_ERROR::Updatemanager Activity");
      Toast.makeText(getApplicationContext(), getString(R.string.msg_internet_not_available),
          Toast.LENGTH_LONG).show();
    }
  }

  private void updateProgress(FileDownloadInfoModel downloadInfo) {
    // A progress callback with no tracked row first looks the row up. The lookup returns null
    // while the row is off screen, so later callbacks keep retrying until it is found.
    if (mSelectedRow == null) {
      LogUtil.d(TAG, "update progress selected row null");
      mSelectedRow = (VehicleUpdateMangerAdapter.VehicleUpdateManagerViewHolder) mUpdateMangerRecyclerView.findViewHolderForAdapterPosition(
          mViewModel.getSelectedIndex());
    }
      // Progress of exactly 100 runs even with no tracked row: it posts 202 to UpdateManager's
      // state stream, re-enables the check button and shows the ready-to-transfer dialog.
      if (downloadInfo.getUiProgress() == 100) {
        UpdateManager.getInstance().postUpdateState().onNext(202);
        btnCheckForUpdate.setEnabled(true);
        btnCheckForUpdate.setBackground(ContextCompat.getDrawable(getApplicationContext(),
            R.drawable.btn_rounded_squre));
        UiUtils.genericDialog(this,
            getString(R.string.lbl_ready_to_transfer),
            getString(R.string.msg_fota_ready_to_transfer),
            getString(R.string.ok), getString(R.string.later), new IAlertListener() {
              @Override public void onNoPressed() {

              }

              @Override public void onYesPressed() {

              }
            });


        if (mSelectedRow != null) {
        // ProgressBar clamps the value to its maximum, so the bar shows full; the
        // finished-download layout replaces the progress layout.
        mSelectedRow.progressBar.setProgress(105);
        mSelectedRow.progressBar.setVisibility(View.VISIBLE);
        mSelectedRow.downloadLayout.setVisibility(View.VISIBLE);
        mSelectedRow.progressLayout.setVisibility(View.GONE);
        }
      } else if (mSelectedRow != null) {
        LogUtil.d(TAG, "update progress else");
        if (mSelectedRow.downloadLayout.getVisibility() == View.VISIBLE) {
          mSelectedRow.downloadLayout.setVisibility(View.GONE);
        }
        if (mSelectedRow.progressBar.getVisibility() == View.GONE) {
          mSelectedRow.progressBar.setVisibility(View.VISIBLE);
        }
        if (mSelectedRow.progressLayout.getVisibility() == View.GONE) {
          mSelectedRow.progressLayout.setVisibility(View.VISIBLE);
        }
        mSelectedRow.progressBar.setProgress(downloadInfo.getUiProgress());
        mSelectedRow.txtFileSizeProgress.setText(
            getString(R.string.file_size_update, String.format("%.2f", downloadInfo.getUiProgressInMb())));
        // The total is converted from getTotalFileSize() by FileUtils.getFileLengthMB before
        // formatting.
        Double len = FileUtils.getFileLengthMB(downloadInfo.getTotalFileSize());
        mSelectedRow.txtTotalFileSize.setText(getString(R.string.total_file_size, String.format("%.2f", len)));
      }
  }

  private void setSelectedRow() {
    int index = -1;
    try {
      // The scan keeps the last row with status 210. Example: statuses [201, 210, 202] give index
      // 1; with no match the index stays -1 and mSelectedRow keeps its old value. A null status
      // throws, and the catch leaves mSelectedRow unchanged.
      for (FotaTable fotaTable : mList) {
        if (fotaTable.getStatus()
            .equalsIgnoreCase(String.valueOf(210))) {
          index = mList.indexOf(fotaTable);
        }
      }
      if (index >= 0) {
        mSelectedRow = (VehicleUpdateMangerAdapter.VehicleUpdateManagerViewHolder) mUpdateMangerRecyclerView.findViewHolderForAdapterPosition(
            index);
        LogUtil.d(TAG, "set selected row ::" + mSelectedRow);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onDownloadStateChange(int state) {
    // State 201 re-enables the check button and restores its normal background; other states leave
    // it alone.
    if (state == 201) {
      btnCheckForUpdate.setEnabled(true);
      btnCheckForUpdate.setBackground(ContextCompat.getDrawable(getApplicationContext(),
          R.drawable.btn_rounded_squre));
    }
  }
}
