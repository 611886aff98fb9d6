/*
 * Shows cells that each pair a drawable with a name at the same index, and reports taps on a
 * cell's image to the listener given at construction. The item count comes from images alone, so
 * names must hold at least as many entries as images. The listener receives only the tapped view,
 * not its position.
 */
package messenger.chat.social.messenger.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import stranger.chat.live.video.chat.random.messenger.R;

public class MatchingAdapter extends RecyclerView.Adapter<MatchingAdapter.MatchingViewHolder> {
    private List<Drawable> images;
    private List<String> names;
    private OnItemClickListener listener;
    private LayoutInflater inflater;


    public MatchingAdapter(Context context, List<Drawable> images, List<String> names, OnItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.images = images;
        this.names = names;
        this.listener = listener;
    }

    // total number of cells
    @Override
    public int getItemCount() {
        return images.size();
    }

    // inflates the cell layout from recycler_matching_item.xml
    @Override
    public MatchingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_matching_item, parent, false);
        MatchingViewHolder viewHolder = new MatchingViewHolder(view);
        return viewHolder;
    }

    // binds the label and the image of each cell
    @Override
    public void onBindViewHolder(MatchingViewHolder holder, int position) {
        // Both lists are indexed by the holder's current adapter position rather than by the
        // position argument.
        holder.labelView.setText(names.get(holder.getAdapterPosition()));
        holder.imageView.setImageDrawable(images.get(holder.getAdapterPosition()));
    }

    // stores and recycles views as they are scrolled off screen
    class MatchingViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView labelView;

        MatchingViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            labelView = itemView.findViewById(R.id.label);

            // The click handler is set once per holder and stays with it as the holder is
            // recycled. To know which cell was tapped, the listener has to work it out from the
            // view.
            imageView.setOnClickListener(view -> {
                listener.onItemClick(view);
            });
        }
    }


    // receives clicks on a cell's image
    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
