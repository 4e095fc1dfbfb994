/*
 * Holds one app-wide set of int capability and state values in the static mInstance. The values
 * arrive as JSON through init, change through the setters, and are written back as JSON to shared
 * preferences under the key vcfDiscovery by saveInstance. Setters only store values: subscribers
 * of getUIUpdate see the object only when updateUI runs. The class is also Parcelable and moves
 * its thirteen ints through a parcel in one fixed order.
 */
package com.misavex.connectnextappone.business.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.services.TSRExecutor;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;

import io.reactivex.Observable;

import com.google.gson.annotations.SerializedName;

import io.reactivex.subjects.BehaviorSubject;

public class DiscoveryVCFModel implements Parcelable
{

    /**
     * Parcelable needs this static field. createFromParcel passes the parcel to the protected
     * constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<DiscoveryVCFModel> CREATOR = new Creator<DiscoveryVCFModel>() {
        @Override
        public DiscoveryVCFModel createFromParcel(Parcel in) {
            return new DiscoveryVCFModel(in);
        }

        @Override
        public DiscoveryVCFModel[] newArray(int size) {
            return new DiscoveryVCFModel[size];
        }
    };

    /**
     * getInstance creates this shared object on first use, and init replaces it. Because the field
     * is public, other code can also assign it directly.
     */
    public static DiscoveryVCFModel mInstance;
    /**
     * Every int field here starts at -2 except ccmState, which starts at 3, and mihupSupport,
     * which starts at 0. clear resets the fields to these same values, so a changed default must
     * be changed in both places.
     */
    @SerializedName("dpSupport")
    private int dpSupport = -2;

    @SerializedName("tsrSupport")
    private int tsrSupport = -2;

    @SerializedName("tripABSupport")
    private int tripABSupport = -2;

    @SerializedName("hmiDoodle")
    private int hmiDoodle = -2;

    @SerializedName("staticImage")
    private int staticImage = -2;

    @SerializedName("dayDreamImage")
    private int dayDreamImage = -2;

    @SerializedName("climateControl")
    private int climateControl = -2;

    @SerializedName("moodLight")
    private int moodLight = -2;

    @SerializedName("ambientLight")
    private int ambientLight = -2;

    @SerializedName("audioSetting")
    private int audioSetting = -2;

    @SerializedName("ccmState")
    private int ccmState = 3;

    @SerializedName("w3wSupport")
    private int w3wSupport = -2;

    @SerializedName("mihupSupport")
    private int mihupSupport = 0;

    /**
     * Gson skips transient fields by default, so saveInstance leaves this out of the JSON. Each
     * new object, including one rebuilt from a parcel, gets its own subject with no subscribers.
     */
    private transient BehaviorSubject<DiscoveryVCFModel> mUIUpdate = BehaviorSubject.create();


    /**
     * Reads thirteen ints in the order writeToParcel writes them. A field added to one must go at
     * the same position in the other, or every later field shifts.
     */
    protected DiscoveryVCFModel(Parcel in) {
        dpSupport = in.readInt();
        tsrSupport = in.readInt();
        tripABSupport = in.readInt();
        hmiDoodle = in.readInt();
        staticImage = in.readInt();
        dayDreamImage = in.readInt();
        climateControl = in.readInt();
        moodLight = in.readInt();
        ambientLight = in.readInt();
        audioSetting = in.readInt();
        ccmState = in.readInt();
        w3wSupport = in.readInt();
        mihupSupport = in.readInt();
    }

    private DiscoveryVCFModel()
    {

    }

    /**
     * Synchronized lazy creation: the first call makes an object that holds the defaults, and
     * later calls return that same object.
     */
    public static synchronized DiscoveryVCFModel getInstance()
    {
        if (mInstance == null)
            mInstance = new DiscoveryVCFModel();
        return mInstance;
    }

    /**
     * Replaces the shared object with one parsed from data, whose keys follow the SerializedName
     * values above. Code that still holds the old object, or is subscribed to its getUIUpdate
     * stream, keeps the old values and gets nothing emitted by the new one. Parse exceptions are
     * not caught here.
     */
    public static void init(String data)
    {
        LogUtil.d("disocvery1", "init::" + data);
        mInstance = Utils.getGson().fromJson(data, DiscoveryVCFModel.class);
    }

    /**
     * Restores the defaults in place without emitting anything. Call updateUI afterwards if
     * subscribers should see the reset. The subject and its subscribers stay as they are.
     */
    public void clear()
    {
        dpSupport = -2;

        tsrSupport = -2;

        tripABSupport = -2;

        hmiDoodle = -2;

        staticImage = -2;

        dayDreamImage = -2;

        climateControl = -2;

        moodLight = -2;

        ambientLight = -2;

        audioSetting = -2;

        ccmState = 3;

        w3wSupport = -2;

        mihupSupport = 0;
    }


