package masd.mobi.saigonbus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;

import masd.mobi.saigonbus.R;

/**
 * One page per image URL. Each page is an inflated view holding a single ImageView.
 */
public final class ImagePagerAdapter extends PagerAdapter {
	private LayoutInflater		inflater;
	private d_2					options;
	private String[]			imageUrls;
	private int					layoutId;
	private com.a.a.b.f_2	imageLoader;

	public ImagePagerAdapter(final Context context, final String[] imageUrls) {
		super();
		this.imageUrls = imageUrls;
		this.layoutId = R.layout.item_pager_image;
		this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		this.imageLoader = com.a.a.b.f_2.a();
		// RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888 and has no alpha, so
		// it halves bitmap memory.
		this.options = new e_2().a().c()
				.a(com.a.a.b.a.e.EXACTLY)
				.a(Bitmap.Config.RGB_565)
				.a(new com.a.a.b.c.b())
				.b().d().e();
	}

	@Override
	public final int getCount() {
		return this.imageUrls.length;
	}

	@Override
	public final Object instantiateItem(final ViewGroup container, final int position) {
		// attachToRoot is false because the page is added to the pager explicitly below, and the
		// page view itself must be returned.
		final android.view.View view = this.inflater.inflate(this.layoutId, container, false);
		this.imageLoader.a(this.imageUrls[position], ((ImageView) view.findViewById(R.id.image)), this.options);
		((ViewPager) container).addView(view, 0);
		return view;
	}

	// Removes a page view from the pager
	@Override
	public final void a(final ViewGroup container, final Object object) {
		((ViewPager) container).removeView(((View) object));
	}

	/**
	 * The object from instantiateItem is the page view itself, so identity with the view is the
	 * match.
	 */
	@Override
	public final boolean isViewFromObject(final android.view.View view, final Object object) {
		return view.equals(object);
	}
}
