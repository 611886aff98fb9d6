/*
 * Supplies one ViewPager page per drawable, each page a circular image inside a layout inflated
 * from item_viewpager_initial. instantiateItem adds the page to the container and returns that
 * same view as the page key. This is why isViewFromObject compares by identity and destroyItem
 * removes the object it is given.
 */
package messenger.chat.social.messenger.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import stranger.chat.live.video.chat.random.messenger.R;

public class ImagePagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private ArrayList<Drawable> images = new ArrayList<>();

    public ImagePagerAdapter(Context context, ArrayList<Drawable> images) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.images = images;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast relies on the root of item_viewpager_initial being a ConstraintLayout; any
        // other root type throws here and in isViewFromObject.
        container.removeView((ConstraintLayout) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout is inflated unattached and then added by hand, because the pager expects
        // instantiateItem itself to add the page.
        View imageLayout = inflater.inflate(R.layout.item_viewpager_initial, container, false);
        CircleImageView imageView = (CircleImageView) imageLayout.findViewById(R.id.ivImages);
        imageView.setImageDrawable(images.get(position));

        container.addView(imageLayout);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((ConstraintLayout) object);
    }

}
