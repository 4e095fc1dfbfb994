/*
 * Package-private byte-keyed feature get and set, extended by the climate and media services.
 */
package com.quavorio.tsr.interfaces;

/**
 * Generic interface.
 */
interface IGenericService {

    int getFeature(byte[] key, int feature);

    int setFeature(byte[] value, int feature);
}
