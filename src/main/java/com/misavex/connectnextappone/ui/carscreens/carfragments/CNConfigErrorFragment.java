/*
 * Shown on the car screen in place of home while the service is not initialized. It displays a
 * fixed two-line message in the regular car font, plus the logo image. onCreate caches the host
 * activity used for the font lookup in initViews, so it must run before onCreateView.
 */
package com.misavex.connectnextappone.ui.carscreens.carfragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.utils.FontFace;

public class CNConfigErrorFragment extends Fragment {
    /**
     * Shown verbatim; it is set in code rather than read from string resources.
     */
    private String mErrorMessage = "Please Login from ConnectNext Ecosystem from Mobile App to use Drive Pro";
    private FragmentActivity mContext;

    public static CNConfigErrorFragment newInstance() {
        // The bundle stays empty; nothing in this fragment reads arguments.
        Bundle args = new Bundle();
        CNConfigErrorFragment fragment = new CNConfigErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cn_config_error, container, false);

        initViews(rootView);
        return rootView;
    }

    void initViews(View rootView) {
        Typeface typeface = FontFace.getFontFace(mContext).getAutoRegular();

        TextView mTxtErrorMessage = (TextView) rootView.findViewById(R.id.txtErrorMessage);
        // setLines(2) fixes the height at exactly two lines and setMaxLines(2) caps it, so the box
        // is always two lines tall whatever the message length.
        mTxtErrorMessage.setLines(2);
        mTxtErrorMessage.setMaxLines(2);
        mTxtErrorMessage.setText(mErrorMessage);
        mTxtErrorMessage.setTypeface(typeface);

        // The logo is applied as the view's background rather than as image content.
        rootView.findViewById(R.id.imgConnectNext).setBackground(getResources().getDrawable(R.drawable.ic_connectnext));


    }

}
