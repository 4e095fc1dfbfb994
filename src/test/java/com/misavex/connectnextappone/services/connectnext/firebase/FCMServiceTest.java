/*
 * Feeds FCMService.onMessageReceived with messages built from a Bundle. The Bundle's "from" is
 * "/topics/<topic>" and its other keys come in name/value pairs. Setup points the app at the
 * cloud, signs a user in, empties the app database and sets the service's static mPreviousVC to
 * the sedan VC. The tests check that content topics fill database tables, a config-update topic
 * schedules DataSyncService, and the user's own topic sets IS_USER_DELETE. They also check that
 * the update-manager and language-pack topics each make one cloud request, and that the singleton
 * creates the notification channel.
 */
package com.misavex.connectnextappone.services.connectnext.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.misavex.connectnext.services.CHTSService;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.models.MihupMetaDataModel;
import com.misavex.connectnextappone.services.ServicesTestHost;
import com.misavex.connectnextappone.services.connectnext.ConnectNextService;
import com.misavex.connectnextappone.services.connectnext.services.DataSyncService;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.VoiceCommandUtils;
import com.misavex.connectnextappone.utils.database.DPDao;
import com.misavex.connectnextappone.utils.database.DPDatabase;
import com.misavex.connectnextappone.utils.database.dbmodels.MihupModelUpdateDB;
import com.misavex.standin.AppStart;
import com.misavex.standin.cloud.CloudDataSet;
import com.misavex.standin.cloud.CloudStandIn;
import com.quavorio.smartlink.SmartLinkTestHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.Collections;

