package com.quavorio.smartlink.framework;

/**
 * A physical link to the head unit (Bluetooth SPP or USB accessory).
 */
public interface CLink {

	/**
	 * Opens the link; linkArg is the link's argument (for USB the file descriptor) and linkId its
	 * id. Returns -1 on failure.
	 */
	int setup(String linkArg, int linkId);

	/**
	 * Blocks until data arrives; 0 or less means the link is closed.
	 */
	int read(byte[] buffer, int offset, int length);

	int write(byte[] buffer, int offset, int length);

	int close();

	int getLinkId();

	void setLinkId(int linkId);

	/**
	 * Element 0 is the largest frame the link carries.
	 */
	int[] getLinkParameters();
}
