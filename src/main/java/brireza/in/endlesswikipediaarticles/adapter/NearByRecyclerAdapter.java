/*
 * Shows a list of Wikipedia pages as RecyclerView rows, each with a title, distance texts from its
 * first coordinate, a coloured gradient and a rounded thumbnail; a null list entry becomes a
 * spinner row instead. getItemViewType picks the row kind, onCreateViewHolder inflates the layout
 * and sets fonts, and onBindViewHolder fills a cell through populateAdapterView and plays an entry
 * animation. Tapping a cell opens PageDetailActivity with that page. When the adapter was built
 * with isFromSearch equal to 1, the tap also puts the page first in a recent-search list of at
 * most seven entries, kept as JSON in preferences.
 */
package brireza.in.endlesswikipediaarticles.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import brireza.in.endlesswikipediaarticles.R;
import brireza.in.endlesswikipediaarticles.activity.PageDetailActivity;
import brireza.in.endlesswikipediaarticles.adapter.viewHolder.NearByViewHolders;
import brireza.in.endlesswikipediaarticles.app.EndlessWikipediaApp;
import brireza.in.endlesswikipediaarticles.pref.EndlessPref;
import brireza.in.endlesswikipediaarticles.retrofit.response.model.Pages;
import brireza.in.endlesswikipediaarticles.util.RoundedTransformation;
import brireza.in.endlesswikipediaarticles.util.Utility;

import java.util.ArrayList;

