/*
 * Calls DataSyncService.onHandleWork directly with PARAM_REQUEST codes and waits for the results
 * to appear in the DAO, in TPAManager or in CloudStandIn's request log. setUp builds the state
 * every code starts from: a signed-in user with a stored connected vehicle, an older VCF for that
 * vehicle and an accepted version 1 disclaimer. The service finishes its work asynchronously, so
 * every check polls through ServicesTestHost.await before the exact assertions. tearDown closes
 * the cloud only after those waits have passed.
 */
package com.misavex.connectnextappone.services.connectnext.services;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.misavex.connectnextappone.business.connectnext.FeedBackManager;
import com.misavex.connectnextappone.business.connectnext.TPAManager;
import com.misavex.connectnextappone.business.connectnext.models.DisclaimerDetails;
import com.misavex.connectnextappone.business.connectnext.models.FeedbackModel;
import com.misavex.connectnextappone.services.ServicesTestHost;
import com.misavex.connectnextappone.utils.database.DPDao;
import com.misavex.connectnextappone.utils.database.DPDatabase;
import com.misavex.connectnextappone.utils.database.dbmodels.VCF_MasterDB;
import com.misavex.standin.cloud.CloudDataSet;
import com.misavex.standin.cloud.CloudStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DataSyncService request codes 1-4 against the cloud stand-in, for the signed-in user's last connected vehicle. */
@RunWith(RobolectricTestRunner.class)
public class DataSyncServiceTest {

    /**
     * Kept as a constant because the cloud's feedback records are looked up by this user.
     */
    private static final String EMAIL = "sync.driver@example.com";

