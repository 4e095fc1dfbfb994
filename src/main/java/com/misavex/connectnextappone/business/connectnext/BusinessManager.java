/*
 * Empty public class with no fields or methods.
 */
package com.misavex.connectnextappone.business.connectnext;

public class BusinessManager {
}
