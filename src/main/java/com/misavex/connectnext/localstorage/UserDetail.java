/*
 * Declares an empty UserDetail class with no fields, methods or constructors of its own.
 */
package com.misavex.connectnext.localstorage;

public class UserDetail {
}