    private Application mApp;
    private CloudStandIn mCloud;
    private DPDao mDao;
    private DataSyncService mService;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        mCloud = ServicesTestHost.startCloud();
        ServicesTestHost.signIn(mApp, EMAIL);
        mDao = DPDatabase.getDatabase(mApp).dpDao();
        // Cleared after the DAO is taken and before the vehicle is stored, so only the rows set up
        // below exist.
        DPDatabase.getDatabase(mApp).clearAllTables();
        ServicesTestHost.storeConnectedVehicle(mApp, CloudDataSet.VC_SEDAN, "MAT600000STANDIN1");
        // Configuring the vehicle stored its VCF (an older configuration than the cloud's).
        VCF_MasterDB vcf = new VCF_MasterDB();
        vcf.setVc(CloudDataSet.VC_SEDAN);
        vcf.setProtoVer(CloudDataSet.PROTO_VER);
        // The config-check test expects this version to be replaced by
        // CloudDataSet.VCF_CONFIG_VER.
        vcf.setConfigVer("1.00");
        // An empty JSON object: only the version fields matter to the checks.
        vcf.setVcf("{}");
        mDao.insertVCFMaster(vcf);
        // The first start stores the default disclaimer (version 1) the user accepts.
        DisclaimerDetails accepted = new DisclaimerDetails();
        accepted.setName("Default");
        accepted.setVersion("1");
        accepted.setStatus(1);
        TPAManager.getInstance().addUpdateDisclaimerDetails(mApp, accepted);
        // One created instance is reused; each test calls onHandleWork on it directly instead of
        // enqueuing work.
        mService = Robolectric.buildService(DataSyncService.class).create().get();
    }

    @After
    public void tearDown() throws Exception {
        mCloud.close();
    }

    @Test
    public void contentIsDownloadedAndPendingFeedbackUploaded() {
        mService.onHandleWork(request(2));
        // The wait uses >= and the assertions below use ==, so an extra stored row fails an
        // assertion instead of leaving the wait to time out.
        ServicesTestHost.await("promotions, thoughts and tips stored", () -> !mDao.getAllPromotions().isEmpty()
                && mDao.getAllThoughts().size() >= CloudDataSet.thoughts().size()
                && mDao.getAllDoYouKnows().size() >= CloudDataSet.doYouKnows(CloudDataSet.VC_SEDAN).size());
        assertEquals(CloudDataSet.thoughts().size(), mDao.getAllThoughts().size());
        assertEquals(CloudDataSet.doYouKnows(CloudDataSet.VC_SEDAN).size(), mDao.getAllDoYouKnows().size());

        FeedbackModel feedback = new FeedbackModel();
        feedback.setRating("4");
        feedback.setFeedbackText("Clear maps");
        feedback.setFeedbackDate("1700000000");
        feedback.setVC(CloudDataSet.VC_SEDAN);
        // Stored locally first; code 3 then uploads pending feedback, and the two waits check that
        // it reached the server and that the local row is gone.
        FeedBackManager.getInstance().addFeedbackDetails(mApp, feedback);
        mService.onHandleWork(request(3));
        ServicesTestHost.await("feedback on the server", () -> !mCloud.feedback(EMAIL).isEmpty());
        ServicesTestHost.await("feedback removed locally", () -> mDao.getAllFeedback().isEmpty());
        assertEquals("Clear maps", mCloud.feedback(EMAIL).get(0).get("FeedbackText").getAsString());
    }

    @Test
    public void configCheckBringsTheNewerDisclaimerVcfAndVehicleList() {
        // Code 1 is the config check; a single run is expected to fetch the vehicle list, the
        // disclaimer, the app features and the VCFs.
        mService.onHandleWork(request(1));
        ServicesTestHost.await("vehicle list stored", () -> mDao.getAllVehicle().size() == CloudDataSet.VEHICLE_CODES.size());
        ServicesTestHost.await("disclaimer stored", () -> CloudDataSet.DISCLAIMER_VER.equals(TPAManager.getInstance().getMaxProtocolVersion("DisclaimerDB", "Version")));
        ServicesTestHost.await("app features stored", () -> mDao.getAllFeatures().size() >= CloudDataSet.appFeatures(CloudDataSet.VC_SEDAN).size());
        assertEquals(CloudDataSet.appFeatures(CloudDataSet.VC_SEDAN).size(), mDao.getAllFeatures().size());
        // Exactly one getConfigUpdate request for one run of code 1.
        assertEquals(1, mCloud.requestCount("GET api/vehicle/getConfigUpdate"));
        // The vehicles new to the list get their VCF as well.
        ServicesTestHost.await("VCF of the new vehicles", () -> mDao.getVCFMasterOnVC(CloudDataSet.VC_HATCH) != null
                && mDao.getVCFMasterOnVC(CloudDataSet.VC_SUV) != null);
        // A vehicle new to the list gets its VCF at the cloud's config version.
        assertEquals(CloudDataSet.VCF_CONFIG_VER, mDao.getVCFMasterOnVC(CloudDataSet.VC_SUV).getConfigVer());
        // The stored vehicle's older VCF is replaced by the newer one.
        ServicesTestHost.await("newer VCF of the stored vehicle", () -> CloudDataSet.VCF_CONFIG_VER.equals(mDao.getVCFMasterOnVC(CloudDataSet.VC_SEDAN).getConfigVer()));
    }

    @Test
    public void aFailedVehicleListFetchIsFetchedAgainOnTheNextConfigCheck() {
        // The next vehicle-list request fails with 503; the second run's request is expected to
        // succeed.
        mCloud.failNext("POST api/vehicle/getVehicleVariantList", 503, 1);
        mService.onHandleWork(request(1));
        // Waits until the failed request has been made, so the second run does not overlap the
        // first run's fetch.
        ServicesTestHost.await("vehicle list asked for", () -> mCloud.requestCount("POST api/vehicle/getVehicleVariantList") == 1);

        mService.onHandleWork(request(1));
        ServicesTestHost.await("vehicle list stored", () -> mDao.getAllVehicle().size() == CloudDataSet.VEHICLE_CODES.size());
        // Two requests in total: the one that failed and the one made by the second run.
        assertEquals(2, mCloud.requestCount("POST api/vehicle/getVehicleVariantList"));
        // the run ends with the new vehicles' VCFs: the cloud closes after that
        ServicesTestHost.await("VCF of the new vehicles", () -> mDao.getVCFMasterOnVC(CloudDataSet.VC_HATCH) != null
                && mDao.getVCFMasterOnVC(CloudDataSet.VC_SUV) != null);
    }

    @Test
    public void pushedConfigUpdateIsAppliedAsTheMessageDataArrives() {
        // Code 4 carries the config-update message's data as FCMService hands it on (the data map as text).
        Intent intent = request(4).putExtra(DataSyncService.PERSISTABLE_REQUEST,
                "{VC=" + CloudDataSet.VC_SEDAN + ", proto_ver=1.00, data={\"disclaimer_ver\":\"" + CloudDataSet.DISCLAIMER_VER + "\"}}");
        // The message data already gives the disclaimer version, so it is applied without asking
        // the cloud, as the two zero counts below confirm.
        mService.onHandleWork(intent);
        ServicesTestHost.await("disclaimer stored", () -> CloudDataSet.DISCLAIMER_VER.equals(TPAManager.getInstance().getMaxProtocolVersion("DisclaimerDB", "Version")));
        assertEquals(0, mCloud.requestCount("GET api/vehicle/getConfigUpdate"));
        assertEquals(0, mCloud.requestCount("POST api/vehicle/getVehicleVariantList"));
    }

    private static Intent request(int code) {
        // Sets only PARAM_REQUEST; code 4 adds PERSISTABLE_REQUEST on top of it.
        return new Intent().putExtra(DataSyncService.PARAM_REQUEST, code);
    }
}
