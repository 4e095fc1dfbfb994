/*
 * View callbacks that push audio settings to the screen. They cover volume, bass, treble and mid
 * seek bar values, mute state, and the preset spinner list and selection. Balance/fader pointer
 * positions are given as source and destination ids.
 */
package com.misavex.connectnextappone.business.callbacks.tsr;

public interface AudioFragmentView
{
	void closeAudioControlScreen();

	void changeVolumeSeekbarProgress(int value);

	void changeBassSeekbarProgress(int value);

	void changeTrebleSeekbarProgress(int value);

	void changeMidSeekbarProgress(int value);

	void muteStatusUpdate(boolean isMute);

	void setAudioPresetSpinnerAdapter(String[] list);

	void changeSelectedAudioPresetPosition(int pos, String[] audioPresetNameList);

	void setBalanceFaderViewPointerDefault(final int srcId, final int destId);

	void setBalanceFaderViewPointer(final int srcId, final int destId);

}
