/*
 * Glide request listener for loads decoded to PictureDrawable. It switches the target ImageView to
 * a software layer when the picture is ready, and back to no layer when loading fails. Both
 * methods return false, so Glide still applies its own handling.
 */
package brireza.in.endlesswikipediaarticles.util;

import android.annotation.TargetApi;
import android.graphics.drawable.PictureDrawable;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SvgSoftwareLayerSetter<T> implements RequestListener<T, PictureDrawable> {

    @Override
    public boolean onException(Exception e, T model, Target<PictureDrawable> target, boolean isFirstResource) {
        // The cast assumes the target is an ImageViewTarget; any other Target type throws
        // ClassCastException.
        ImageView view = ((ImageViewTarget<?>) target).getView();
        // The SDK check repeats the TargetApi level, so setLayerType only runs where that API
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) view.setLayerType(ImageView.LAYER_TYPE_NONE, null);
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable picture, T model, Target<PictureDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<?>) target).getView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) view.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        return false;
    }
}