/** FCMService: each topic's message lands in the database, queues DataSyncService or marks the user deleted. */
@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {

    private static final String EMAIL = "fcm.driver@example.com";
    private static final String VIN = "MAT600000STANDIN1";

    private Application mApp;
    private CloudStandIn mCloud;
    private DPDao mDao;
    private FCMService mService;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        mCloud = ServicesTestHost.startCloud();
        ServicesTestHost.signIn(mApp, EMAIL);
        // create() runs the service's onCreate first. The tests then call onMessageReceived
        // directly instead of going through Firebase delivery.
        mService = Robolectric.buildService(FCMService.class).create().get();
        mDao = DPDatabase.getDatabase(mApp).dpDao();
        // The tables are emptied so that the exact counts checked in
        // contentTopicsDownloadIntoTheDatabase compare only against this test's downloads.
        DPDatabase.getDatabase(mApp).clearAllTables();
        // The VC whose topics the app subscribed to (subscribeTopicsToVC keeps it).
        Field previousVc = FCMService.class.getDeclaredField("mPreviousVC");
        previousVc.setAccessible(true);
        // The field is static, so it is set with a null target.
        previousVc.set(null, CloudDataSet.VC_SEDAN);
    }

    @After
    public void tearDown() throws Exception {
        mCloud.close();
    }

    @Test
    public void contentTopicsDownloadIntoTheDatabase() {
        mService.onMessageReceived(message("thoughts", "update", "1"));
        mService.onMessageReceived(message("dyk", "update", "1"));
        mService.onMessageReceived(message("promotion", "update", "1"));
        // each list is stored row by row: wait for the whole of it
        ServicesTestHost.await("thoughts, tips and promotions stored", () -> mDao.getAllThoughts().size() >= CloudDataSet.thoughts().size()
                && mDao.getAllDoYouKnows().size() >= CloudDataSet.doYouKnows(CloudDataSet.VC_SEDAN).size() && !mDao.getAllPromotions().isEmpty());
        // The wait allows counts of at least the data set's size. These exact checks then make
        // sure each list was stored once: a data set of N thoughts must leave exactly N rows.
        assertEquals(CloudDataSet.thoughts().size(), mDao.getAllThoughts().size());
        assertEquals(CloudDataSet.doYouKnows(CloudDataSet.VC_SEDAN).size(), mDao.getAllDoYouKnows().size());
    }

    @Test
    public void configUpdateTopicQueuesDataSyncAndUserTopicMarksTheUserDeleted() {
        // The data value is a JSON string that carries the disclaimer version.
        mService.onMessageReceived(message("configUpdate-" + CloudDataSet.VC_SEDAN, "VC", CloudDataSet.VC_SEDAN,
                "proto_ver", "1.00", "data", "{\"disclaimer_ver\":\"" + CloudDataSet.DISCLAIMER_VER + "\"}"));
        JobScheduler jobs = (JobScheduler) mApp.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo queued = null;
        // The job is found by its service class name, not by a job id. The last matching pending
        // job wins.
        for (JobInfo job : jobs.getAllPendingJobs()) {
            if (job.getService().getClassName().equals(DataSyncService.class.getName())) {
                queued = job;
            }
        }
        // No wait is needed here, because the job is already pending when onMessageReceived
        // returns.
        assertNotNull(queued);

        // The topic is the signed-in email's part before the "@".
        mService.onMessageReceived(message("fcm.driver", "reason", "deleted"));
        assertTrue(SharedPreferenceUtil.getInstance(mApp).getBooleanSharedPreferences("IS_USER_DELETE", false));
    }

    @Test
    public void updateManagerTopicAsksForUpdatesAndLanguagePackTopicAsksTheVoiceService() throws Exception {
        // online, with the app's connection service (which sets the update manager up) and the head unit's update
        // discovery kept from its last connection
        ServicesTestHost.joinHeadUnitWifi(mApp);
        // The HTS service is bound first, and the connection service is then started with
        // startCommand like a running app.
        ServiceController<CHTSService> hts = SmartLinkTestHost.bindHtsService();
        ServiceController<ConnectNextService> connection = Robolectric.buildService(ConnectNextService.class).create().startCommand(0, 1);
        // The stored discovery gives the update manager the vehicle's VC and VIN. The VIN matches
        // the one in the voice discovery below.
        SharedPreferenceUtil.getInstance(mApp).writeStringSharePreferences("Updatemanager", new JSONObject()
                .put("veh_det", new JSONObject().put("vc", CloudDataSet.VC_SEDAN).put("vin", VIN)).toString());
        // a voice pack the update screen listed as ready, and the head unit's voice discovery
        MihupModelUpdateDB pack = new MihupModelUpdateDB();
        pack.setStatus(3);
        // VoiceCommandUtils is a singleton that outlives the test, so the finally block puts back
        // an empty list.
        VoiceCommandUtils.getInstance().addModelUpdateList(Collections.singletonList(pack));
        MihupMetaDataModel voice = new MihupMetaDataModel();
        voice.setVinNum(VIN);
        SharedPreferenceUtil.getInstance(mApp).writeObjectsSharePreferences("VOICE_COMMAND_DISCOVERY", voice);
        try {
            mService.onMessageReceived(message("vehicleUpdateManager", "data", CloudDataSet.VC_SEDAN));
            // Exactly one request is awaited, so a second update-info call would keep the count
            // from matching.
            ServicesTestHost.await("update info asked", () -> mCloud.requestCount("POST api/FOTA/getUpdateInfo") == 1);

            mService.onMessageReceived(message("langPack-newCampaign", "campaign", "1"));
            ServicesTestHost.await("voice service asked", () -> mCloud.requestCount("POST auth_resources/validate-app") == 1);
        } finally {
            // The finally block runs even when an await times out, so a failure here still stops
            // both services.
            VoiceCommandUtils.getInstance().addModelUpdateList(Collections.emptyList());
            connection.destroy();
            hts.destroy();
        }
    }

    @Test
    public void theTopicSingletonSetsUpTheNotificationChannel() throws Exception {
        // Firebase with its messaging component, as the installed app has it (the singleton subscribes a topic first)
        FirebaseApp firebase = AppStart.installFirebase(mApp);
        // The cached singleton is cleared so that getInstance builds it anew and runs its channel
        // set-up.
        Field instance = FCMService.class.getDeclaredField("mFCMService");
        instance.setAccessible(true);
        instance.set(null, null);
        try {
            FCMService.getInstance(mApp);
        } finally {
            // The FirebaseApp is deleted even if getInstance throws, so later tests start without
            // it.
            firebase.delete();
        }
        NotificationManager notifications = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel(mApp.getString(R.string.channel_id)));
    }

    /**
     * The arguments are read as name/value pairs. An odd count makes data[i + 1] go out of bounds
     * on the last name.
     */
    private static RemoteMessage message(String topic, String... data) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/" + topic);
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        return new RemoteMessage(bundle);
    }
}
