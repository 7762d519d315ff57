package imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * One pending image request made by {@link ImageLoader#with}: it loads into a view or hands the
 * drawable to a target.
 *
 * @param <T> type of the loaded resource
 */
public class ClickPosition<T extends Drawable> {

    private final DrawableRequestBuilder<?> request;

    ClickPosition(DrawableRequestBuilder<?> request) {
        this.request = request;
    }

    public void into(ImageView view) {
        request.into(view);
    }

    public void into(final SimpleTarget<? super GlideDrawable> target) {
        request.into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                target.onResourceReady(resource, null);
            }
        });
    }
}
