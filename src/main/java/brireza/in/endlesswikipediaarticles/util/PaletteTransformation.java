/*
 * Picasso transformation that computes a colour Palette for each loaded bitmap and stores it in a
 * shared cache keyed by that bitmap. transform runs in Picasso's load pipeline; PaletteTarget and
 * PaletteCallback later look up the finished bitmap in the same cache. A request must apply
 * instance() as a transformation before those callbacks can find a palette, or they get null. The
 * bitmap itself is passed on unchanged.
 */
package brireza.in.endlesswikipediaarticles.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.graphics.Palette;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class PaletteTransformation implements Transformation {
    /**
     * One shared instance, since the class holds no per-request state.
     */
    private static final PaletteTransformation INSTANCE = new PaletteTransformation();
    /**
     * Weak keys let a bitmap and its palette be dropped once nothing else references the bitmap.
     * Synchronized, because Picasso's worker threads write it while the main thread reads it.
     */
    private static final Map<Bitmap, Palette> CACHE = Collections.synchronizedMap(new WeakHashMap<Bitmap, Palette>());

    private PaletteTransformation() {
    }

    /**
     * Returns null when no palette was stored for this exact bitmap, or after its entry has been
     * dropped.
     */
    public static Palette getPalette(Bitmap bitmap) {
        return CACHE.get(bitmap);
    }

    public static PaletteTransformation instance() {
        return INSTANCE;
    }

    /**
     * Palette generation runs on the calling thread. Returning source itself keeps the same bitmap
     * object, so the cache key matches the bitmap the callbacks receive.
     */
    public final Bitmap transform(Bitmap source) {
        Palette palette = Palette.from(source).generate();
        CACHE.put(source, palette);
        return source;
    }

    public String key() {
        return "";
    }

    public abstract static class PaletteTarget implements Target {
        public PaletteTarget() {
        }

        protected abstract void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from, Palette palette);

        /**
         * Picasso calls this two-argument form; it is final so subclasses implement the
         * three-argument form, which gets the cached palette or null.
         */
        public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            this.onBitmapLoaded(bitmap, from, PaletteTransformation.getPalette(bitmap));
        }
    }

    public abstract static class PaletteCallback implements Callback {
        /**
         * A weak reference, so a pending callback does not keep the view and its screen alive.
         */
        private final WeakReference<ImageView> mImageView;

        public PaletteCallback(@NonNull ImageView imageView) {
            this.mImageView = new WeakReference<>(imageView);
        }

        protected abstract void onSuccess(Palette palette);

        /**
         * Does nothing if the view has been collected. The view's drawable must be a
         * BitmapDrawable at this point, or the cast throws.
         */
        public final void onSuccess() {
            if(this.getImageView() != null) {
                this.onSuccess(PaletteTransformation.getPalette(((BitmapDrawable)this.getImageView().getDrawable()).getBitmap()));
            }
        }

        private ImageView getImageView() {
            return this.mImageView.get();
        }
    }
}
