// Replacement for ProperRatingBar's io.techery.properratingbar.RatingListener (library not served here).
package io.techery.properratingbar;

/** Hears a rating picked by tapping a tick of a ProperRatingBar. */
public interface RatingListener {
    void onRatePicked(ProperRatingBar ratingBar);
}
