package com.misavex.connectnextappone.business.connectnext.HTTP.RestApiService;

import com.misavex.connectnextappone.business.models.MihupFileUploadRequest;
import com.misavex.connectnextappone.business.voice_command.MihupUpdateRequest;

import h6.b_2;

import java.util.Map;

import k6.a_2;
import k6.f_2;
import k6.i_2;
import k6.l_2;
import k6.o_2;
import k6.p_2;
import k6.q_2;
import k6.t_2;
import k6.y_2;

import o5.a0_2;
import o5.e0_2;
import o5.g0_2;

/**
 * The auth_resources calls send the API_KEY header, and the file_resources and refresh calls send
 * Authorization. Both header values are supplied by the caller.
 */
public interface VoiceCommandApiService {

    @o_2("/auth_resources/validate-app")
    b_2<g0_2> validateApp(@i_2("API_KEY") String apiKey, @a_2 Map<String, String> parames);

    @o_2("/auth_resources/get-pass")
    b_2<g0_2> getPasskey(@i_2("API_KEY") String apiKey, @a_2 Map<String, String> parames);

    @o_2("/auth_resources/authenticate")
    b_2<g0_2> authenticate(@i_2("API_KEY") String apiKey, @a_2 Map<String, String> parames);

    /**
     * fileUpload and fileUploadV2 post to the same path; they differ only in the body type sent.
     */
    @o_2("/file_resources/files")
    b_2<g0_2> fileUpload(@i_2("Authorization") String authorization,@a_2 Map<String, String> parames);

    @o_2("/file_resources/files")
    b_2<g0_2> fileUploadV2(@i_2("Authorization") String authorization,@a_2 MihupFileUploadRequest fileUploadRequest);

    @o_2("/file_resources/check-update")
    b_2<g0_2> modelUpdate(@i_2("Authorization") String authorization, @a_2 MihupUpdateRequest mihupUpdateRequest);

    @o_2("/file_resources/report-download-status")
    b_2<g0_2> reportDownloadStatus(@i_2("Authorization") String authorization, @a_2 Map<String, String> parames);

    @o_2("/file_resources/report-installation-status")
    b_2<g0_2> reportInstallationStatus(@i_2("Authorization") String authorization, @a_2 Map<String, String> parames);

    @o_2("/file_resources/report-validation-error")
    b_2<g0_2> reportValidationError(@i_2("Authorization") String authorization, @a_2 Map<String, String> parames);

    @o_2("/auth_resources/refresh")
    b_2<g0_2> refreshToken(@i_2("Authorization") String authorization, @a_2 Map<String, String> parames);

    /**
     * Uses p_2 rather than o_2 and sends no body, only the Authorization header.
     */
    @p_2("/file_resources/files/purge")
    b_2<g0_2> purgeData(@i_2("Authorization") String authorization);

    @o_2("/auth_resources/revoke-device")
    b_2<g0_2> revokeDevice(@i_2("API_KEY") String apiKey, @a_2 Map<String, String> parames);

    /**
     * The only call with no header. Its absolute path resolves against the client's base URL.
     */
    @f_2("/beating")
    b_2<g0_2> heartbeatEndPoint();

    /**
     * The part names follow the S3 POST form fields, so each string must stay exactly as written
     * or the signed upload is rejected. The target comes from fullUrl, not from a fixed path.
     */
    @l_2
    @o_2
    b_2<g0_2> s3FileUpload(
            @y_2 String fullUrl,
            @q_2("key") e0_2 key,
            @q_2("policy") e0_2 policy,
            @q_2("x-amz-algorithm") e0_2 algorithm,
            @q_2("x-amz-credential") e0_2 credential,
            @q_2("x-amz-date") e0_2 date,
            @q_2("x-amz-signature") e0_2 signature,
            @q_2("success_action_redirect") e0_2 redirect,
            @q_2 a0_2.c_2 file
    );

    @f_2
    b_2<g0_2> downloadModelUpdateFile(@y_2 String fullUrl);

    @f_2("/file_resources/files/success")
    b_2<g0_2> getFileSuccessConfirmation(@i_2("Authorization") String authorization, @t_2("s3_key") String key);

    /**
     * Takes a complete location in baseUrl instead of the s3_key value the first version sends.
     */
    @f_2
    b_2<g0_2> getFileSuccessConfirmationV2(@i_2("Authorization") String authorization, @y_2 String baseUrl);

}
