/*
 * Declares an empty public class with no members or behavior.
 */
package com.misavex.connectnextappone.services.connectnext.firebase;

public class FirebaseMessageReceivingService {}
