/*
 * Shows a feedback screen where the user picks a star rating, types an optional comment and sends
 * both. Lifecycle calls run in this order: onCreate keeps the activity in mContext, onViewCreated
 * wires the views through initUI, onActivityCreated resets them with clearUIElements, and onResume
 * re-applies updateSubmitButtonState for the current rating. Rating picks arrive through
 * onRatePicked, which updates the label, the prompt and the submit button. Submitting builds a
 * FeedbackModel and passes it to postFeedback. When online, that calls FeedBackManager with this
 * fragment as the callback and shows a spinner until onResponse; when offline, it stores the
 * feedback locally instead.
 */
package com.misavex.connectnextappone.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.WebServiceCallBack;
import com.misavex.connectnextappone.business.connectnext.FeedBackManager;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceRequest;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceResponseCode;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.AppFeatureModel;
import com.misavex.connectnextappone.business.connectnext.models.FeedbackModel;
import com.misavex.connectnextappone.business.connectnext.models.GetFeedbackListByUserResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.ResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.customviews.SpinnerDialog;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.Utils;

import retrofit2.Response;

import io.techery.properratingbar.ProperRatingBar;

import java.util.Calendar;

import io.techery.properratingbar.RatingListener;

/**
 * The fragment is its own web-service callback and rating listener, so onResponse and onRatePicked
 * both work on the view fields that initUI assigns.
 */
public class FeedbackFragment extends Fragment implements WebServiceCallBack, RatingListener {
    private static final String TAG = FeedbackFragment.class.getSimpleName();
    private ProperRatingBar ratingBar;
    private LinearLayout parentLayout;
    private SpinnerDialog spinnerDialog;
    private EditText edtComment;
    /**
     * btnSubmit is a TextView used as a button; every place that enables or disables it also sets
     * its text colour, dim gray when disabled and blue when enabled.
     */
    private TextView tvRatingExp, btnSubmit, tvComments;
    /**
     * Set from getActivity in onCreate and used for colour lookups, so it is null before onCreate
     * runs.
     */
    private Context mContext;

    /**
     * Returns the form to its empty state: rating 0, default texts and a disabled submit button.
     * It is called from onActivityCreated, after a successful online post and after an offline
     * save, and needs initUI to have assigned the views first.
     */
    private void clearUIElements() {
        LogUtil.d(TAG, "clearUIElements");
        ratingBar.setRating(0);
        tvRatingExp.setText("Rate Us!");
        edtComment.setText("");
        tvComments.setText(R.string.write_feedback_message);
        btnSubmit.setEnabled(false);
        btnSubmit.setTextColor(ContextCompat.getColor(mContext, R.color.colorDimGray));
    }


