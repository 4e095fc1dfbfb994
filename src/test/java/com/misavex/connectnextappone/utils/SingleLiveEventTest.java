/*
 * Checks SingleLiveEvent delivery using observeForever, which needs no lifecycle owner. A value
 * set before anyone observes reaches the first observer, and re-adding the observer does not
 * replay it. A new value reaches the attached observer, and a value set after removal reaches
 * nobody. The received list must therefore be exactly [10, 20].
 */
package com.misavex.connectnextappone.utils;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SingleLiveEventTest {

    @Test
    public void eachValueReachesObserversOnceAndRemovedObserverGetsNothing() {
        SingleLiveEvent<Integer> event = new SingleLiveEvent<>();
        List<Integer> received = new ArrayList<>();
        // The method reference collects each delivered value in arrival order.
        Observer<Integer> observer = received::add;

        event.setValue(10);
        event.observeForever(observer);
        // A value set before observing is delivered once, and not again on resubscribing.
        event.removeObserver(observer);
        event.observeForever(observer);
        event.setValue(20);
        event.removeObserver(observer);
        // No observer is attached at this point, so 30 must not show up in received.
        event.setValue(30);

        assertEquals(2, received.size());
        assertEquals(Integer.valueOf(10), received.get(0));
        assertEquals(Integer.valueOf(20), received.get(1));
    }
}
