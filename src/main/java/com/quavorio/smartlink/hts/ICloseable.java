package com.quavorio.smartlink.hts;

/**
 * The Interface to be implemented by all the classes which needs release of resources.
 */
public interface ICloseable {

	/**
	 * To cleanup or release any resources
	 */
	 void close();
}
