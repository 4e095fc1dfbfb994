/*
 * Shows the AUX music screen: a toolbar with a back button, and an AUX settings entry that opens
 * the AUX output screen only when the audio model reports aux gain support. The layout is inflated
 * in onCreateView and wired in onViewCreated through initUI, which also subscribes to connection
 * status. When a connection change reports a false status, the screen navigates to the Music
 * screen. The other DriveNextBaseFragment callbacks have empty bodies here.
 */
package com.misavex.connectnextappone.ui.fragments.musicfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.DriveNextBaseFragment;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import java.util.List;

public class MusicAuxFragment extends DriveNextBaseFragment {
    private TextView txtErrorMessage;
    private LinearLayout parentLayout;

    public static MusicAuxFragment getInstance() {
        return new MusicAuxFragment();
    }

    private void initUI(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationController.getInstance().onBackPressed(true);
            }
        });
        TextView tvAuxSetting = view.findViewById(R.id.tvAuxSetting);
        txtErrorMessage = view.findViewById(R.id.txtErrorMessage);
        parentLayout = view.findViewById(R.id.parentLayout);
        // Runs once each time the view is created, because initUI is called from onViewCreated.
        subscribeConnectionStatus();

        tvAuxSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception thrown while reading the aux gain setting through GenericModel is
                // logged and treated like a missing feature, so the same toast is shown.
                try{
                    if (GenericModel.getInstance().getAudio().getAuxGain().isAuxGainSupport()) {
                        NavigationController.getInstance().onItemSelect(new NavigationModel("AUX_OUTPUT_FRAGMENT", null));
                    } else {
                        Toast.makeText(getActivity(),getString(R.string.msg_aux_not_supported), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e){
                    LogUtil.d("Error","onClick: ",e);
                    Toast.makeText(getActivity(),getString(R.string.msg_aux_not_supported), Toast.LENGTH_SHORT).show();

                }

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_music_aux, container, false);
    }

    @Override
    public void onDiscoveryUIUpdate() {

    }

    @Override
    public void onUpdateUI(List<FeatureDB> oldFeaturesList) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }

    @Override
    public void onConnectionChanges(ConnectionStatusModel applicationUtils) {
        try {
            if (!applicationUtils.isStatus()) {
                NavigationController.getInstance().onItemSelect(new NavigationModel("Music", null));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onW3WFeatureUpdate() {

    }

    @Override
    public void onTSRUIChange(TSRUIController tsrUIController) { }

    @Override
    public void onVCFUpdate(VCFResponse vcfResponse) {

    }

    @Override
    public void onUpdateRating(UpdateUIModel model) {
    }
}
