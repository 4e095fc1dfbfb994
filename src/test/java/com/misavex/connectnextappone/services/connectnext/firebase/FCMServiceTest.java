package com.misavex.connectnextappone.services.connectnext.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.misavex.connectnextappone.services.ServicesTestHost;
import com.misavex.connectnextappone.services.connectnext.services.DataSyncService;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.database.DPDao;
import com.misavex.connectnextappone.utils.database.DPDatabase;
import com.misavex.standin.cloud.CloudDataSet;
import com.misavex.standin.cloud.CloudStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** FCMService: each topic's message lands in the database, queues DataSyncService or marks the user deleted. */
@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {

    private static final String EMAIL = "fcm.driver@example.com";

    private Application mApp;
    private CloudStandIn mCloud;
    private DPDao mDao;
    private FCMService mService;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        mCloud = ServicesTestHost.startCloud();
        ServicesTestHost.signIn(mApp, EMAIL);
        mService = Robolectric.buildService(FCMService.class).create().get();
        mDao = DPDatabase.getDatabase(mApp).dpDao();
        DPDatabase.getDatabase(mApp).clearAllTables();
        // The VC whose topics the app subscribed to (subscribeTopicsToVC keeps it).
        Field previousVc = FCMService.class.getDeclaredField("mPreviousVC");
        previousVc.setAccessible(true);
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
        assertEquals(CloudDataSet.thoughts().size(), mDao.getAllThoughts().size());
        assertEquals(CloudDataSet.doYouKnows(CloudDataSet.VC_SEDAN).size(), mDao.getAllDoYouKnows().size());
    }

    @Test
    public void configUpdateTopicQueuesDataSyncAndUserTopicMarksTheUserDeleted() {
        mService.onMessageReceived(message("configUpdate-" + CloudDataSet.VC_SEDAN, "VC", CloudDataSet.VC_SEDAN,
                "proto_ver", "1.00", "data", "{\"disclaimer_ver\":\"" + CloudDataSet.DISCLAIMER_VER + "\"}"));
        JobScheduler jobs = (JobScheduler) mApp.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo queued = null;
        for (JobInfo job : jobs.getAllPendingJobs()) {
            if (job.getService().getClassName().equals(DataSyncService.class.getName())) {
                queued = job;
            }
        }
        assertNotNull(queued);

        mService.onMessageReceived(message("fcm.driver", "reason", "deleted"));
        assertTrue(SharedPreferenceUtil.getInstance(mApp).getBooleanSharedPreferences("IS_USER_DELETE", false));
    }

    private static RemoteMessage message(String topic, String... data) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/" + topic);
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        return new RemoteMessage(bundle);
    }
}