public class NearByRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_ERROR = -1;
    private final int TYPE_CELL = 1;
    private final int VIEW_TYPE_LOADING = 2;
    private boolean isErrorView = false;
    private int lastPosition = 0;
    /**
     * Held by reference, so entries the caller adds or nulls out show once the adapter is
     * notified.
     */
    private ArrayList<Pages> nearByArrayList;
    private Activity activity;
    private Context currContext;
    /**
     * Only the value 1 turns on recording of tapped pages in the recent-search history; any other
     * value just opens the page.
     */
    private int isFromSearch = 0;

    public NearByRecyclerAdapter(Activity activity, ArrayList<Pages> nearByArrayList, int isFromSearch) {
        this.activity = activity;
        currContext = this.activity;
        this.nearByArrayList = nearByArrayList;
        this.isFromSearch = isFromSearch;
    }


    @Override
    public int getItemViewType(int position) {
        int viewtype;
        // a null entry marks the loading row
        if (nearByArrayList.get(position) == null) {
            viewtype = VIEW_TYPE_LOADING;
        } else {
            viewtype = TYPE_CELL;
        }
        return viewtype;
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        // A null list counts as empty, giving zero rows.
        if (nearByArrayList != null) {
            itemCount = nearByArrayList.size();
        }
        // While isErrorView is true, exactly one row is reported, whatever the list holds.
        return isErrorView ? 1 : itemCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_CELL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_location_list, parent, false);
                NearByViewHolders nearByViewHolders = new NearByViewHolders(view, activity);
                // Fonts are applied here, once per created holder, so rebinding a recycled holder
                // does not set them again.
                EndlessWikipediaApp.getInstance().applyTypefaceMontserratMedium(nearByViewHolders.textView_title);
                EndlessWikipediaApp.getInstance().applyTypefaceMontserratRegular(nearByViewHolders.textView_distance_desc);
                EndlessWikipediaApp.getInstance().applyTypefaceMontserratMedium(nearByViewHolders.textView_distance);
                return nearByViewHolders;
            case VIEW_TYPE_LOADING:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.layout_loading_item, parent, false);
                return new LoadingViewHolder(view);
            // getItemViewType only returns TYPE_CELL or VIEW_TYPE_LOADING, so this branch is not
            // reached through it.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_CELL:
                populateAdapterView((NearByViewHolders) holder, position);
                // The animation runs on every bind, so a row scrolled back into view animates
                // again; onViewDetachedFromWindow stops it when the row leaves.
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.up_from_bottom);
                holder.itemView.startAnimation(animation);
                lastPosition = position;
                break;
            case VIEW_TYPE_LOADING:
                ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
                break;
        }
    }

    private Pages getItem(int position) {
        return nearByArrayList.get(position);
    }

    /**
     * Fills one cell from the page at the position. Each part runs in its own try block, so a
     * failure in the distance, gradient, image or click step is printed and the rest of the row is
     * still set. A missing title or missing coordinates make the view INVISIBLE, which keeps its
     * space so the row layout does not shift.
     */
    private void populateAdapterView(NearByViewHolders nearByViewHolders, int position) {
        try {
            Pages pages = nearByArrayList.get(position);
            if (pages != null) {
                if (pages.getTitle() != null && pages.getTitle().length() > 0) {
                    nearByViewHolders.textView_title.setText(pages.getTitle());
                    nearByViewHolders.textView_title.setVisibility(View.VISIBLE);
                } else {
                    nearByViewHolders.textView_title.setVisibility(View.INVISIBLE);
                }
                try {
                    // Only the first coordinate pair is used, and both distance views are computed
                    // from the same latitude and longitude strings.
                    if (pages.getCoordinates() != null && pages.getCoordinates().size() > 0) {
                        String latitude = pages.getCoordinates().get(0).getLat();
                        String longitude = pages.getCoordinates().get(0).getLon();

                        nearByViewHolders.textView_distance.setText(Utility.getNearByLocationOnlyDistance(activity, latitude, longitude));
                        nearByViewHolders.textView_distance_desc.setText(Utility.getNearByLocationOnlyText(activity, latitude, longitude));

                        nearByViewHolders.textView_distance.setVisibility(View.VISIBLE);
                        nearByViewHolders.textView_distance_desc.setVisibility(View.VISIBLE);
                    } else {
                        nearByViewHolders.textView_distance.setVisibility(View.INVISIBLE);
                        nearByViewHolders.textView_distance_desc.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The background is chosen from the row position, not from the page, so it
                    // goes with the slot in the list.
                    nearByViewHolders.imageView_gradient.setBackgroundResource(Utility.getRandomColorDrawableInt(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (pages != null && pages.getThumbnail() != null && pages.getThumbnail().getSource() != null && pages.getThumbnail().getSource().length() > 0) {
                        String imageURL = pages.getThumbnail().getSource();
                        if (imageURL != null && imageURL.length() > 0) {
                            // Corners are rounded by 5 pixels with no margin, and the toolbar
                            // title colour fills the view while loading or on error.
                            Picasso.with(activity).load(imageURL).fit().transform(new RoundedTransformation(5/*pixel radius*/, 0/*margin*/)).error(R.color.toolbar_title_color).placeholder(R.color.toolbar_title_color).into(nearByViewHolders.imageView_cover);
                        }
                    } else {
                        // With no thumbnail the colour resource itself is loaded, replacing
                        // whatever image a recycled view showed before.
                        Picasso.with(activity).load(R.color.toolbar_title_color).fit().transform(new RoundedTransformation(5/*pixel radius*/, 0/*margin*/)).error(R.color.toolbar_title_color).placeholder(R.color.toolbar_title_color).into(nearByViewHolders.imageView_cover);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // A new listener is set on every bind, replacing the one left from the view's
                    // previous position.
                    nearByViewHolders.relative_layout_nearby.setOnClickListener(new ClickHandler(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops the entry animation of a row leaving the screen so it does not carry on when the
        // holder is reused.
        holder.itemView.clearAnimation();
    }

    private static class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        private LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar_loading_indicator);
        }
    }

    /**
     * Holds the position captured at bind time; a tap looks up that index in the current list.
     */
    private class ClickHandler implements View.OnClickListener {

        int position;

        public ClickHandler(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.relative_layout_nearby) {
                try {
                    // Builds the recent-search history: it reads the saved JSON list, puts the
                    // tapped page first, keeps the first seven, removes duplicates and saves the
                    // result back. For example, with seven saved pages a tap gives eight, and the
                    // oldest, at index 7, is dropped. Duplicates are removed after the cut, so a
                    // repeated page can leave fewer than seven.
                    if (isFromSearch == 1) {
                        ArrayList<Pages> pagesArrayList = new ArrayList<>();
                        String savedRecentSearchData = EndlessPref.getInstance().getString(activity, "recentSearchData", "");
                        // An empty string, the default when nothing has been saved, starts the
                        // history empty instead of being parsed.
                        if (savedRecentSearchData.length() > 0) {
                            pagesArrayList.addAll(new Gson().fromJson(savedRecentSearchData, new TypeToken<ArrayList<Pages>>() {
                            }.getType()));
                        }
                        pagesArrayList.add(0, nearByArrayList.get(position));
                        if (pagesArrayList.size() > 7) {
                            pagesArrayList.subList(7, pagesArrayList.size()).clear();
                        }
                        //remove duplicates from the arraylist
                        try {
                            pagesArrayList = Utility.getUniqueValuesArrayListSearch(pagesArrayList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        EndlessPref.getInstance().saveString(activity, "recentSearchData", new Gson().toJson(pagesArrayList));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The page opens even when recording the history failed, since that work sits in
                // its own try block.
                Intent intent = new Intent();
                // This putExtra call compiles only because Pages is Parcelable or Serializable.
                intent.putExtra("pages", nearByArrayList.get(position));
                intent.setClass(activity, PageDetailActivity.class);
                activity.startActivity(intent);

            }
        }
    }

}
