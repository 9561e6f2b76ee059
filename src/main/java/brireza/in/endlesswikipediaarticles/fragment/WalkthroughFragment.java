/*
 * Builds one page of the walkthrough. It inflates the page layout, applies two fonts through the
 * app singleton, and then picks the title text and background image from the "position" argument.
 * Each background is loaded asynchronously with Glide into the ImageView.
 */
package brireza.in.endlesswikipediaarticles.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import brireza.in.endlesswikipediaarticles.R;
import brireza.in.endlesswikipediaarticles.app.EndlessWikipediaApp;

public class WalkthroughFragment extends Fragment {

    ImageView imageView_bg;
    TextView textView_title;
    TextView textView_slogan;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching it here would add it twice.
        View view = inflater.inflate(R.layout.fragment_walkthrough, container, false/*attachToRoot*/);

        imageView_bg = (ImageView) view.findViewById(R.id.imageView_bg);
        textView_title = (TextView) view.findViewById(R.id.textView_title);
        textView_slogan = (TextView) view.findViewById(R.id.textView_slogan);

        EndlessWikipediaApp.getInstance().applyTypefaceModern(textView_title);
        EndlessWikipediaApp.getInstance().applyTypefaceOpenSansSemiBold(textView_slogan);

        int position = 0;
        Bundle b = getArguments();
        // The null check covers a fragment created without arguments. In that case, position stays
        // 0 and the first page is shown.
        if (b != null && b.containsKey("position")) {

            position = b.getInt("position");
        }


        // Position 1 shows walk3 with the discover image, and position 2 shows walk2 with the
        // endlesswiki image. Any value outside 0–2 leaves the title and image as they come from
        // the layout.
        switch (position) {
            case 0:
                textView_title.setText(getString(R.string.walk1));
                Glide.with(getActivity())
                        .load(R.drawable.bord)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView_bg);
                break;
            case 1:
                textView_title.setText(getString(R.string.walk3));
                Glide.with(getActivity())
                        .load(R.drawable.discover)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView_bg);
                break;
            case 2:
                textView_title.setText(getString(R.string.walk2));
                Glide.with(getActivity())
                        .load(R.drawable.endlesswiki)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView_bg);
                break;
        }
        return view;
    }
}