    public int getAmbientLight()
    {
        return ambientLight;
    }

    public int getAudioSetting()
    {
        return audioSetting;
    }

    public int getCcmState() {
        return ccmState;
    }

    public int getClimateControl()
    {
        return climateControl;
    }

    public int getDayDreamImage()
    {
        return dayDreamImage;
    }

    public int getDpSupport()
    {
        return dpSupport;
    }

    public int getHmiDoodle()
    {
        return hmiDoodle;
    }

    public int getMihupSupport() {
        return mihupSupport;
    }

    public int getMoodLight()
    {
        return moodLight;
    }

    public int getStaticImage()
    {
        return staticImage;
    }

    public int getTripABSupport()
    {
        return tripABSupport;
    }

    public int getTsrSupport() {
        return tsrSupport;
    }

    /**
     * Returns the subject typed as Observable. Because it is a BehaviorSubject, each new
     * subscriber at once receives the object from the most recent updateUI call.
     */
    public Observable<DiscoveryVCFModel> getUIUpdate() {
        return mUIUpdate;
    }

    public int getW3wSupport(){
        return w3wSupport;
    }

    /**
     * Serializes the shared object from getInstance, which is this object only when the method is
     * called on that instance; if no shared object exists yet, a default one is created first.
     * Nothing is written when Utils.isEmpty reports the JSON empty. Any exception is printed and
     * dropped, so the caller gets no sign of failure.
     */
    public void saveInstance(Context context)
    {
        try
        {
            String vcfData = Utils.getGson().toJson(DiscoveryVCFModel.getInstance());
            LogUtil.d("disocvery1", "Save Instance" + vcfData);
            if(!Utils.isEmpty(vcfData))
                SharedPreferenceUtil.getInstance(context).writeStringSharePreferences("vcfDiscovery", vcfData);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setAmbientLight(int ambientLight)
    {
        this.ambientLight = ambientLight;
    }

    public void setAudioSetting(int audioSetting)
    {
        this.audioSetting = audioSetting;
    }

    public void setCcmState(int ccmState) {
        this.ccmState = ccmState;
        LogUtil.d(TSRExecutor.TAG, "setCcmState::" + ccmState);
    }

    public void setClimateControl(int climateControl)
    {
        LogUtil.d(TSRExecutor.TAG,"RDB::setClimateControl::"+climateControl );
        this.climateControl = climateControl;
    }

    public void setDayDreamImage(int dayDreamImage)
    {
        this.dayDreamImage = dayDreamImage;
    }

    public void setDpSupport(int dpSupport)
    {
        LogUtil.d("disocvery", "dpSupport::" + dpSupport);
        this.dpSupport = dpSupport;
    }

    public void setHmiDoodle(int hmiDoodle)
    {
        this.hmiDoodle = hmiDoodle;
    }

    public void setMihupSupport(int mihupSupport) {
        this.mihupSupport = mihupSupport;
    }

    public void setMoodLight(int moodLight)
    {
        this.moodLight = moodLight;
    }

    public void setStaticImage(int staticImage)
    {
        this.staticImage = staticImage;
    }

    public void setTripABSupport(int tripABSupport)
    {
        LogUtil.d("disocvery", "tripABSupport::" + tripABSupport);
        this.tripABSupport = tripABSupport;
    }

    public void setTsrSupport(int tsrSupport) {
        LogUtil.d("TSRExecutor", "tsrSupport::" + tsrSupport);
        this.tsrSupport = tsrSupport;

    }


    public void setW3wSupport(int w3wSupport) {
        this.w3wSupport = w3wSupport;

    }

    /**
     * Pushes this object to every current subscriber and keeps it as the latest value. Setters and
     * clear never call this, so a batch of changes becomes visible only once this runs.
     */
    public void updateUI()
    {
        mUIUpdate.onNext(this);
    }

    /**
     * Returns 0 because the parcel holds only ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The subject is not written, so the copy rebuilt from the parcel has the values but none of
     * the subscribers.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dpSupport);
        dest.writeInt(tsrSupport);
        dest.writeInt(tripABSupport);
        dest.writeInt(hmiDoodle);
        dest.writeInt(staticImage);
        dest.writeInt(dayDreamImage);
        dest.writeInt(climateControl);
        dest.writeInt(moodLight);
        dest.writeInt(ambientLight);
        dest.writeInt(audioSetting);
        dest.writeInt(ccmState);
        dest.writeInt(w3wSupport);
        dest.writeInt(mihupSupport);
    }
}
