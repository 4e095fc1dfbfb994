/*
 * Response wrapper extending ResponseModel whose data object, PrefData, holds the user's
 * preferences as three lists: static start-up images, daydream images and app features as
 * FeatureDB records.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class GetUserPrefResponseModel extends ResponseModel {

    @SerializedName("data")
    private PrefData data;

    public PrefData getData() {
        return data;
    }

    public void setData(PrefData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so code outside an instance of the outer class must create one as
     * outer.new PrefData(); each list stays null when its key is absent.
     */
    public class PrefData {

        /**
         * Both image lists use StartupImagesModel, and only the JSON key tells static images from
         * daydream images.
         */
        @SerializedName("static_imgs")
        private ArrayList<StartupImagesModel> startUpImages;

        @SerializedName("daydm_imgs")
        private ArrayList<StartupImagesModel> dayDreamImages;

        @SerializedName("app_ftrs")
        private ArrayList<FeatureDB> featureList = null;

        public ArrayList<StartupImagesModel> getDayDreamImages() {
            return dayDreamImages;
        }

        public ArrayList<FeatureDB> getFeatureList() {
            return featureList;
        }

        public ArrayList<StartupImagesModel> getStartUpImages() {
            return startUpImages;
        }

        public void setDayDreamImages(ArrayList<StartupImagesModel> dayDreamImages) {
            this.dayDreamImages = dayDreamImages;
        }

        public void setFeatureList(ArrayList<FeatureDB> featureList) {
            this.featureList = featureList;
        }

        public void setStartUpImages(ArrayList<StartupImagesModel> startUpImages) {
            this.startUpImages = startUpImages;
        }
    }
}
