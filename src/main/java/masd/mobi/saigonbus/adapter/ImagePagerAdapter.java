/*
 * Shows one page per image URL in a ViewPager, and the shared ImageLoader fetches each image into
 * its page. Pages are created on demand in instantiateItem and removed in destroyItem. The
 * inflated view itself serves as the page key, which is what isViewFromObject compares against.
 */
package masd.mobi.saigonbus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import masd.mobi.saigonbus.R;

public final class ImagePagerAdapter extends PagerAdapter {
	private LayoutInflater		inflater;
	private DisplayImageOptions	options;
	private String[]			imageUrls;
	private int					layoutId;
	private ImageLoader			imageLoader;

	public ImagePagerAdapter(final Context context, final String[] imageUrls) {
		super();
		this.imageUrls = imageUrls;
		this.layoutId = R.layout.item_pager_image;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = ImageLoader.getInstance();
		// Each image view is cleared before loading, and images are cached in memory and on disc.
		// Bitmaps use RGB_565, which takes two bytes per pixel with no alpha, and are scaled
		// exactly to the target size.
		this.options = new DisplayImageOptions.Builder().resetViewBeforeLoading().cacheInMemory()
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new SimpleBitmapDisplayer())
				.cacheOnDisc().build();
	}

	@Override
	public final int getCount() {
		// The page count is fixed by the array passed in, and each position indexes straight into
		// it.
		return this.imageUrls.length;
	}

	@Override
	public final Object instantiateItem(final ViewGroup container, final int position) {
		final View view = this.inflater.inflate(this.layoutId, container, false);
		// The load runs asynchronously, so the page is attached right away and the image fills in
		// once it arrives.
		this.imageLoader.displayImage(this.imageUrls[position], ((ImageView) view.findViewById(R.id.image)), this.options);
		((ViewPager) container).addView(view, 0);
		return view;
	}

	// Removes a page view from the pager
	@Override
	public final void destroyItem(final ViewGroup container, final int position, final Object object) {
		((ViewPager) container).removeView(((View) object));
	}

	@Override
	public final boolean isViewFromObject(final View view, final Object object) {
		// This matches because instantiateItem returns the page view as the key object.
		return view.equals(object);
	}
}
