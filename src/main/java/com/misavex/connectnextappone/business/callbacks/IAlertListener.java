/*
 * Callback contract with one method for each answer of a yes/no prompt.
 */
package com.misavex.connectnextappone.business.callbacks;

public interface IAlertListener
{
	void onYesPressed();

	void onNoPressed();


}
