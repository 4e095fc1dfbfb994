package com.misavex.connectnextappone.business.connectnext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.misavex.connectnext.oauth.CNVCFManager;
import com.misavex.connectnextappone.business.SignedInCloud;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceRequest;
import com.misavex.connectnextappone.business.connectnext.models.DownloadDoYouKnow;
import com.misavex.connectnextappone.business.connectnext.models.DownloadPromotions;
import com.misavex.connectnextappone.business.connectnext.models.DownloadThoughts;
import com.misavex.connectnextappone.business.connectnext.models.DownloadVCF;
import com.misavex.connectnextappone.business.connectnext.models.GetVehicleListResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.ConfigurationModel;
import com.misavex.connectnextappone.business.connectnext.models.ImagesSizeModel;
import com.misavex.connectnextappone.business.connectnext.models.Promotion;
import com.misavex.connectnextappone.business.connectnext.models.VCFModel;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.business.viewmodels.CloudVCFModel;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.standin.cloud.CloudDataSet;
import com.misavex.standin.cloud.CloudStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Response;

/** Vehicle set-up: variant list, the vehicle's VCF, then configureVehicleVCFDetails (features, TPAs, prefs). */
@RunWith(RobolectricTestRunner.class)
public class VehicleManagerTest {

    private static final String EMAIL = "asha.rao@example.com";

    @After
    public void resetAppStatics() throws Exception {
        // Resets the app statics after each test, so stored vehicles, promotions and prefs do not
        // leak into the next one.
        SignedInCloud.resetAppStatics();
    }

