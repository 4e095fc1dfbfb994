package com.misavex.connectnext.localstorage;

import android.content.ContentProvider;

/**
 * Base of the SDK's content providers; each subclass maps its own URIs onto its tables.
 */
public abstract class AbstractProvider extends ContentProvider {
}
