// Stand-in for Play's in-app review (com.google.android.play:review, not served here): what a review flow needs to start.
package com.google.android.play.core.review;

public class ReviewInfo {
}
