/*
 * Supplies the cards of a swipe deck from a list of Wikipedia pages, each card showing a cover
 * image, a title and an HTML extract. getView inflates a card once and keeps its views in a
 * ViewHolder tag. It then picks the cover: the thumbnail when present, else the first image's
 * final URL, else a bundled drawable. addUrlToImage loads that URL with Glide through an SVG
 * decoding pipeline or a rounded bitmap request, and on failure retries with an adjusted URL that
 * it also writes back into the page. The list is shared by reference with the caller, and
 * positions serve as item ids.
 */
package brireza.in.endlesswikipediaarticles.adapter;

import android.app.Activity;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caverock.androidsvg.SVG;

import brireza.in.endlesswikipediaarticles.R;
import brireza.in.endlesswikipediaarticles.app.EndlessWikipediaApp;
import brireza.in.endlesswikipediaarticles.retrofit.response.model.Pages;
import brireza.in.endlesswikipediaarticles.util.SvgDecoder;
import brireza.in.endlesswikipediaarticles.util.SvgDrawableTranscoder;
import brireza.in.endlesswikipediaarticles.util.SvgSoftwareLayerSetter;
import brireza.in.endlesswikipediaarticles.util.Utility;

import java.io.InputStream;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SwipeDeckAdapter extends BaseAdapter {

    /**
     * Caches one card's views so a recycled convertView skips the lookups; requestBuilder holds
     * the SVG request last built for this card and is rebuilt inside the retry callback.
     */
    private class ViewHolder {
        ImageView imageView_cover;
        private GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;
        TextView textView_title;
        TextView textView_description;
        View item_swipe_left_indicator;
        View item_swipe_right_indicator;
    }

    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Never null after construction: a null argument becomes an empty list, and a given list is
     * kept by reference, so the caller's later changes show in getCount and getItem.
     */
    ArrayList<Pages> pagesArrayList;

    public SwipeDeckAdapter(ArrayList<Pages> pagesArrayList, Activity activity) {
        this.activity = activity;
        if (pagesArrayList == null) {
            this.pagesArrayList = new ArrayList<>();
        } else {
            this.pagesArrayList = pagesArrayList;
        }
    }

    @Override
    public int getCount() {
        return pagesArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return pagesArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an item when items are removed or moved.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The inflater is looked up once and reused for every later card.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A null convertView means a new card; otherwise the holder stored as its tag is reused
        // and every field below is bound again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_dashboard, parent, false);
            holder = new ViewHolder();
            holder.imageView_cover = (ImageView) convertView.findViewById(R.id.imageView_cover);
            holder.textView_title = (TextView) convertView.findViewById(R.id.textView_title);
            holder.textView_description = (TextView) convertView.findViewById(R.id.textView_description);
            holder.item_swipe_left_indicator = convertView.findViewById(R.id.item_swipe_left_indicator);
            holder.item_swipe_right_indicator = convertView.findViewById(R.id.item_swipe_right_indicator);
            //set fonts
            EndlessWikipediaApp.getInstance().overrideFontsMontserratRegular(activity, convertView);
            EndlessWikipediaApp.getInstance().applyTypefaceMontserratMedium(holder.textView_title);
            EndlessWikipediaApp.getInstance().applyTypefaceRegular(holder.textView_description);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            final Pages pages = pagesArrayList.get(position);
            if (pages != null) {
                String imageURL = "";
                // When the page has images, the first image's final URL is the fallback, and a
                // non-empty thumbnail source takes its place. For example, an image ".../X.svg"
                // with thumbnail ".../X.png" loads the PNG through the bitmap path.
                if (pages.getImages() != null && pages.getImages().size() > 0) {
                    imageURL = pages.getImages().get(0).getFinalURL();
                    try {
                        // An error while reading the thumbnail is ignored, and the image URL stays
                        // in use.
                        if (pages.getThumbnail() != null && !TextUtils.isEmpty(pages.getThumbnail().getSource())) {
                            imageURL = pages.getThumbnail().getSource();
                        }
                    } catch (Exception e) {
                    }
                    // Without a thumbnail or an image address, the load fails to the bundled drawable.
                    addUrlToImage(pages, imageURL == null ? "" : imageURL, holder);
                } else {
                    // Without images only a non-empty thumbnail is loaded; otherwise imageURL
                    // stays empty and the bundled drawable is shown below.
                    try {
                        if (pages.getThumbnail() != null && !TextUtils.isEmpty(pages.getThumbnail().getSource())) {
                            imageURL = pages.getThumbnail().getSource();
                            addUrlToImage(pages, imageURL, holder);
                        }
                    } catch (Exception e) {
                    }
                    if (TextUtils.isEmpty(imageURL)) {
                        // The bundled drawable is loaded as the request itself, so a recycled card
                        // does not keep the previous cover; its top corners are rounded by 7 with
                        // no margin.
                        Glide.with(activity)
                                .load(R.drawable.device_2017_05_05_114607)
                                .bitmapTransform(new RoundedCornersTransformation(activity, 7, 0, RoundedCornersTransformation.CornerType.TOP))
                                .placeholder(R.drawable.device_2017_05_05_114607)
                                .error(R.drawable.device_2017_05_05_114607)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.imageView_cover);
                    }
                }
                if (pages.getTitle() != null && pages.getTitle().length() > 0) {
                    holder.textView_title.setText(pages.getTitle());
                    holder.textView_title.setVisibility(View.VISIBLE);
                } else {
                    // GONE takes the view out of layout, not just out of sight.
                    holder.textView_title.setVisibility(View.GONE);
                }
                if (pages.getExtract() != null && pages.getExtract().length() > 0) {
                    // The extract is trimmed and then rendered as HTML, so its markup becomes
                    // styled text instead of showing as tags.
                    holder.textView_description.setText(Utility.fromHtml(pages.getExtract().trim()));
                    holder.textView_description.setVisibility(View.VISIBLE);
                } else {
                    holder.textView_description.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            // The error is printed and the card is still returned, so the deck always gets a view
            // for the position.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Loads the URL into the card's cover. A URL ending in ".svg" or ".SVG" goes through the SVG
     * pipeline; any other, such as ".Svg" or a raster thumbnail of an SVG, takes the bitmap path. On failure the load is
     * retried once with every "commons" replaced by "en". For example, ".../commons/a/ab/X.svg"
     * becomes ".../en/a/ab/X.svg". The new URL is stored as the first image's final URL.
     */
    private void addUrlToImage(final Pages pages, final String finalUrl, final ViewHolder holder) {
        if (finalUrl.endsWith(".svg") || finalUrl.endsWith(".SVG")) {
            try {
                // The builder fetches the Uri as a stream, decodes it to an SVG and turns it into
                // a PictureDrawable; the stream is what gets cached, and cached files are read
                // back through the same SVG decoder.
                holder.requestBuilder = Glide.with(activity)
                        .using(Glide.buildStreamModelLoader(Uri.class, activity), InputStream.class)
                        .from(Uri.class)
                        .as(SVG.class)
                        .transcode(new SvgDrawableTranscoder(), PictureDrawable.class)
                        .sourceEncoder(new StreamEncoder())
                        .cacheDecoder(new FileToStreamDecoder<SVG>(new SvgDecoder()))
                        .decoder(new SvgDecoder())
                        .listener(new SvgSoftwareLayerSetter<Uri>());
                Uri uri = Uri.parse(finalUrl);
                // SOURCE caching stores the downloaded file rather than the decoded drawable, so a
                // later load of the same URL decodes again from disk.
                holder.requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE).load(uri)
                        .placeholder(R.drawable.device_2017_05_05_114607)
                        .error(R.drawable.device_2017_05_05_114607)
                        .listener(new RequestListener<Uri, PictureDrawable>() {
                            @Override
                            public boolean onException(Exception e, Uri model, Target<PictureDrawable> target, boolean isFirstResource) {
                                // A fresh builder is made for the retry, and its only listener is
                                // the software-layer setter, so a failing retry does not reach
                                // this callback again.
                                holder.requestBuilder = Glide.with(activity)
                                        .using(Glide.buildStreamModelLoader(Uri.class, activity), InputStream.class)
                                        .from(Uri.class)
                                        .as(SVG.class)
                                        .transcode(new SvgDrawableTranscoder(), PictureDrawable.class)
                                        .sourceEncoder(new StreamEncoder())
                                        .cacheDecoder(new FileToStreamDecoder<SVG>(new SvgDecoder()))
                                        .decoder(new SvgDecoder())
                                        .listener(new SvgSoftwareLayerSetter<Uri>());
                                //turn finalUrl String into commons to en.
                                String enURL = finalUrl.replaceAll("commons", "en");
                                // If the page has no first image, the retry is skipped and the
                                // cover keeps the placeholder.
                                if (pages != null && pages.getImages() != null && pages.getImages().size() > 0 && pages.getImages().get(0) != null) {
                                    pages.getImages().get(0).setFinalURL(enURL);
                                    holder.requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE).load(Uri.parse(enURL))
                                            .error(R.drawable.device_2017_05_05_114607)
                                            .placeholder(R.drawable.device_2017_05_05_114607)
                                            .into(holder.imageView_cover);
                                }
                                // True tells Glide the failure was handled, so it does not set the
                                // error drawable over the retry.
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(PictureDrawable resource, Uri model, Target<PictureDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // False lets Glide put the drawable into the view as usual.
                                return false;
                            }
                        })
                        .into(holder.imageView_cover);
                holder.imageView_cover.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        } else {
            try {
                // In the bitmap request the image is fitted to the view before its top corners are
                // rounded by 7, and both error and placeholder use the bundled drawable.
                GenericRequestBuilder builder = Glide.with(activity)
                        .load(finalUrl)
                        .error(R.drawable.device_2017_05_05_114607)
                        .placeholder(R.drawable.device_2017_05_05_114607)
                        .bitmapTransform(new FitCenter(activity), new RoundedCornersTransformation(activity, 7, 0, RoundedCornersTransformation.CornerType.TOP))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                //turn finalUrl String into commons to en.
                                String enURL = finalUrl.replaceAll("commons", "en");
                                // Unlike the SVG path, this retry runs even without images; the
                                // new URL is written back only when a first image exists.
                                if (pages.getImages() != null && pages.getImages().size() > 0 && pages.getImages().get(0) != null) {
                                    pages.getImages().get(0).setFinalURL(enURL);
                                }
                                // The retry request has no listener, so the URL is retried at most
                                // once; if it fails as well, the bundled error drawable is shown.
                                Glide.with(activity).load(enURL)
                                        .placeholder(R.drawable.device_2017_05_05_114607)
                                        .error(R.drawable.device_2017_05_05_114607)
                                        .bitmapTransform(new RoundedCornersTransformation(activity, 7, 0, RoundedCornersTransformation.CornerType.TOP))
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .into(holder.imageView_cover);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }
                        });
                builder.into(holder.imageView_cover);
                holder.imageView_cover.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
