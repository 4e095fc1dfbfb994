/*
 * Declares callbacks that take an update model during download and transfer progress, plus an int
 * UI status and an int error type.
 */
package com.misavex.connectnextappone.business.voice_command;

import com.misavex.connectnextappone.business.models.MihupUpdateBaseModel;

public interface IMihupUpdateNotifier {
    void fileDownloadProgress(MihupUpdateBaseModel mihupModel);
    void fileTransferProgress(MihupUpdateBaseModel mihupModel);
    void updateUi(int status);
    void onError(int errorType);
}
