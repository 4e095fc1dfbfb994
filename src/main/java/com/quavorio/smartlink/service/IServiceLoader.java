package com.quavorio.smartlink.service;

import android.content.Context;

/**
 * Package-private contract for starting and stopping a named service from a context.
 */
interface IServiceLoader {
    void loadService(Context ctx, String serviceName);
    void unloadService(Context ctx, String serviceName);
}
