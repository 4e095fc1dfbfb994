/*
 * Four tuner progress states: seek and store, each either in progress or ended.
 */
package com.misavex.connectnextappone.business.tsr_lib.common.enums;

public enum CurStateTuner {
	autoseek_in_progress, autoseek_end, autostore_in_progress, autostore_end
}
