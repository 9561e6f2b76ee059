/*
 * Glide transcoder that turns a decoded SVG into a PictureDrawable for an ImageView.
 */
package brireza.in.endlesswikipediaarticles.util;

import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

/**
 * Renders a decoded SVG to a PictureDrawable that an ImageView can show.
 */
public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {

    @Override
    public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode) {
        // renderToPicture records the drawing at the document's own size, and the drawable draws
        // that picture.
        return new SimpleResource<PictureDrawable>(new PictureDrawable(toTranscode.get().renderToPicture()));
    }

    @Override
    public String getId() {
        return "SvgDrawableTranscoder.brireza.in.endlesswikipediaarticles";
    }
}
