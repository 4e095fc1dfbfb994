package com.misavex.connectnextappone.business.connectnext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.misavex.connectnextappone.business.SignedInCloud;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceRequest;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceResponseCode;
import com.misavex.connectnextappone.business.connectnext.models.AppFeatureModel;
import com.misavex.connectnextappone.business.connectnext.models.DisclaimerDetails;
import com.misavex.connectnextappone.business.connectnext.models.GetDisclaimerDetails;
import com.misavex.connectnextappone.business.connectnext.models.ResponseModel;
import com.misavex.standin.cloud.CloudStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Response;

/** Disclaimers fetched and stored; feedback posted (both with the signed-in user's token). */
@RunWith(RobolectricTestRunner.class)
public class TPAManagerTest {

    private static final String EMAIL = "asha.rao@example.com";

    @Test
    public void disclaimerIsFetchedAndStoredAndFeedbackIsPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (CloudStandIn cloud = SignedInCloud.start()) {
            assertEquals("ok", SignedInCloud.signIn(EMAIL));

            // The callback may run on another thread, so the result is handed over through an
            // AtomicReference, and the wait below ends once it is non-null.
            AtomicReference<Response> disclaimers = new AtomicReference<>();
            TPAManager.getInstance().getTPADisclaimerDetails(app.getPackageName(), WebServiceRequest.GET_DISCLAIMERS_DETAILS,
                    (result, request, code, t) -> disclaimers.set(result));
            SignedInCloud.waitFor(() -> disclaimers.get() != null);
            GetDisclaimerDetails body = (GetDisclaimerDetails) disclaimers.get().body();
            assertEquals(0, body.getStatus());
            DisclaimerDetails details = body.getData();
            assertTrue(TPAManager.getInstance().addUpdateDisclaimerDetails(app, details));
            // The lookup is by the downloaded disclaimer's name and version, so a non-null row
            // with the same content path shows that addUpdateDisclaimerDetails wrote that exact
            // entry.
            DisclaimerDetails stored = TPAManager.getInstance().getDisclaimerFromDB(app, details.getName(), details.getVersion());
            assertNotNull(stored);
            assertEquals(details.getContentFilePath(), stored.getContentFilePath());

            AppFeatureModel feedback = new AppFeatureModel();
            feedback.setAppFeatureId("dp-support");
            feedback.setRating(4);
            feedback.setComment("Trip scores are clear");
            AtomicReference<WebServiceResponseCode> posted = new AtomicReference<>();
            AtomicReference<Response> reply = new AtomicReference<>();
            FeedBackManager.getInstance().postFeedback(WebServiceRequest.POST_FEEDBACK, (result, request, code, t) -> {
                reply.set(result);
                posted.set(code);
            }, feedback);
            SignedInCloud.waitFor(() -> posted.get() != null);
            assertEquals(WebServiceResponseCode.SUCCESS, posted.get());
            assertEquals(0, ((ResponseModel) reply.get().body()).getStatus());
            List<JsonObject> sent = cloud.feedback(EMAIL);
            JsonObject last = sent.get(sent.size() - 1);
            assertEquals("Trip scores are clear", last.get("FeedbackText").getAsString());
            // The rating is set as the int 4 but read back as the text "4", because getAsString
            // also converts a JSON number.
            assertEquals("4", last.get("Rating").getAsString());
        }
    }

    @Test
    public void aDisclaimerFileTheServerLacksIsReportedAsAFailure() throws Exception {
        try (CloudStandIn cloud = SignedInCloud.start()) {
            AtomicReference<WebServiceResponseCode> code = new AtomicReference<>();
            TPAManager.getInstance().downloadDisclaimers(cloud.baseUrl() + "files/disclaimer/CN_Old.html",
                    WebServiceRequest.DOWNLOAD_DISCLAIMERS, (result, request, c, t) -> code.set(c));
            SignedInCloud.waitFor(() -> code.get() != null);
            assertEquals(WebServiceResponseCode.FAILURE, code.get());
        }
    }

    @After
    public void resetAppStatics() throws Exception {
        // Clears the app's static state so singletons and stored data from one test do not reach
        // the next.
        SignedInCloud.resetAppStatics();
    }
}
