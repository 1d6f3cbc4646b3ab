/*
 * A RecyclerView adapter that shows a thumbnail for each image URL. Binding loads the URL with
 * Glide, showing a loading placeholder and a 200 ms cross-fade. Tapping an item opens
 * WallpaerPagerActivity with the whole list and the tapped position, then asks SecongPage to show
 * an interstitial ad.
 */
package com.Telsalor.laser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ImageHolder> {

    /**
     * This same list goes to the pager, so pager positions match adapter positions.
     */
    ArrayList<String> imgArrylist;
    SecongPage secongPage;
    public RecyclerViewAdapter(SecongPage secongPage, ArrayList<String> imgurlArray) {
        this.imgArrylist = imgurlArray;
        this.secongPage = secongPage;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(secongPage).inflate(R.layout.recycler_imgae_item, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, @SuppressLint("RecyclerView") int position) {
        // Reads the holder's current position rather than the bound parameter, so the URL fits the
        // holder's present place in the list.
        Glide.with(secongPage).load(imgArrylist.get(holder.getAbsoluteAdapterPosition())).placeholder(R.drawable.loading)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(holder.imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(secongPage, WallpaerPagerActivity.class);
                // ArrayList is Serializable, so the whole list travels in the intent under "list",
                // and "pos" is the index of the tapped item.
                intent.putExtra("list", imgArrylist);
                // The position is read at click time, so it reflects any move since binding.
                intent.putExtra("pos", holder.getAbsoluteAdapterPosition());
                secongPage.startActivity(intent);
                // The ad is requested after the pager activity has been started.
                secongPage.showInterstitial();
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgArrylist.size();
    }

    class ImageHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.imageView);
            textView=itemView.findViewById(R.id.textLoading);
        }
    }
}