    /**
     * Assigns every view field used elsewhere in this class, so any method touching those fields
     * must run after onViewCreated.
     */
    private void initUI(final View aView) {

        Toolbar toolbar = (Toolbar) aView.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.feedback));
        toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationController.getInstance().onBackPressed(true);
            }
        });

        ratingBar = (ProperRatingBar) aView.findViewById(R.id.ratingBar);
        ratingBar.setRating(0);
        ratingBar.setListener(this);
        parentLayout = (LinearLayout) aView.findViewById(R.id.layout_parent);
        spinnerDialog = new SpinnerDialog(getActivity());
        // Not cancelable, so the user cannot dismiss it while a request is in flight; onResponse
        // is what dismisses it.
        spinnerDialog.setCancelable(false);
        edtComment = (EditText) aView.findViewById(R.id.edtComment);
        edtComment.setTypeface(FontFace.getFontFace(getActivity()).getFontRegular());
        tvRatingExp = (TextView) aView.findViewById(R.id.tvtextRatingExp);
        btnSubmit = (TextView) aView.findViewById(R.id.btnSubmit);
        tvComments = (TextView) aView.findViewById(R.id.tvtextComments);
        // Submit stays disabled until onRatePicked or onResume sees a non-zero rating.
        btnSubmit.setEnabled(false);
        btnSubmit.setTextColor(ContextCompat.getColor(mContext, R.color.colorDimGray));
        edtComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action goes through the same click handler; returning true
                // consumes it, while other actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btnSubmit.performClick();
                    return true;
                }
                return false;
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int rating = ratingBar.getRating();
                    LogUtil.d(TAG, "onClick::" + rating);
                    // The Done key calls performClick, which runs this listener even while the
                    // button is disabled, so a zero rating (nothing picked) is checked again here
                    // and only shows a snackbar.
                    if (rating == 0) {
                        Utils.showSnackBar(getActivity().findViewById(android.R.id.content), "Please enter the rating, and try again.");
                    } else {
                        // A null Editable becomes an empty comment, so an empty comment is still
                        // sent.
                        String comment = edtComment.getText() != null ? edtComment.getText().toString() : "";
                        LogUtil.v(TAG, "rating_value::" + rating);
                        FeedbackModel feedbackModel = new FeedbackModel();
                        VehicleModel vehicleModel = VehicleManager.getInstance().getLastConnectedVehicle();
                        // With no last connected vehicle, the literal "default_vc" is sent as the
                        // VC.
                        feedbackModel.setVC(vehicleModel != null ? vehicleModel.getVC() : "default_vc");
                        feedbackModel.setRating(String.valueOf(rating));
                        feedbackModel.setFeedbackText(comment);
                        // Milliseconds are divided by 1000 and truncated, so 12345678 ms gives
                        // "12345" seconds.
                        feedbackModel.setFeedbackDate(String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000));

                        feedbackModel.setAppId(ConnectNextApplication.getInstance().getPackageName());
                        feedbackModel.setOsType("Android");
                        feedbackModel.setMake(Build.BRAND);
                        feedbackModel.setModel(Build.MODEL);
                        // Joins the SDK level with fixed app version text; SDK 30 gives "30, App
                        // Version: 6.40".
                        feedbackModel.setOsVersion(Build.VERSION.SDK_INT + ", App Version: 6.40");
                        postFeedback(feedbackModel);
                    }
                } catch (Exception e) {
                    LogUtil.printStackTrace(e);
                }
            }
        });
    }


    public FeedbackFragment() {

    }

    public static FeedbackFragment newInstance() {
        FeedbackFragment fragment = new FeedbackFragment();
        return fragment;
    }

    /**
     * Maps a rating to the label and the prompt. Zero disables submit and resets only the label,
     * not the prompt. Ratings 1 to 5 each set their own pair of strings, and any non-zero rating
     * enables submit, even one outside 1 to 5, which keeps the previous texts.
     */
    private void updateSubmitButtonState(int rating) {
        if (rating == 0) {
            btnSubmit.setEnabled(false);
            btnSubmit.setTextColor(ContextCompat.getColor(mContext, R.color.colorDimGray));
            tvRatingExp.setText("Rate Us!");
        } else {
            if (rating == 1) {
                tvRatingExp.setText(getString(R.string.bad_rating));
                tvComments.setText(getString(R.string.bad_message));
            } else if (rating == 2) {
                tvRatingExp.setText(getString(R.string.ok_rating));
                tvComments.setText(getString(R.string.ok_message));
            } else if (rating == 3) {
                tvRatingExp.setText(getString(R.string.good_rating));
                tvComments.setText(getString(R.string.good_message));
            } else if (rating == 4) {
                tvRatingExp.setText(getString(R.string.verygood_rating));
                tvComments.setText(getString(R.string.verygood_message));
            } else if (rating == 5) {
                tvRatingExp.setText(getString(R.string.excellent_rating));
                tvComments.setText(getString(R.string.excellent_message));
            }

            btnSubmit.setEnabled(true);
            btnSubmit.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlueDeFrance));
        }
    }

    /**
     * Runs after onViewCreated, so ratingBar is already assigned; the form is reset whenever this
     * runs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.d(TAG, "onActivityCreated::rating" + ratingBar.getRating() + " Symbolic::" + ratingBar.getSymbolicTick());
        clearUIElements();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_feedback_layout, container, false);
        return v;
    }

    @Override
    public void onDestroyView() {
        LogUtil.d(TAG, "onDestroyView");
        super.onDestroyView();
    }

    /**
     * Called by the rating bar when the user picks a value; it reads the bar's current rating
     * rather than keeping its own copy.
     */
    @Override
    public void onRatePicked(ProperRatingBar ratingBar) {
        int rating = ratingBar.getRating();
        LogUtil.d(TAG, "onRatePicked::rating" + rating);
        updateSubmitButtonState(rating);
    }


    /**
     * Dismisses the spinner first for every request code, then handles the result by request.
     * Request codes with no case here only dismiss the spinner, and any exception thrown while
     * handling is printed rather than propagated.
     */
    @Override
    public void onResponse(Response response, WebServiceRequest request, WebServiceResponseCode responseCode, Throwable e) {

        try {
            if (spinnerDialog != null) {
                spinnerDialog.dismiss();
            }
            switch (request) {
                case GET_FEEDBACK_LIST_BY_USER:
                    String msg = "";
                    if (responseCode == WebServiceResponseCode.SUCCESS) {
                        // A status of 0 in the body counts as success; any other status, or a null
                        // body, shows the retry message.
                        if (response.body() != null && ((ResponseModel) response.body()).getStatus() == 0) {
                            GetFeedbackListByUserResponseModel getFeedbackListByUserResponseModel = (GetFeedbackListByUserResponseModel) response.body();
                            // The returned list is only logged and not shown.
                            LogUtil.v(TAG, "getFeedbackListByUserResponseModel.getData()::" + getFeedbackListByUserResponseModel.getData());

                        } else {
                            msg = getString(R.string.err_msg_try_again);
                            Utils.showSnackBar(parentLayout, msg);
                        }

                    } else {
                        if (e != null) {
                            LogUtil.e(TAG, e.getLocalizedMessage());
                        }
                        msg = getString(R.string.err_msg_try_again);
                        Utils.showSnackBar(parentLayout, msg);
                        LogUtil.v(TAG, "Error Occurred");
                    }
                    break;
                case POST_FEEDBACK_UPDATED:
                    String postFeedbackLocalmsg = "";
                    if (responseCode == WebServiceResponseCode.SUCCESS) {
                        // On success the form is cleared and the same success message is shown as
                        // on the offline path in postFeedback.
                        if (response != null && response.body() != null && ((ResponseModel) response.body()).getStatus() == 0) {
                            clearUIElements();
                            postFeedbackLocalmsg = getString(R.string.feedback_local_success);
                            Utils.showSnackBar(getActivity().findViewById(android.R.id.content), postFeedbackLocalmsg);
                        } else {
                            if (e != null) {
                                LogUtil.e(TAG, e.getLocalizedMessage());
                            }
                            msg = getString(R.string.err_msg_try_again);
                            Utils.showSnackBar(getActivity().findViewById(android.R.id.content), msg);
                        }

                    } else {
                        if (e != null) {
                            LogUtil.e(TAG, e.getLocalizedMessage());
                        }
                        msg = getString(R.string.err_msg_try_again);
                        Utils.showSnackBar(getActivity().findViewById(android.R.id.content), msg);
                    }
                    break;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Re-syncs the button and texts with whatever rating the bar holds; for example, rating 3
     * enables submit and shows the good rating texts.
     */
    @Override
    public void onResume() {
        super.onResume();
        int rating = ratingBar.getRating();
        updateSubmitButtonState(rating);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.d(TAG, "onViewCreated");
        initUI(view);
    }

    /**
     * Sends with POST_FEEDBACK, shows no spinner and does nothing when offline; onResponse has no
     * case for this request code.
     */
    public void postFeedback(AppFeatureModel aFeedbackModel) {
        WebServiceRequest serviceRequestCode;
        if (Utils.isNetworkConnected(getActivity())) {
            serviceRequestCode = WebServiceRequest.POST_FEEDBACK;
            FeedBackManager.getInstance().postFeedback(serviceRequestCode, this, aFeedbackModel);
        }
    }

    /**
     * Online, the spinner is shown before the request, and onResponse's POST_FEEDBACK_UPDATED case
     * dismisses it and reports the result. Offline, the feedback is saved through FeedBackManager,
     * the form is cleared and a success message is shown straight away.
     */
    public void postFeedback(FeedbackModel feedbackModel) {
        WebServiceRequest serviceRequestCode;
        if (Utils.isNetworkConnected(getActivity())) {
            spinnerDialog.show();
            serviceRequestCode = WebServiceRequest.POST_FEEDBACK_UPDATED;
            FeedBackManager.getInstance().postFeedbackUpdated(serviceRequestCode, this, feedbackModel);
        } else {
            // Offline: keep the feedback locally as not yet synced
            feedbackModel.setIsSynced(0);
            FeedBackManager.getInstance().addFeedbackDetails(getActivity(), feedbackModel);
            clearUIElements();
            Utils.showSnackBar(getActivity().findViewById(android.R.id.content), getString(R.string.feedback_local_success));
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
