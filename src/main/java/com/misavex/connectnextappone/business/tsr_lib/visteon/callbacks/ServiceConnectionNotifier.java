/*
 * Empty class with no fields or methods.
 */
package com.misavex.connectnextappone.business.tsr_lib.visteon.callbacks;

public class ServiceConnectionNotifier
{
}
