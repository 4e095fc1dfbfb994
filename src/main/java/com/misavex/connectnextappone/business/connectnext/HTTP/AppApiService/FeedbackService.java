/*
 * Declares the feedback endpoints: two posts to the same feedback path, one sending a string map
 * and one a typed model as the JSON body, and a post that fetches the user's feedback list; each
 * passes the caller's Authorization header value as given.
 */
package com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService;

import com.misavex.connectnextappone.business.connectnext.models.FeedbackModel;
import com.misavex.connectnextappone.business.connectnext.models.GetFeedbackListByUserResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.ResponseModel;

import retrofit2.Call;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FeedbackService {
    @POST("api/feedback/postFeedbackV2")
    Call<ResponseModel> postFeedBackRequest(@Header("Authorization") String header,
                                                 @Body Map<String, String> requestBody);



    /**
     * This hits the same path as the map variant; only the body type differs, so the server
     * receives whatever fields the converter produces from the model.
     */
    @POST("api/feedback/postFeedbackV2")
    Call<ResponseModel> postFeedBackRequestUpdated(@Header("Authorization") String header,
                                                 @Body FeedbackModel requestBody);

    @POST("api/feedback/getFeedbackListByUser")
    Call<GetFeedbackListByUserResponseModel> getFeedBackListByUserRequest(@Header("Authorization") String header, @Body Map<String, String> requestBody);
}
