package com.quavorio.smartlink.service;

/**
 * Service names matched by CServiceLoader; any other string is ignored there.
 */
public interface IServiceConstants {

    String VIS_SERVICE = "com.quavorio.smartlink.CVehicleInfoService";
    String HTS_SERVICE = "org.android.service.htsService";
}
