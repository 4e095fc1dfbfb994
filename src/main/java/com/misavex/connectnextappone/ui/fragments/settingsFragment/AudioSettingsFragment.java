/*
 * Audio settings menu with three rows (equalizer, balance/fader and aux output), each of which
 * opens its screen through NavigationController using a string key. It does this only while
 * ConnectionLiveData reports a connection; otherwise a toast asks the user to connect. Connection
 * changes delivered through the base fragment's subscription switch between an error message and
 * the scrollable settings content. The other base-class callbacks are left empty.
 */
package com.misavex.connectnextappone.ui.fragments.settingsFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.DriveNextBaseFragment;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import java.util.List;

public class AudioSettingsFragment extends DriveNextBaseFragment implements View.OnClickListener {
    private RelativeLayout rlForAudioEqualizer;
    private RelativeLayout rlForAudioBalance;
    private RelativeLayout rlForAudioAuxOutput;
    private TextView txtErrorMessage;
    private NestedScrollView nestedScrollView;


    /**
     * Swaps the given fragment into fragmentContainer and adds the transaction to the back stack
     * so back returns here; it needs an attached activity, because getActivity is dereferenced
     * directly.
     */
    private void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void initViews(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.label_audio_settings));
        toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back is routed through NavigationController, not through this fragment's
                // manager.
                NavigationController.getInstance().onBackPressed(true);
            }
        });

        rlForAudioEqualizer = view.findViewById(R.id.rlForAudioEqualizer);
        rlForAudioBalance = view.findViewById(R.id.rlForAudioBalance);
        rlForAudioAuxOutput = view.findViewById(R.id.rlForAudioAuxOutput);
        txtErrorMessage = view.findViewById(R.id.txtErrorMessage);
        nestedScrollView = view.findViewById(R.id.nestedScrollView);

        // All three rows share this fragment as their listener; onClick tells them apart by
        // comparing view identity.
        rlForAudioAuxOutput.setOnClickListener(this);
        rlForAudioBalance.setOnClickListener(this);
        rlForAudioEqualizer.setOnClickListener(this);

        // Subscribed only after txtErrorMessage and nestedScrollView are found, because
        // onConnectionChanges writes to both.
        subscribeConnectionStatus();
    }


    @Override
    public void onDiscoveryUIUpdate() {

    }

    @Override
    public void onTSRUIChange(TSRUIController tsrUIController) {

    }

    @Override
    public void onUpdateRating(UpdateUIModel updateUIModel) {

    }

    @Override
    public void onUpdateUI(List<FeatureDB> featureDBList) {

    }

    @Override
    public void onVCFUpdate(VCFResponse vcfResponse) {

    }

    @Override
    public void onW3WFeatureUpdate() {

    }

    public static AudioSettingsFragment newInstance() {
        return new AudioSettingsFragment();
    }

    @Override
    public void onClick(View view) {
        // The connection is checked at tap time, so a tap made while disconnected gets the toast
        // even if the rows are still visible.
        if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
            if (rlForAudioEqualizer == view) {
                NavigationController.getInstance().onItemSelect(new NavigationModel("EQUALIZER_FRAGMENT", null));
            } else if (rlForAudioBalance == view) {
                NavigationController.getInstance().onItemSelect(new NavigationModel("BALANCE_FADER_FRAGMENT", null));
            } else if (rlForAudioAuxOutput == view) {
                // Only the aux row is guarded: any exception thrown while navigating is logged and
                // shown to the user as an aux-not-supported toast.
                try {
                    NavigationController.getInstance().onItemSelect(new NavigationModel("AUX_OUTPUT_FRAGMENT", null));
                } catch (Exception e) {
                    LogUtil.d("Error", "onClick: ", e);
                    Toast.makeText(getActivity(), getString(R.string.msg_aux_not_supported), Toast.LENGTH_SHORT).show();
                }

            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.msg_please_connect_to_infotainment), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onConnectionChanges(ConnectionStatusModel connectionStatusModel) {
        // Null models are dropped, and so are updates that arrive while the fragment is detached,
        // since getString and the views need an attached fragment.
        if (connectionStatusModel == null || !isAdded())
            return;
        // A true status shows the settings and hides the error; a false status shows the
        // please-connect text and hides the settings.
        if (connectionStatusModel.isStatus()) {
            txtErrorMessage.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
        } else {
            txtErrorMessage.setText(getString(R.string.please_connect_infotainment));
            txtErrorMessage.setVisibility(View.VISIBLE);
            nestedScrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.misavex.connectnextappone.R.layout.fragment_audio_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }
}
