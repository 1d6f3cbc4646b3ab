/*
 * Shows one gallery page from the arguments that newInstance stores. onCreateView decodes the
 * asset photo, sets the title and caption, and shows or hides the caption block by the stored
 * state. showCaption writes the new state into those same arguments before changing any view. A
 * page whose view is destroyed or rebuilt therefore comes back with the latest setting.
 */
package com.Telsalor.laser;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;

/**
 * One page of the gallery's detail screen: an asset photo with its title and caption, the
 * caption shown or hidden.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_PATH = "path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTION_STATE = "captionState";
    private static final long FADE_MILLIS = 200;
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the page has
     * a view.
     */
    private View captionView;

    /** The page's ads come from the screen's own banner, so the controller is not kept. */
    public static PhotoViewerFragment newInstance(String path, String title, String caption,
                                                  boolean captionState, AdController adController) {
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTION_STATE, captionState);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        // The path argument names a file under the app's assets. If it cannot be opened, the image
        // stays empty and the page still shows its text.
        try (InputStream in = requireContext().getAssets().open(args.getString(ARG_PATH))) {
            ((ImageView) view.findViewById(R.id.photo)).setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
        captionView = view.findViewById(R.id.captionLayout);
        captionView.setVisibility(args.getBoolean(ARG_CAPTION_STATE) ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        captionView = null;
    }

    /** Shows or hides the title and caption, with a short fade when animate is true. */
    public void showCaption(boolean show, boolean animate) {
        requireArguments().putBoolean(ARG_CAPTION_STATE, show);
        final View caption = captionView;
        if (caption == null) {
            return;
        }
        // Cancelling first stops a running fade. A cancelled hide does not run its end action, so
        // it cannot set GONE after a newer show.
        caption.animate().cancel();
        if (!animate) {
            // Alpha is reset because an interrupted fade may have left the caption partly
            // transparent.
            caption.setAlpha(1f);
            caption.setVisibility(show ? View.VISIBLE : View.GONE);
        } else if (show) {
            // Only a hidden caption starts from transparent; a visible one fades up from its
            // current alpha.
            if (caption.getVisibility() != View.VISIBLE) {
                caption.setAlpha(0f);
                caption.setVisibility(View.VISIBLE);
            }
            caption.animate().alpha(1f).setDuration(FADE_MILLIS);
        } else {
            // Visibility becomes GONE only when the fade ends, so the text stays laid out while it
            // fades.
            caption.animate().alpha(0f).setDuration(FADE_MILLIS)
                    .withEndAction(() -> caption.setVisibility(View.GONE));
        }
    }
}
