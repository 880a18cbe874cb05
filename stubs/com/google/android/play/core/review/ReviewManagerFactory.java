// Stand-in for Play's in-app review (com.google.android.play:review, not served here): the review shows nothing and reports completion.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import standin.Received;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {}

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return Tasks.forResult(new ReviewInfo());
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                Received.add("review launchReviewFlow " + activity.getClass().getSimpleName());
                return Tasks.forResult(null);
            }
        };
    }
}