    @Test
    public void variantListAndVcfConfigureTheVehicle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (CloudStandIn cloud = SignedInCloud.start()) {
            // signIn returns "ok" on success; every call below runs as that user.
            assertEquals("ok", SignedInCloud.signIn(EMAIL));

            AtomicReference<Response> variants = new AtomicReference<>();
            // The callback only records the response; the test thread waits for it and casts the
            // body itself.
            VehicleManager.getInstance().getVehicleList(WebServiceRequest.GET_VEHICLE_LIST,
                    (result, request, code, t) -> variants.set(result), 0);
            SignedInCloud.waitFor(() -> variants.get() != null);
            GetVehicleListResponseModel list = (GetVehicleListResponseModel) variants.get().body();
            assertEquals(0, list.getStatus());
            // The list has to be in the database before getVehicleFromDB can find the sedan by its
            // VC.
            assertTrue(VehicleManager.getInstance().insertVehicleListToDB(app, list.getVehicleModelArrayList()));
            VehicleModel vehicle = VehicleManager.getInstance().getVehicleFromDB(app, CloudDataSet.VC_SEDAN);
            assertNotNull(vehicle);

            AtomicReference<Response> vcf = new AtomicReference<>();
            // The VCF is requested with the stored vehicle's VC, so it belongs to the variant just
            // looked up.
            VehicleManager.getInstance().downloadConfigConnectNextApp(vehicle.getVC(), WebServiceRequest.DOWNLOAD_CN_VCF,
                    (result, request, code, t) -> vcf.set(result));
            SignedInCloud.waitFor(() -> vcf.get() != null);
            DownloadVCF downloaded = (DownloadVCF) vcf.get().body();
            assertEquals(0, downloaded.getStatus());
            // insertUpdateMasterTable is static; it stores the VCF that configureVehicleVCFDetails
            // reads next.
            assertTrue(VehicleManager.insertUpdateMasterTable(downloaded.getData()));

            // configureVehicleVCFDetails returns nothing, so its work is checked through the
            // feature table, the shared preferences and the singletons below.
            VehicleManager.getInstance().configureVehicleVCFDetails(vehicle);

            // features of the VCF are in the feature table, its image sizes and voice key in the prefs
            assertNotNull(FeatureManager.getFeatureConfigFromDB("dp-support"));
            ImagesSizeModel staticImage = SharedPreferenceUtil.getInstance(app)
                    .getObjectSharedPreferences("STATIC_IMG_CONFIG", null, ImagesSizeModel.class);
            // Matching widths show that the static image size from the downloaded VCF was copied
            // into the prefs under STATIC_IMG_CONFIG.
            assertEquals(downloaded.getData().getConfiguration().getStaticImage().getWidth(), staticImage.getWidth());
            assertEquals(CloudDataSet.VOICE_API_KEY, CloudVCFModel.getInstance().getAPIKey());
            // the VCF's third-party apps are in the SDK's TPA table
            assertEquals(CloudDataSet.supportedTpas("").size(), CNVCFManager.getTPADetailsFromDB().length());
        }
    }

    @Test
    public void homeCloudDataIsStoredAndOfferedToTheScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (CloudStandIn cloud = SignedInCloud.start()) {
            assertEquals("ok", SignedInCloud.signIn(EMAIL));
            // The instance is obtained only so that it exists before the static helpers below are
            // called.
            VehicleManager.getInstance();

            AtomicReference<Response> promotions = new AtomicReference<>();
            AtomicReference<Response> thoughts = new AtomicReference<>();
            AtomicReference<Response> knows = new AtomicReference<>();
            VehicleManager.getInstance().downloadUserPromotions(CloudDataSet.VC_SEDAN, WebServiceRequest.GET_VEHICLE_PROMOTIONS,
                    (result, request, code, t) -> promotions.set(result));
            // All three downloads are started before any wait, and a single wait below covers them
            // all.
            VehicleManager.getThoughts(WebServiceRequest.GET_THOUGHTS, (result, request, code, t) -> thoughts.set(result));
            VehicleManager.getDoYouKnowByVariant(CloudDataSet.VC_SEDAN, WebServiceRequest.GET_DO_YOU_KNOWS,
                    (result, request, code, t) -> knows.set(result));
            SignedInCloud.waitFor(() -> promotions.get() != null && thoughts.get() != null && knows.get() != null);

            DownloadPromotions promotionList = (DownloadPromotions) promotions.get().body();
            // Promotions and thoughts are stored without asserting a result; only the do-you-know
            // insert is checked for true.
            VehicleManager.insertVehiclePromotionToDb(promotionList.getPromotions());
            VehicleManager.insertThoughtsToDb(((DownloadThoughts) thoughts.get().body()).getThoughts());
            assertTrue(VehicleManager.insertDoYouKnowsToDb(((DownloadDoYouKnow) knows.get().body()).getDoYouKnows()));

            // Both the sizes and the first entries are compared, so the stored promotions keep the
            // downloaded order and content.
            assertEquals(promotionList.getPromotions().size(), VehicleManager.getVehiclePromotions(app).size());
            assertEquals(promotionList.getPromotions().get(0).getTitle(), VehicleManager.getVehiclePromotions(app).get(0).getTitle());
            assertEquals(((DownloadThoughts) thoughts.get().body()).getThoughts().size(), VehicleManager.getThoughts().size());
            assertNotNull(VehicleManager.getThoughts().get(0).getThought());
            assertEquals(((DownloadDoYouKnow) knows.get().body()).getDoYouKnows().size(), VehicleManager.getDoYouKnows().size());
        }
    }

    @Test
    public void aDownloadedPromotionListReplacesTheStoredOne() {
        Promotion gone = new Promotion();
        gone.setTitle("Monsoon check-up");
        Promotion served = new Promotion();
        served.setTitle("Winter check-up");
        VehicleManager.getInstance();
        // First the stored list holds two promotions.
        VehicleManager.insertVehiclePromotionToDb(java.util.Arrays.asList(gone, served));
        // The second insert carries only the served promotion; afterwards one entry is left, so an
        // insert replaces the stored list instead of adding to it.
        VehicleManager.insertVehiclePromotionToDb(java.util.Collections.singletonList(served));
        java.util.List<Promotion> stored = VehicleManager.getVehiclePromotions(RuntimeEnvironment.getApplication());
        assertEquals(1, stored.size());
        assertEquals("Winter check-up", stored.get(0).getTitle());
    }

    @Test
    public void aVcfWithoutAppFeaturesStillStoresItsImageSizes() {
        ImagesSizeModel size = new ImagesSizeModel();
        // Image sizes are strings here: width "800", height "480".
        size.setWidth("800");
        size.setHeight("480");
        ConfigurationModel configuration = new ConfigurationModel();
        configuration.setStaticImage(size);
        VCFModel vcf = new VCFModel();
        vcf.setVc(CloudDataSet.VC_SEDAN);
        // This VCF has a configuration with a static image but no app features set.
        vcf.setConfiguration(configuration);
        VehicleManager.getInstance();
        assertTrue(VehicleManager.insertUpdateMasterTable(vcf));
        VehicleModel vehicle = new VehicleModel();
        // Only the VC is set, and that is enough for configureVehicleVCFDetails to find the VCF
        // stored just before.
        vehicle.setVC(CloudDataSet.VC_SEDAN);

        VehicleManager.getInstance().configureVehicleVCFDetails(vehicle);

        ImagesSizeModel stored = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication())
                .getObjectSharedPreferences("STATIC_IMG_CONFIG", null, ImagesSizeModel.class);
        assertNotNull(stored);
        // The width still reaches the prefs, so missing features do not stop the image sizes from
        // being stored.
        assertEquals("800", stored.getWidth());
    }
}
