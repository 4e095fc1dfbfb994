/*
 * onViewCreated gives the toolbar a back arrow and registers this fragment as the click listener
 * for all nine rows. onClick maps eight of the rows to a NavigationController key and the ninth to
 * a confirmation dialog. Confirming calls CNUserManager's sign-out with the cached user model and
 * this fragment as the AuthServiceCallBack; of the five callbacks, only onSignOutResponse does any
 * work. On response 0 it clears the cached user and token, resets the stored profile flag and
 * dashboard state, broadcasts sign-out locally and restarts MainActivity in a fresh task. Any
 * other code shows a retry snackbar.
 */
package com.misavex.connectnextappone.ui.fragments.dashBoardFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.misavex.connectnext.HTTP.AuthServiceCallBack;
import com.misavex.connectnext.oauth.CNUserManager;
import com.misavex.connectnext.oauth.model.CNTokenModel;
import com.misavex.connectnext.oauth.model.CNUserModel;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.ApplicationCache;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.ui.activities.MainActivity;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;

/**
 * Settings menu opened from the home settings icon. Each row asks NavigationController for its
 * screen, as the other screens navigate; back from those screens returns here. The last row signs
 * the user out.
 */
public class ProfileSettingFragment extends Fragment implements View.OnClickListener, AuthServiceCallBack {

    /**
     * Log tag for the sign-out response.
     */
    private static final String TAG = ProfileSettingFragment.class.getSimpleName();

    public ProfileSettingFragment() {
        // Required empty public constructor
    }

    public static ProfileSettingFragment newInstance() {
        return new ProfileSettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.label_settings));
        toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationController.getInstance().onBackPressed(true);
            }
        });
        // Each id must exist in fragment_profile_setting, because a null result from findViewById
        // would make setOnClickListener throw; onClick must also have a case for each id here to
        // react to it.
        int[] rows = {R.id.txtAudioSettings, R.id.txtAutoBTConnect, R.id.txtW3WInfo, R.id.txtW3WLocation,
                R.id.txtFeedback, R.id.txtFAQ, R.id.txtAppTour, R.id.txtAbout, R.id.txtSignOut};
        for (int row : rows) {
            view.findViewById(row).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here do nothing; these rows are the only views wired to this listener.
        switch (v.getId()) {
            case R.id.txtAudioSettings:
                navigate("AUDIO_SETTING_FRAGMENT");
                break;
            case R.id.txtAutoBTConnect:
                navigate("AUTO_BT_CONNECT");
                break;
            case R.id.txtW3WInfo:
                navigate("W3W_INFO");
                break;
            case R.id.txtW3WLocation:
                navigate("W3W_LOCATION");
                break;
            case R.id.txtFeedback:
                navigate("FEED_BACK_FRAGMENT");
                break;
            case R.id.txtFAQ:
                navigate("FAQ_FRAGMENT");
                break;
            case R.id.txtAppTour:
                navigate("APP_TOUR_FRAGMENT");
                break;
            case R.id.txtAbout:
                navigate("ABOUT_FRAGMENT");
                break;
            case R.id.txtSignOut:
                showSignOutDialog();
                break;
        }
    }

    private void navigate(String key) {
        // Only the key is filled in, and the second NavigationModel argument is null for every
        // row.
        NavigationController.getInstance().onItemSelect(new NavigationModel(key, null));
    }

    private void showSignOutDialog() {
        // The positive button starts sign-out, and its result arrives later in onSignOutResponse;
        // the negative button only cancels the dialog.
        new AlertDialog.Builder(requireActivity())
                .setMessage(getString(R.string.msg_sign_out_confirm))
                .setPositiveButton(getString(R.string.dialog_user_sign_out_positive), (dialog, which) ->
                        CNUserManager.getInstance().cnMobileSignOut(ApplicationCache.getInstance().getCnUserModel(), ProfileSettingFragment.this))
                .setNegativeButton(getString(R.string.dialog_user_sign_out_negative), (dialog, which) -> dialog.cancel())
                .show();
    }

    @Override
    public void onSignOutResponse(int responseCode, String message) {
        LogUtil.d(TAG, "onSignOutResponse::" + responseCode + "::" + message);
        // The response may arrive after the fragment has left its activity, and every step below
        // needs that activity, so in that case the callback does nothing.
        if (getActivity() == null) {
            return;
        }
        // Same clean-up as the other sign-out paths; then the app starts over at MainActivity.
        if (responseCode == 0) {
            // Only responseCode 0 takes this branch. The cached user and token are cleared first,
            // so code that reads ApplicationCache afterwards does not see the old account.
            ApplicationCache.getInstance().setUserModel(null);
            ApplicationCache.getInstance().setTokenModel(null);
            SharedPreferenceUtil.getInstance(getActivity()).writeBooleanSharePreferences("IS_USER_DETAILS_COMPLETED", false);
            Utils.saveDefaultLastDashboardState(getActivity().getApplicationContext());
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.misavex.connectnextappone.ACTION_SIGN_OUT_COMPLETE"));
            Intent intent = new Intent(getActivity(), MainActivity.class);
            // NEW_TASK with CLEAR_TASK drops every activity in the current task, so back from
            // MainActivity cannot return to the signed-in screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            // Any non-zero code leaves the session as it was and only asks the user to try again.
            Utils.showSnackBar(getActivity().findViewById(android.R.id.content), getString(R.string.err_msg_try_again));
        }
    }

    /**
     * This screen only signs out, so the other AuthServiceCallBack responses are ignored.
     */
    @Override
    public void onSignInResponse(int responseCode, CNUserModel user, CNTokenModel tokens, String message) {
    }

    @Override
    public void onUpdateProfileResponse(int responseCode, String message) {
    }

    @Override
    public void onRefreshTokenResponse(int responseCode, CNTokenModel tokens, String message) {
    }

    @Override
    public void onDeleteUserResponse(int responseCode, String message) {
    }
}
