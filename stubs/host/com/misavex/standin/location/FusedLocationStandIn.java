// Stand-in for Play services' fused location provider (GoogleApiClient + LocationServices.FusedLocationApi), fed by the phone's LocationManager.
package com.misavex.standin.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Play services is not on the host, so a client the app builds with {@code GoogleApiClient.Builder} is a
 * {@link Client} that connects at once (callbacks on the main thread, as Play services delivers them), and the
 * fused provider answers from the platform {@link LocationManager} the way it fuses GPS and network fixes: the last
 * location is the newest fix of the enabled providers, updates are every fix those providers report. Under
 * Robolectric a test gives the phone its fixes through {@code ShadowLocationManager.simulateLocation}. Used as
 * Robolectric shadows: {@code @Config(shadows = {FusedLocationStandIn.Builder.class, FusedLocationStandIn.Provider.class})}.
 */
public final class FusedLocationStandIn {

    private FusedLocationStandIn() {
    }

    /** The builder's build(): a stand-in client with the context and callbacks the app gave the builder. */
    @Implements(value = GoogleApiClient.Builder.class, isInAndroidSdk = false)
    public static class Builder {
        @RealObject
        private GoogleApiClient.Builder real;

        @Implementation
        @SuppressWarnings("unchecked")
        protected GoogleApiClient build() throws IllegalAccessException {
            // Only the context and the two listener lists are copied; added APIs, the handler and
            // enableAutoManage are dropped, so an auto-managed client stays unconnected until
            // connect() is called, unlike Play services, which connects it when the activity
            // starts.
            Client client = new Client();
            for (Field field : GoogleApiClient.Builder.class.getDeclaredFields()) {
                field.setAccessible(true);
                String type = field.getGenericType().toString();
                if (field.getType() == Context.class) {
                    client.context = (Context) field.get(real);
                } else if (field.getType() == ArrayList.class && type.contains("ConnectionCallbacks")) {
                    client.callbacks.addAll((List<GoogleApiClient.ConnectionCallbacks>) field.get(real));
                } else if (field.getType() == ArrayList.class && type.contains("OnConnectionFailedListener")) {
                    client.failedListeners.addAll((List<GoogleApiClient.OnConnectionFailedListener>) field.get(real));
                }
            }
            return client;
        }
    }

    /** A client of the fused location API: connecting always succeeds, since the provider is on the phone. */
    public static class Client extends GoogleApiClient {
        Context context;
        final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();
        private final Handler mainThread = new Handler(Looper.getMainLooper());
        private boolean connected;

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public Looper getLooper() {
            // Always the main looper, even when the builder was given a handler for another one.
            return Looper.getMainLooper();
        }

        @Override
        public void connect() {
            if (connected) {
                return;
            }
            connected = true;
            mainThread.post(() -> {
                for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) {
                    if (connected) {
                        callback.onConnected((Bundle) null);
                    }
                }
            });
        }

        @Override
        public ConnectionResult blockingConnect() {
            // Returns at once, and onConnected runs only when the main looper does, whereas Play
            // services throws on a blockingConnect from the main thread.
            connect();
            return ConnectionResult.RESULT_SUCCESS;
        }

        @Override
        public ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
            return blockingConnect();
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public void reconnect() {
            disconnect();
            connect();
        }

        @Override
        public PendingResult<Status> clearDefaultAccountAndReconnect() {
            reconnect();
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public void stopAutoManage(FragmentActivity activity) {
            disconnect();
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            // Always false: isConnected is already true while onConnected still waits on the main
            // looper, a window in which Play services reports connecting.
            return false;
        }

        @Override
        public boolean hasConnectedApi(Api<?> api) {
            // True for any API while connected, not only for the ones added to the builder.
            return connected;
        }

        @Override
        public ConnectionResult getConnectionResult(Api<?> api) {
            return connected ? ConnectionResult.RESULT_SUCCESS : new ConnectionResult(ConnectionResult.API_UNAVAILABLE);
        }

        @Override
        public void registerConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
        }

        @Override
        public boolean isConnectionCallbacksRegistered(ConnectionCallbacks callback) {
            return callbacks.contains(callback);
        }

        @Override
        public void unregisterConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.remove(callback);
        }

        @Override
        public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
        }

        @Override
        public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener) {
            return failedListeners.contains(listener);
        }

        @Override
        public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.remove(listener);
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
            writer.println(prefix + "FusedLocationStandIn.Client connected=" + connected);
        }
    }

    /** LocationServices.FusedLocationApi (the class play-services-location 17 puts behind it). */
    @Implements(className = "com.google.android.gms.internal.location.zzq", isInAndroidSdk = false)
    public static class Provider {
        private static final Map<LocationListener, android.location.LocationListener> UPDATES = new IdentityHashMap<>();

        private static LocationManager locationManager(GoogleApiClient client) {
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }

        /** The providers the fused provider listens to: every enabled one but "passive" (it repeats the others). */
        private static List<String> sources(LocationManager manager) {
            List<String> sources = new ArrayList<>(manager.getProviders(true));
            sources.remove(LocationManager.PASSIVE_PROVIDER);
            return sources;
        }

        @Implementation
        @SuppressWarnings("MissingPermission")
        protected Location getLastLocation(GoogleApiClient client) {
            // Answers even for a client that is not connected, where Play services throws
            // IllegalStateException.
            LocationManager manager = locationManager(client);
            Location newest = null;
            for (String source : sources(manager)) {
                Location fix = manager.getLastKnownLocation(source);
                if (fix != null && (newest == null || fix.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos())) {
                    newest = fix;
                }
            }
            return newest;
        }

        @Implementation
        @SuppressWarnings("MissingPermission")
        protected PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                               LocationListener listener) {
            LocationManager manager = locationManager(client);
            removeLocationUpdates(client, listener);
            android.location.LocationListener platform = listener::onLocationChanged;
            for (String source : sources(manager)) {
                // Uses only the fastest interval and smallest displacement; the request's
                // priority, interval, update count and expiry are ignored, and providers enabled
                // later are not picked up.
                manager.requestLocationUpdates(source, request.getFastestInterval(), request.getSmallestDisplacement(),
                        platform, client.getLooper());
            }
            UPDATES.put(listener, platform);
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Implementation
        protected PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener platform = UPDATES.remove(listener);
            if (platform != null) {
                locationManager(client).removeUpdates(platform);
            }
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }
    }
}
