/*
 * Base for fragments that need runtime permissions. requestAppPermissions checks each permission
 * in the given array and either asks Android for the whole array or reports success at once.
 * Android's answer comes back through onRequestPermissionsResult, which calls onPermissionsGranted
 * only if every result is granted and onPermissionsReject otherwise. Returning from an activity
 * with request code 1000 starts the standard request with code 20. The class also stubs out four
 * stream callbacks from DriveNextBaseFragment and manages one spinner dialog.
 */
package com.misavex.connectnextappone.ui.fragments.abstractfragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseIntArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.customviews.SpinnerDialog;
import com.misavex.connectnextappone.ui.activities.PermissionEnableActivity;
import com.misavex.connectnextappone.utils.Utils;

/**
 * Base fragment which requests device runtime permissions/handles permission results received
 */

public abstract class PermissionBaseFragment extends DriveNextBaseFragment {
    /**
     * Used on API 33 (TIRAMISU) and above; permissions() picks between this array and the storage
     * array below.
     */
    public static String[] storge_permissions_33 = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.POST_NOTIFICATIONS
    };

    public static String[] storge_permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final String TAG = PermissionBaseFragment.class.getSimpleName();
    /**
     * Maps each request code to the message string id given for it; created in onCreate.
     */
    private SparseIntArray mErrorString;

    private String readExtrStorage;
    private String writeExtrStorage;
    private SpinnerDialog mSpinnerDialog;
    private Dialog mVehicleDialog;

    /**
     * This method gets called after runtime permissions have been granted.
     *
     * @param requestCode - request code for which permission is asked
     */
    public abstract void onPermissionsGranted(int requestCode);

    /**
     * This method gets called if any of the permission have been rejected.
     *
     * @param requestCode - request code for which permission is asked
     */
    public abstract void onPermissionsReject(int requestCode);


    /**
     * These four callbacks do nothing here, so subclasses need not implement them; onUpdateUI,
     * onDiscoveryUIUpdate and onW3WFeatureUpdate stay abstract.
     */
    @Override
    public void onConnectionChanges(ConnectionStatusModel connectionStatusModel) {
    }

    @Override
    public void onUpdateRating(UpdateUIModel updateModel) {
    }

    @Override
    public void onTSRUIChange(TSRUIController tsrUIController) {
        // Do nothing
    }

    @Override
    public void onVCFUpdate(VCFResponse VCFResponse) {
        // Do nothing
    }

    public static String[] permissions() {
        String[] p;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        p = storge_permissions_33;
      } else {
        p = storge_permissions;
      }
      return p;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("base", "onActivityResult" + requestCode + " " + resultCode);
        // Code 1000 leads to a new request with code 20 for the two permissions() entries plus
        // camera, fine location and a car vendor extension. On API 33 the first two are
        // READ_MEDIA_IMAGES and POST_NOTIFICATIONS.
        if (requestCode == 1000) {
            String[] perm = permissions();
            if (perm != null) {
                readExtrStorage = perm[0];
                writeExtrStorage = perm[1];
            }

            requestAppPermissions(new String[]{readExtrStorage,
                            writeExtrStorage
                    , Manifest.permission.CAMERA
                    , Manifest.permission.ACCESS_FINE_LOCATION
                    , "com.google.android.gms.permission.CAR_VENDOR_EXTENSION"},
                    R.string.runtime_permissions_txt, 20);

        }
    }

    /**
     * Check if the required runtime permissions are granted or not.
     * Requests the missing permissions, otherwise reports them as granted.
     */
    public void requestAppPermissions(final String[] permission, int stringId, final int requestCode) {
        // checkSelfPermission gives 0 for granted and -1 for denied, so the sum stays 0 only when
        // all are granted; two denied out of five gives -2.
        int permissionCheck = 0;
        // mErrorString is created in onCreate, so calling this earlier throws
        // NullPointerException.
        mErrorString.put(requestCode, stringId);
        boolean shouldShowRequestPermissionRationale = false;
        for (String p : permission) {
            permissionCheck = permissionCheck + ContextCompat.checkSelfPermission(requireActivity(), p);
            shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale ||
                    ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), p);
        }

        // An empty array leaves the sum at 0 and is reported as granted at once.
        if (permissionCheck != 0) {
            // The whole array is requested again, including permissions already granted; the
            // answer arrives in onRequestPermissionsResult with the same requestCode.
            requestPermissions(permission, requestCode);
        } else {
            onPermissionsGranted(requestCode);
        }
    }

    /**
     * Handles the result of runtime permission requests.
     *
     * @param requestCode  - Request code of the runtime permission request.
     * @param permissions  - Requested permissions
     * @param grantResults - Grant results for the requested permissions
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int sumOfResultCodes = 0;
        // Same sum rule as requestAppPermissions: results [0, -1, 0] sum to -1 and go to
        // onPermissionsReject.
        for (int i : grantResults) {
            sumOfResultCodes = sumOfResultCodes + i;
        }

        final int grantedCode = 0;
        // An empty grantResults array takes the rejected branch.
        if ((grantResults.length > 0 && sumOfResultCodes == grantedCode)) {

            onPermissionsGranted(requestCode);

        } else {
            onPermissionsReject(requestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mErrorString = new SparseIntArray();

    }

    protected void loadPermissionActivity(String curr_perm) {
        // PermissionEnableActivity is always started; the PERMISSION extra is added only when
        // Utils.isPermissionRequired reports true. Needs an attached activity.
        Intent permissionActivity = new Intent(getActivity().getApplicationContext(), PermissionEnableActivity.class);
        if (Utils.isPermissionRequired(getActivity().getApplicationContext(), curr_perm)) {
            permissionActivity.putExtra("PERMISSION", curr_perm);
        }
        startActivity(permissionActivity);
    }

    /**
     * dismiss/hide spinner
     */
    protected void dismissSpinner() {

        try {
            if (mSpinnerDialog != null) {
                if (mSpinnerDialog.isShowing()) {
                    mSpinnerDialog.dismiss();
                }
                // The reference is dropped even if the dialog was not showing, so the next
                // showSpinner builds a new SpinnerDialog.
                mSpinnerDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void showSpinner() {
        try {
            // This returns early when the fragment is detached or removing.
            if (isDetached() || isRemoving()) {
                return;
            }
            // One dialog is reused and show is skipped while it is visible, so repeated calls do
            // not stack spinners.
            if (mSpinnerDialog == null) {
                mSpinnerDialog = new SpinnerDialog(getActivity());
            }
            if (!mSpinnerDialog.isShowing()) {
                mSpinnerDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
