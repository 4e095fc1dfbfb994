/*
 * Holds the string constants shared by the OAuth and model code: an intent action, a header name,
 * provider names, relative endpoint paths and the JSON keys that Gson maps onto model fields. Each
 * nested interface groups the keys of one kind of payload, and every field in an interface is
 * implicitly public static final.
 */
package com.misavex.connectnext.oauth;

public class OAuthConstant {
    /**
     * Intent actions match only on exact string equality, so whatever sends or filters this
     * sign-out notice must use this same constant.
     */
    public static final String SIGNOUT_ACTION = "com.misavex.connectnextappone.SIGNOUT_NOTIFY";

    public static final String AUTHORIZATION_KEY = "Authorization";
    public static final String FACEBOOK = "Facebook";
    public static final String GOOGLE = "Google";

    public static final String GET_TOKEN_URL = "token";
    /**
     * The two sign-in and sign-out paths begin with a slash and the api/ paths do not; keep each
     * string exactly as written, since callers append it unchanged.
     */
    public static final String CN3_USER_SIGNIN_URL = "/mobileSignIn";
    public static final String CN3_USER_SIGNOUT_URL = "/api/user/signOut";
    public static final String CN3_USER_PROFILE_UPDATE_URL = "api/user/updateConsumerDetails";
    public static final String CN3_DELETE_ACCOUNT_URL = "api/user/deleteAppUserDetails";

    public static final String GET_INFOTAINMENT_SECURITY_DETAILS = "api/infotainment/downloadInfotainmentSecurityDetailsV2";

    public static final String GET_INFOTAINMENT_VIS_SIGNAL_LIST = "api/vehicle/downloadSupportedSignalsConfig";
    public static final String GET_INFOTAINMENT_VIS_MASTER_SIGNAL_LIST = "api/vehicle/downloadSignalMasterConfig";

    /**
     * Keys for user profile fields; ID here and InfotainmentDetailsConstants.ID share the value
     * "ID", so refer to them by their qualified names.
     */
    public interface UserConstants {

        String SOCIAL_ID = "SocialId";
        String FIRST_NAME = "FirstName";
        String LAST_NAME = "LastName";
        String BIRTHDAY = "Birthday";
        String GENDER = "Gender";
        String EMAIL = "Email";
        String PHONE = "Phone";
        String ADDRESS = "Address";
        String CITY = "City";
        String STATE = "State";
        String COUNTRY = "Country";
        String OAUTH_TYPE = "OAuthType";
        String PROFILE_IMAGE_PATH = "ProfileImagePath";
        String PINCODE = "Pincode";

        String TOKEN = "Token";
        String ROLE_ID = "RoleId";

        String ID = "ID";
        String USER_ID = "UserId";
    }

    /**
     * These snake_case keys follow the field names of a standard OAuth 2.0 token response.
     */
    public interface TokenConstants {
        String ACCESS_TOKEN = "access_token";
        String TOKEN_TYPE = "token_type";
        String EXPIRES_IN = "expires_in";
        String ERROR = "error";
        String REFRESH_TOKEN = "refresh_token";
        String ERROR_DESC = "error_description";
    }

    /**
     * DATA is the key that CNGetInfotainmentDetailsResponseModel binds to its record list.
     */
    public interface ResponseConstants {
        String STATUS = "status";
        String DATA = "data";
        String MESSAGE = "message";
        String VEHICLE_LIST = "VehicleList";
        String FEEDBACK_LIST = "FeedbackList";
        String FEATURE_LIST = "FeatureList";
        String TOTAL_RECORDS = "TotalRecords";
        String DISCRIPTION = "Description";
        String TPA_NAME = "TPAName";
    }

    /**
     * CNInfotainmentModel binds all of these keys except ID to its String fields.
     */
    public interface InfotainmentDetailsConstants {
        String SUPPLIER = "supplier";
        String HARDWARE_PART_NUMBER = "hw_part_no";
        String INFOTAINMENT_CERT_FILEPATH = "cert_url";
        String INFOTAINMENT_CERT_FILENAME = "cert_fn";
        String INFOTAINMENT_CERT_TIMESTAMP = "timestamp";

        String ID = "ID";
    }

    /**
     * Bound to the three serialized fields of SignalMasterModel.
     */
    public interface SignalMasterConstants {
        String CONFIG_VERSION = "config_ver";
        String PROTOCOL_VERSION = "proto_ver";
        String SIGNAL_MASTER = "sig_master";
    }
}
