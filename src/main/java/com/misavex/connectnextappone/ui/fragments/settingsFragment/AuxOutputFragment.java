/*
 * Shows the AUX output gain as three radio buttons and sends the user's choice to an
 * AuxGainPresenter as level 1 (low), 2 (medium) or 3 (high). Views are built in onCreateView.
 * onActivityCreated then creates the presenter with this fragment as its AUXFragmentView,
 * registers it on the event bus, and asks for AUX support, the current gain and initial UI values.
 * The presenter can drive the screen back through changeAuxGain, which checks a button by view id,
 * and changeAuxRadioGroupVisibility. A reported connection loss sends the user to Home, and
 * onDestroy unregisters the presenter.
 */
package com.misavex.connectnextappone.ui.fragments.settingsFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.tsr.AUXFragmentView;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.tsr.presenters.AuxGainPresenter;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.DriveNextBaseFragment;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import java.util.List;

public class AuxOutputFragment extends DriveNextBaseFragment implements AUXFragmentView {

    /**
     * Inflated layout set in onCreateView; every findViewById in initUIElements searches it, so it
     * must be assigned before that method runs.
     */
    private View rootView;
    /**
     * Activity captured in onCreate, which the fragment lifecycle runs before onCreateView, so it
     * is set by the time initUIElements looks up typefaces with it.
     */
    private Context mContext;
    private RadioButton rbHigh, rbMedium, rbLow;
    private RadioGroup auxRadioGroup;
    boolean isUserAction = false;
    private AuxGainPresenter auxGainPresenter;
    private TextView txtErrorMessage;
    private LinearLayout parentLayout;

    public AuxOutputFragment() {
        // Required empty public constructor
    }

    private void initUIElements() {
        // Init Toolbar
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.aux_output_title));
        toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationController.getInstance().onBackPressed(true);
            }
        });

        auxRadioGroup = rootView.findViewById(R.id.auxRadioGroup);

        rbHigh = rootView.findViewById(R.id.radio_high);
        rbHigh.setTypeface(FontFace.getFontFace(mContext).getFontRegular());
        rbMedium = rootView.findViewById(R.id.radio_medium);
        rbMedium.setTypeface(FontFace.getFontFace(mContext).getFontRegular());
        rbLow = rootView.findViewById(R.id.radio_low);
        rbLow.setTypeface(FontFace.getFontFace(mContext).getFontRegular());

        auxRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Only react to changes made by the user pressing a button
                if (radioGroup.getChildAt(0).isPressed() || radioGroup.getChildAt(1).isPressed() || radioGroup.getChildAt(2).isPressed()) {
                    // The checked id maps to the gain level sent to the presenter: low 1, medium
                    // 2, high 3. A setChecked call from changeAuxGain leaves every button
                    // unpressed, so the pressed check above keeps it from being sent back.
                    if (checkedId == R.id.radio_low) {
                        auxGainPresenter.updateAuxGain(1);
                    } else if (checkedId == R.id.radio_medium) {
                        auxGainPresenter.updateAuxGain(2);
                    } else if (checkedId == R.id.radio_high) {
                        auxGainPresenter.updateAuxGain(3);
                    }
                }
            }
        });
        txtErrorMessage = rootView.findViewById(R.id.txtErrorMessage);
        parentLayout = rootView.findViewById(R.id.parentLayout);
        subscribeConnectionStatus();
    }

    public static AuxOutputFragment newInstance() {
        AuxOutputFragment fragment = new AuxOutputFragment();
        return fragment;
    }

    @Override
    public void changeAuxGain(int i) {
        // i is a radio button view id, not the 1 to 3 gain level. A button is checked only when it
        // differs from the current selection, and an id matching none of the three cases leaves
        // the group unchanged.
        if (auxRadioGroup.getCheckedRadioButtonId() != i) {
            isUserAction = false;

            switch (i) {
                case R.id.radio_high:
                    rbHigh.setChecked(true);
                    break;
                case R.id.radio_medium:
                    rbMedium.setChecked(true);
                    break;
                case R.id.radio_low:
                    rbLow.setChecked(true);
                    break;
            }
        }
    }

    @Override
    public void changeAuxRadioGroupVisibility(int visibilityFlag) {
        // Expects a View visibility constant such as View.VISIBLE or View.GONE, since the flag
        // goes straight to setVisibility.
        auxRadioGroup.setVisibility(visibilityFlag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A presenter left from an earlier call is unregistered before being replaced, so two
        // presenters do not both stay on the event bus.
        if (auxGainPresenter != null) {
            auxGainPresenter.unregisterEventBus();
        }
        auxGainPresenter = new AuxGainPresenter(this);
        // Registration comes before the three requests. The presenter holds this fragment as its
        // view, so it can answer through changeAuxGain and changeAuxRadioGroupVisibility.
        auxGainPresenter.registerEventBus();
        auxGainPresenter.checkIsAuxSupported();
        auxGainPresenter.getAuxGain();
        auxGainPresenter.initializeUIValues();
    }

    @Override
    public void onConnectionChanges(ConnectionStatusModel connectionStatusModel) {
        // A lost connection sends the user to Home. A failure to navigate is only printed.
        try {
            if (!connectionStatusModel.isStatus())
                NavigationController.getInstance().onItemSelect(new NavigationModel("Home", null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_aux_output, container, false);
        initUIElements();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in onActivityCreated, so the presenter stays registered for
        // the fragment's whole life, not only while it is visible.
        auxGainPresenter.unregisterEventBus();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDiscoveryUIUpdate() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onTSRUIChange(TSRUIController tSRUIController) {

    }

    @Override
    public void onUpdateRating(UpdateUIModel model) {

    }

    @Override
    public void onUpdateUI(List<FeatureDB> listFeatures) {

    }

    @Override
    public void onVCFUpdate(VCFResponse vcfResponse) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onW3WFeatureUpdate() {

    }
}
