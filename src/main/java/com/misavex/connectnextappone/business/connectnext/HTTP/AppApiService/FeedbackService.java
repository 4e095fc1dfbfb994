package com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService;

import com.misavex.connectnextappone.business.connectnext.models.FeedbackModel;
import com.misavex.connectnextappone.business.connectnext.models.GetFeedbackListByUserResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.ResponseModel;

import h6.b_2;

import java.util.Map;

import k6.a_2;
import k6.i_2;
import k6.o_2;

/**
 * Every call needs the caller's Authorization value; the shared client adds no such header.
 */
public interface FeedbackService {
    @o_2("api/feedback/postFeedbackV2")
    b_2<ResponseModel> postFeedBackRequest(@i_2("Authorization") String header,
                                                 @a_2 Map<String, String> requestBody);



    /**
     * Same path as postFeedBackRequest but sends a FeedbackModel instead of a string map; if the
     * path moves, both must change.
     */
    @o_2("api/feedback/postFeedbackV2")
    b_2<ResponseModel> postFeedBackRequestUpdated(@i_2("Authorization") String header,
                                                 @a_2 FeedbackModel requestBody);

    @o_2("api/feedback/getFeedbackListByUser")
    b_2<GetFeedbackListByUserResponseModel> getFeedBackListByUserRequest(@i_2("Authorization") String header, @a_2 Map<String, String> requestBody);
}
