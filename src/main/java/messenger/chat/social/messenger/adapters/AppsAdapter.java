/*
 * Binds a list of app entries to tiles, each with an icon and a name, and turns a tap on an icon
 * into opening that entry's url in WebviewApps. Every row shares the one view type taken from
 * layoutType, so onCreateViewHolder inflates a single layout for all of them. onBindViewHolder
 * loads the icon through Glide. The click handler sends an analytics event, reads a banner-ad
 * switch from shared preferences, and passes it to the new activity along with the url and name as
 * intent extras.
 */
package messenger.chat.social.messenger.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.clevertap.android.sdk.CleverTapAPI;

import java.util.ArrayList;
import java.util.HashMap;

import messenger.chat.social.messenger.activities.WebviewApps;
import messenger.chat.social.messenger.helper.AppCatalog;
import messenger.chat.social.messenger.models.AppItem;

import stranger.chat.live.video.chat.random.messenger.R;

/**
 * Shows app tiles. All items use one layout chosen by the constructor's layoutType: 1 for a list row, 2 for
 * a navigation row, anything else for a grid cell.
 */
public class AppsAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<AppItem> apps;
    int layoutType;

    /**
     * The list is kept by reference, so later changes to it show only after the adapter is
     * notified.
     */
    public AppsAdapter(Context context, ArrayList<AppItem> appItems, int layoutType) {
        this.context = context;
        apps = appItems;
        this.layoutType = layoutType;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The result ignores position: a layoutType of 1 gives 1, 2 gives 2, and 0 or 5 give 3.
        return layoutType == 1 ? 1 : (layoutType == 2 ? 2 : 3);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final AppItem appItem = apps.get(position);
        AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
        // The placeholder shows while the icon loads and again if it fails. DiskCacheStrategy.ALL
        // keeps both the fetched image and the resized one on disk.
        Glide.with(context).load(appItem.getIconUrl()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(appViewHolder.icon);
        appViewHolder.name.setText(appItem.getName());
        appViewHolder.icon.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // In the navigation layout, context must be a WebviewApps instance or the cast
                // throws. The current activity is finished before the new one is started.
                if (AppsAdapter.this.getItemViewType(viewHolder.getAdapterPosition()) == 2) {
                    ((WebviewApps) context).finish();
                    ((WebviewApps) context).hideNavigation();
                }
                // A failure to send the event is only printed, so opening the app still goes
                // ahead.
                try {
                    HashMap<String, Object> hashMap = new HashMap<String, Object>();
                    hashMap.put("name", appItem.getName());
                    CleverTapAPI
                            .getDefaultInstance(context)
                            .pushEvent("Social App Opened", hashMap);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                Intent intent = new Intent(view.getContext(), WebviewApps.class);
                // The extra is true only when the stored value is exactly "on". A missing key
                // falls back to "off" and gives false.
                if (context
                        .getSharedPreferences("bannerAds", 0)
                        .getString(AppCatalog.bannerAdKey, "off")
                        .equals("on")) {
                    intent.putExtra("bannerAdEnabled", true);
                } else {
                    intent.putExtra("bannerAdEnabled", false);
                }
                intent.putExtra("url", appItem.getUrl());
                intent.putExtra("name", appItem.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each layout is inflated with attachToRoot false, because RecyclerView attaches item
        // views itself.
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.single_free_apps, viewGroup, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.nav_single_free_apps, viewGroup, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.single_free_apps_grid, viewGroup, false);
        }

        return new AppViewHolder(view);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;

        public AppViewHolder(View itemView) {
            super(itemView);
            // Every layout used here must contain app_icon and app_name, or these fields stay null
            // and binding fails.
            icon = (ImageView) itemView.findViewById(R.id.app_icon);
            name = (TextView) itemView.findViewById(R.id.app_name);
        }
    }
}
