/*
 * Maps numeric media-category codes 0x00 through 0x0f plus 0xff to constants, and
 * getListMediaCategoryFromValue finds one by a linear scan over values() that stops at the first
 * equal code.
 */
package com.misavex.connectnextappone.business.tsr_lib.common.enums;

public enum ListMediaCategory {
	UI_MC_RECORD_TYPE_FOLDERS(0x00), UI_MC_RECORD_TYPE_PLAYLISTS(0x01), UI_MC_RECORD_TYPE_ARTISTS(
			0x02), UI_MC_RECORD_TYPE_ALBUMS(0x03), UI_MC_RECORD_TYPE_GENRES(
			0x04), UI_MC_RECORD_TYPE_COMPOSERS(0x05), UI_MC_RECORD_TYPE_SONGS(
			0x06), UI_MC_RECORD_TYPE_VIDEOS(0x07), UI_MC_RECORD_TYPE_PODCASTS(
			0x08), UI_MC_RECORD_TYPE_FOLDERSNFILES(0x09),
	UI_MC_RECORD_TYPE_FOLDERSNFILESNPLAYLISTS(0x0a),
	UI_MC_RECORD_TYPE_IMAGES(0x0b), UI_MC_RECORD_TYPE_STATIONS(0x0c),
	UI_MC_RECORD_TYPE_AUDIOBOOKS(0x0d), UI_MC_RECORD_TYPE_ROOT(0x0e),
	UI_MC_RECORD_TYPE_PLAYALL(0x0f), UI_MC_RECORD_TYPE_INVALID(0xff);

	private int value;

	ListMediaCategory(int value) {
		this.value = value;
	}

	public static ListMediaCategory getListMediaCategoryFromValue(int value) {
		// Unmatched codes such as 0x10 fall back to UI_MC_RECORD_TYPE_FOLDERS, the same result as
		// a real 0x00, so a caller cannot tell the two apart from the return value.
		ListMediaCategory lmc = UI_MC_RECORD_TYPE_FOLDERS;

		for (ListMediaCategory tempCategory : ListMediaCategory.values()) {
			if (tempCategory.getValue() == value) {
				lmc = tempCategory;
				break;
			}
		}

		return lmc;
	}

	public int getValue() {
		return value;
	}
}
