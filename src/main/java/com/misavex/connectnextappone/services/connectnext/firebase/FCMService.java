/*
 * Keeps the app subscribed to Firebase Cloud Messaging topics and turns each incoming topic
 * message into app work: content downloads, a scheduled config update, a user-deletion flag, a
 * FOTA update check or a language-pack request. subscribeTopicsToVC and unsubscribeTopicsToVC
 * build topic lists with getTopicsForVC and remember the active vehicle code in the static
 * mPreviousVC. Because that field is static, every instance shares it, so an instance the platform
 * creates to deliver messages reads the code set through the getInstance singleton. Download
 * requests pass this object as their callback, and onResponse stores what comes back through
 * VehicleManager.
 */
package com.misavex.connectnextappone.services.connectnext.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.WebServiceCallBack;
import com.misavex.connectnextappone.business.connectnext.ApplicationCache;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceRequest;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceResponseCode;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.DownloadDoYouKnow;
import com.misavex.connectnextappone.business.connectnext.models.DownloadPromotions;
import com.misavex.connectnextappone.business.connectnext.models.DownloadThoughts;
import com.misavex.connectnextappone.business.connectnext.models.NotifDownloadConfigUpdateModel;
import com.misavex.connectnextappone.business.connectnext.models.Promotion;
import com.misavex.connectnextappone.business.connectnext.models.ResponseModel;
import com.misavex.connectnextappone.business.voice_command.VoiceCommandWrapper;
import com.misavex.connectnextappone.services.updatemanager.UpdateManager;
import com.misavex.connectnextappone.services.updatemanager.models.HUFotaDiscovery;
import com.misavex.connectnextappone.services.updatemanager.models.NotificationFotaModel;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.dbmodels.DoYouKnowDB;
import com.misavex.connectnextappone.utils.database.dbmodels.ThoughtDB;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class FCMService extends FirebaseMessagingService implements WebServiceCallBack {

    private static final String TAG = "FCMService";
    /**
     * Built lazily by getInstance and kept apart from any instance the platform creates to deliver
     * messages.
     */
    private static FCMService mFCMService = null;
    /**
     * Null until subscribeTopicsToVC receives a non-null code, and null again after
     * unsubscribeTopicsToVC; it is also the variant sent with do-you-know and promotion downloads.
     */
    private static String mPreviousVC;


    public FCMService() {
        super();
    }

    /**
     * Used by getInstance. It subscribes to "thoughts" at once and creates the notification
     * channel only above N_MR1 (API level 26 and up), because NotificationChannel does not exist
     * on earlier levels. Any failure is printed and not rethrown.
     */
    public FCMService(Context context){
        try {
            FirebaseMessaging.getInstance().subscribeToTopic("thoughts");
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                initNotificationChannels(context);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Creates the single instance on the first call; the context is used only then and is ignored
     * on later calls.
     */
    public static FCMService getInstance(Context context){
        if(mFCMService==null)
            mFCMService = new FCMService(context);
        return mFCMService;
    }

    private ArrayList<String> getTopicsForVC(String vc){

        ArrayList<String> topics = new ArrayList<>();

       //generic topics
        topics.add("langPack-newCampaign"); //Language Pack New Campaign
        topics.add("thoughts");
        topics.add("configUpdate");
        topics.add("promotion");
        topics.add("dyk");


        //generic FOTA manager topic
        topics.add("vehicleUpdateManager");

        if(ApplicationCache.getInstance().getCnUserModel()!=null && !TextUtils.isEmpty(ApplicationCache.getInstance().getCnUserModel().getEmail()))
        {
            // split("@")[0] keeps the text before the first "@"; an email with no "@" is used
            // whole as the topic.
            topics.add(ApplicationCache.getInstance().getCnUserModel().getEmail().split("@")[0]);
            LogUtil.d(TAG,"Email topic added");
        }


        if(vc!=null) {
            topics.add("configUpdate-"+vc.trim());
        }

        return topics;
    }


    /**
     * Builds a high-importance channel from string resources, with a green light and no vibration;
     * creating it again with the same id does not add a second channel.
     */
    private void initNotificationChannels(Context context) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = context.getString(R.string.channel_id);
        String channelName = context.getString(R.string.channel_name);
        String channelDescription = context.getString(R.string.channel_description);
        NotificationChannel mChannel =
                new NotificationChannel(channelId, channelName,
                        NotificationManager.IMPORTANCE_HIGH);
        mChannel.setDescription(channelDescription);
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.GREEN);
        mChannel.enableVibration(false);
        notificationManager.createNotificationChannel(mChannel);
    }

    /**
     * Each call starts an asynchronous request, and the result is not checked.
     */
    private void subscribeTopics(ArrayList<String> topics){
        for(String topic : topics){
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        }
    }

    private void unsubscribeTopics(ArrayList<String> topics){
        for(String topic : topics){
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d("FCM","on create called mannually");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("FCM","on destroyed called mannually");
    }

    /**
     * Routes a data message by its topic, and the first matching branch wins, so the generic
     * topics are tested before the user's email topic. A message with no sender or an empty data
     * map is ignored, and any exception is printed instead of thrown.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            LogUtil.d(TAG,"onMessageReceived::topics::"+remoteMessage.getFrom());

            // Stays empty when the cached email is empty, so the user-deletion branch cannot
            // match.
            String[] splittedEmail=new String[0];
            if(!TextUtils.isEmpty(ApplicationCache.getInstance().getCnUserModel().getEmail()))
                 splittedEmail=ApplicationCache.getInstance().getCnUserModel().getEmail().split("@");

            if (remoteMessage.getFrom() != null && remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {

                // strip the "/topics/" prefix
                String topics = remoteMessage.getFrom().substring(8);
                LogUtil.d(TAG,"onMessageReceived::inside::topics::"+topics);

                // The payload is the data map's toString form; this string is what Gson parses and
                // what gets handed on below.
                String data = remoteMessage.getData().toString();
                LogUtil.d(TAG,"onMessageReceived::inside::data::"+data);

                // Uses startsWith, so any topic that begins with "thoughts" starts a full
                // download; the result comes back through onResponse.
                if (topics.startsWith("thoughts")) {
                    VehicleManager.getThoughts(WebServiceRequest.GET_THOUGHTS, this);
                } else if (topics.equalsIgnoreCase("dyk")) {
                    // The variant is mPreviousVC, so it is null if no vehicle code has been
                    // subscribed.
                    VehicleManager.getDoYouKnowByVariant(mPreviousVC, WebServiceRequest.GET_DO_YOU_KNOWS, this);
                }
                else if(topics.equalsIgnoreCase("promotion")){
                    VehicleManager.getInstance().downloadUserPromotions(mPreviousVC,WebServiceRequest.GET_VEHICLE_PROMOTIONS,this);
                }
                else if(topics.startsWith("configUpdate")) {

                    // The startsWith above matches both "configUpdate" and "configUpdate-<code>".
                    // The parsed model only confirms that the payload parses; the raw string is
                    // what gets scheduled.
                    NotifDownloadConfigUpdateModel notifDownloadConfigUpdateModel = new Gson().fromJson(data, NotifDownloadConfigUpdateModel.class);

                    if (notifDownloadConfigUpdateModel != null) {
                        Utils.scheduleUpdateDownloadData(4, data, getApplicationContext());
                    }
                }
                //User deleted api called
                else if(splittedEmail.length>0 && topics.equalsIgnoreCase(splittedEmail[0]))
                {
                    // The topic equals the email local part, so the deletion flag is saved in
                    // shared preferences and the raw payload is posted on the app bus for
                    // listeners.
                    LogUtil.d(TAG,"Delete API called");
                    SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).writeBooleanSharePreferences("IS_USER_DELETE", true);
                    ConnectNextApplication.getBus().post(data);
                }
                else if(topics.equalsIgnoreCase("vehicleUpdateManager"))
                {
                    LogUtil.d(TAG,"FCM_UPDATE_MANAGER_TOPIC :: notification trigger");

                    NotificationFotaModel fotaModelnew = Utils.getGson().fromJson(remoteMessage.getData().toString(),NotificationFotaModel.class);

                    // Goes on only when a stored discovery exists with vehicle details and a
                    // non-empty code; each missing piece is logged and the method returns.
                    String discovery = UpdateManager.getInstance().getTPADiscovery();

                    if(discovery == null || discovery.isEmpty())
                    {
                        LogUtil.d(TAG,"FCM_UPDATE VC:: tpa discovery empty" );
                        return;
                    }

                    HUFotaDiscovery huFotaDiscovery = Utils.getGson().fromJson(discovery,HUFotaDiscovery.class);

                    if(huFotaDiscovery.getHuFotaVehicleDetails()==null)
                    {
                        LogUtil.d(TAG,"FCM_UPDATE VC:: vehicle details are null" );
                        return;
                    }

                    if(huFotaDiscovery.getHuFotaVehicleDetails().getVc()==null || huFotaDiscovery.getHuFotaVehicleDetails().getVc().isEmpty())
                    {
                        LogUtil.d(TAG,"FCM_UPDATE VC:: vehicle details VC empty" );
                        return;
                    }

                    // The value logged after "mPreviousVC" is the discovery's code, not the field.
                    LogUtil.d(TAG,"FCM_UPDATE VC::"+fotaModelnew.getVC()+ " :: mPreviousVC::"+huFotaDiscovery.getHuFotaVehicleDetails().getVc() );

                    // The match ignores case, so "v1" in the notification starts a check against a
                    // discovered "V1"; any other code is ignored.
                    if(fotaModelnew.getVC().equalsIgnoreCase(huFotaDiscovery.getHuFotaVehicleDetails().getVc())) {
                        LogUtil.d(TAG,"FCM_UPDATE VC:: called check for update" );
                        UpdateManager.getInstance().checkForUpdate(this, discovery);
                        }
                } else if(topics.equalsIgnoreCase("langPack-newCampaign")) {
                    // Sends the model update request only when a download is available and the
                    // phone is online; when offline it shows a short toast instead.
                    if (VoiceCommandWrapper.getInstance().checkIfDownloadAvailable()) {
                        if (DriveNextUtils.isInternetConnected(ConnectNextApplication.getInstance())) {
                            VoiceCommandWrapper.getInstance().sendModelUpdateRequest();
                            LogUtil.d(TAG, "FCM-LANGPACK_NEWCAMPAIGN");
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_message_internet_down),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                remoteMessage.getNotification();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onNewToken(String newToken) {
        super.onNewToken(newToken);
    }


    /**
     * Handles the three download callbacks. Each stores results only when the response and its
     * body exist and the status is 0, and it casts the same body to both ResponseModel and the
     * specific download type. Any other request name matches no case and does nothing.
     */
    @Override
    public void onResponse(Response response, WebServiceRequest apiName, WebServiceResponseCode responseCode, Throwable error) {
        // VehicleManager's static DAO is set by its first getInstance(), which a message may arrive before.
        VehicleManager.getInstance();
        switch (apiName) {
            case GET_THOUGHTS: {
                if (response != null && response.body() != null && ((ResponseModel) response.body()).getStatus() == 0) {
                    List<ThoughtDB> thoughts = ((DownloadThoughts) response.body()).getThoughts();
                    // A null list is skipped, but an empty one is still passed on.
                    if (thoughts != null)
                        VehicleManager.insertThoughtsToDb(thoughts);
                }
                break;
            }
            case GET_DO_YOU_KNOWS: {
                if (response != null && response.body() != null && ((ResponseModel) response.body()).getStatus() == 0) {
                    List<DoYouKnowDB> doYouKnow = ((DownloadDoYouKnow) response.body()).getDoYouKnows();
                    if (doYouKnow != null)
                        VehicleManager.insertDoYouKnowsToDb(doYouKnow);
                }
                break;
            }
            case GET_VEHICLE_PROMOTIONS: {
                if (response != null && response.body() != null && ((ResponseModel) response.body()).getStatus() == 0) {
                    List<Promotion> promotions = ((DownloadPromotions) response.body()).getPromotions();

                    // Unlike the other two cases, an empty list is skipped too, and
                    // "promotionUpdateComplete" is posted only after a non-empty insert.
                    if(promotions!=null && promotions.size()>0) {
                        VehicleManager.insertVehiclePromotionToDb(promotions);
                        ConnectNextApplication.getBus().post("promotionUpdateComplete");
                    }
                }
            }
        }
    }

    /**
     * A null code is ignored and repeating the current code does nothing. The first code
     * subscribes its topics; a new code unsubscribes the old code's full list, subscribes the new
     * list and fetches its cloud configuration. For example, going from "A" to "B" drops the
     * generic topics and "configUpdate-A", then requests the generic topics again along with
     * "configUpdate-B".
     */
    public void subscribeTopicsToVC(String vc){
        LogUtil.d(TAG, "subscribing to FCM");
        if(vc!=null) {
            if (mPreviousVC==null) {
                ArrayList<String> topics = getTopicsForVC(vc);
                subscribeTopics(topics);
                mPreviousVC = vc;
            } else if (!mPreviousVC.equals(vc)) {
                // The unsubscribe requests go out first, so the generic topics shared by both
                // lists are requested last as subscriptions.
                unsubscribeTopics(getTopicsForVC(mPreviousVC));
                subscribeTopics(getTopicsForVC(vc));
                mPreviousVC = vc;
                Utils.getVCConfigurationCloud(vc);
            }
        }
    }

    /**
     * Unsubscribes every topic for the given code and clears mPreviousVC, so the next
     * subscribeTopicsToVC takes the first-code path, which does not fetch cloud configuration.
     */
    public void unsubscribeTopicsToVC(String vc){
        LogUtil.d(TAG, "subscribing to FCM");
        if(vc!=null) {
            unsubscribeTopics(getTopicsForVC(vc));
            mPreviousVC = null;
        }
    }
}
