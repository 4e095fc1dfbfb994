/*
 * Plain holder, with no Gson annotations, for one upload: the target url, an object key, a policy
 * string, four x-amz values, the local File to send and a successUrl. Each field is set separately
 * through its setter, and nothing checks that all of them are present before use.
 */
package com.misavex.connectnextappone.business.models;

import java.io.File;

/**
 * Model Class for Uploading the MetaData and AppData to S3 bucket
 * */
public class MihupS3FileUploadModel {

    /**
     * Every field starts null, since there is no constructor and no initializer.
     */
    private String key;
    private String policy;
    /**
     * Getter and setter names keep a lowercase x right after get or set, as in getxAmzAlgorithm,
     * because they follow these field names.
     */
    private String xAmzAlgorithm;
    private String xAmzCredential;
    private String xAmzDate;
    private String xAmzSignature;
    /**
     * Only the File reference is stored; nothing here opens it or checks that it exists.
     */
    private File file;
    private String successUrl;
    private String url;

    public File getFile() {
        return file;
    }

    public String getKey() {
        return key;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getxAmzAlgorithm() {
        return xAmzAlgorithm;
    }

    public String getxAmzCredential() {
        return xAmzCredential;
    }

    public String getxAmzDate() {
        return xAmzDate;
    }

    public String getxAmzSignature() {
        return xAmzSignature;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setxAmzAlgorithm(String xAmzAlgorithm) {
        this.xAmzAlgorithm = xAmzAlgorithm;
    }

    public void setxAmzCredential(String xAmzCredential) {
        this.xAmzCredential = xAmzCredential;
    }

    public void setxAmzDate(String xAmzDate) {
        this.xAmzDate = xAmzDate;
    }

    public void setxAmzSignature(String xAmzSignature) {
        this.xAmzSignature = xAmzSignature;
    }

    /**
     * Prints every field. The File prints through its own toString, which gives its path.
     */
    @Override
    public String toString() {
        return "MihupS3FileUploadModel{" +
                "key='" + key + '\'' +
                ", policy='" + policy + '\'' +
                ", xAmzAlgorithm='" + xAmzAlgorithm + '\'' +
                ", xAmzCredential='" + xAmzCredential + '\'' +
                ", xAmzDate='" + xAmzDate + '\'' +
                ", xAmzSignature='" + xAmzSignature + '\'' +
                ", file=" + file +
                ", successUrl='" + successUrl + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
