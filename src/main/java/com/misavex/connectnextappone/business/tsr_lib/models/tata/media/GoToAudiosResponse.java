package com.misavex.connectnextappone.business.tsr_lib.models.tata.media;

/**
 * Gson target for the go-to-audios reply {"count","type"}, both sent as strings.
 */
public class GoToAudiosResponse {

    private String count;
    private String type;
}
