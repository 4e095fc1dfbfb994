/*
 * Maps numeric icon codes to constants: each constant stores its code, and
 * getListIconIndexFromValue scans values() for the first equal code.
 */
package com.misavex.connectnextappone.business.tsr_lib.common.enums;

public enum ListIconIndex {
	UI_ICON_FOLDERS(0x00), UI_ICON_ALL_TRACKS(0x01), UI_ICON_ALL_TRACKS_LIST(
			0x02), UI_ICON_ALBUM(0x03), UI_ICON_PLAYLIST(0x04), UI_ICON_ARTIST(
			0x05), UI_ICON_GENRE(0x06), UI_ICON_VIDEOS(0x07), UI_ICON_IMAGES(
			0x08), UI_ICON_COMPOSERS(0x09), UI_ICON_PODCASTS(0x0A), UI_ICON_AUDIOBOOK(
			0x0B), UI_ICON_ITUNES_RADIO(0x0C), UI_ICON_PLAYALL(0x0D), UI_ICON_INVALID(
			0xFF);

	private int value;

	ListIconIndex(int value) {
		this.value = value;
	}

	public static ListIconIndex getListIconIndexFromValue(int value) {
		// An unmatched code such as 0x0E returns UI_ICON_ALL_TRACKS, not UI_ICON_INVALID, which
		// only 0xFF itself yields.
		ListIconIndex lii = UI_ICON_ALL_TRACKS;
		for (ListIconIndex tempLii : ListIconIndex.values()) {
			if (tempLii.getValue() == value) {
				lii = tempLii;
				break;
			}
		}
		return lii;
	}

	public int getValue() {
		return value;
	}
}
