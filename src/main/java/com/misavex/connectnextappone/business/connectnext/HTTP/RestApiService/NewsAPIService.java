/*
 * Empty interface that declares no service calls and no constants.
 */
package com.misavex.connectnextappone.business.connectnext.HTTP.RestApiService;

public interface NewsAPIService {
}
