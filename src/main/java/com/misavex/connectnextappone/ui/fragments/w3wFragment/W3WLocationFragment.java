/*
 * Lets the user choose where 3 word address searches look. It reads the stored "w3w_country_code",
 * checks the matching radio button, and only then listens for changes, writing "IN" or "" back
 * through SharedPreferenceUtil. The toolbar's back arrow returns through NavigationController.
 */
package com.misavex.connectnextappone.ui.fragments.w3wFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;

/**
 * The user setting behind "w3w_country_code": where 3 word address searches look. "IN" keeps
 * them in India, "" searches worldwide (the values W3WBaseFragment and W3WSearchLocationActivity
 * store from the first location fix). Reached from the settings menu; back returns there.
 */
public class W3WLocationFragment extends Fragment {

    public W3WLocationFragment() {
        // Required empty public constructor
    }

    public static W3WLocationFragment getInstance() {
        return new W3WLocationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_w3w_location, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.label_w3w_location));
        toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationController.getInstance().onBackPressed(true);
            }
        });
        // Final because the change listener below captures it. getInstance works from the
        // application context, so the fragment's context is not held.
        final SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance(getContext());
        // The default matches neither branch below, so an unset key leaves both buttons unchecked.
        // Any other stored code does the same, for example "GB". Matching ignores case, so a
        // stored "in" checks India.
        String countryCode = sharedPreferenceUtil.getStringSharedPreferences("w3w_country_code", "COUNTRY_CODE_NOT_SET");
        RadioGroup radioGroupW3WLocation = view.findViewById(R.id.radioGroupW3WLocation);
        // Nothing is checked while no setting has been stored yet.
        if (countryCode.equalsIgnoreCase("IN")) {
            ((RadioButton) view.findViewById(R.id.rbW3WIndia)).setChecked(true);
        } else if (countryCode.isEmpty()) {
            ((RadioButton) view.findViewById(R.id.rbW3WWorldwide)).setChecked(true);
        }
        // The listener is attached after the initial setChecked. Restoring the stored choice
        // therefore fires no callback and does not write the preference again.
        radioGroupW3WLocation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, such as -1 when the group's check is cleared, matches neither
                // branch and leaves the stored value as it was.
                if (checkedId == R.id.rbW3WIndia) {
                    // SharedPreferenceUtil commits at once, so the search screens read the new
                    // value the next time they look it up.
                    sharedPreferenceUtil.writeStringSharePreferences("w3w_country_code", "IN");
                } else if (checkedId == R.id.rbW3WWorldwide) {
                    // The empty string is what the isEmpty check above reads back as "Worldwide".
                    sharedPreferenceUtil.writeStringSharePreferences("w3w_country_code", "");
                }
            }
        });
    }
}
