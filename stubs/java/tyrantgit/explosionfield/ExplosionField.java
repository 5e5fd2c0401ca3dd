/* Stand-in for ExplosionField 1.x (not served): a plain effect; an exploded view fades out and is
 * hidden, with no particles drawn. */
package tyrantgit.explosionfield;

import android.app.Activity;
import android.view.View;

public class ExplosionField {

    private static final long FADE_MILLIS = 300;

    private ExplosionField() {
    }

    public static ExplosionField attach2Window(Activity activity) {
        // The activity is ignored here; the library adds a drawing view to its window.
        return new ExplosionField();
    }

    public void explode(final View view) {
        view.animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.INVISIBLE);
            }
        }).start();
    }
}
