package com.quavorio.smartlink.apptalk.client;

import com.quavorio.smartlink.apptalk.client.data.IDataListener;
import com.quavorio.smartlink.apptalk.client.file.IFileTransferListener;

/**
 * Interface to combine both listener interfaces and to register a
 * common callback for all Service Data and File related callbacks
 */
interface IGenericClientCallback extends IDataListener, IFileTransferListener {
}
