/*
 * Holds the views of one near-by or search row, looked up once when the row is created so that
 * binding a recycled row only sets their values.
 */
package brireza.in.endlesswikipediaarticles.adapter.viewHolder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import brireza.in.endlesswikipediaarticles.R;

/**
 * The views of one near-by or search row (list_item_location_list).
 */
public class NearByViewHolders extends RecyclerView.ViewHolder {

    public TextView textView_title;
    public TextView textView_distance;
    public TextView textView_distance_desc;
    public ImageView imageView_cover;
    public ImageView imageView_gradient;
    public RelativeLayout relative_layout_nearby;

    /**
     * Each findViewById returns null if list_item_location_list lacks that id, and the field then
     * stays null.
     */
    public NearByViewHolders(View view, Activity activity) {
        super(view);
        textView_title = (TextView) view.findViewById(R.id.textView_title);
        textView_distance = (TextView) view.findViewById(R.id.textView_distance);
        textView_distance_desc = (TextView) view.findViewById(R.id.textView_distance_desc);
        imageView_cover = (ImageView) view.findViewById(R.id.imageView_cover);
        imageView_gradient = (ImageView) view.findViewById(R.id.imageView_gradient);
        relative_layout_nearby = (RelativeLayout) view.findViewById(R.id.relative_layout_nearby);
    }
}
