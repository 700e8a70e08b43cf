/*
 * Binds each Summary in a list to a guidance row with a centre icon, coloured bands above and
 * below it, an HTML instruction and an optional distance line. ArrayAdapter takes the count and
 * item lookup from the same list. getView reuses a recycled row when one is offered and sets every
 * widget again for the new position.
 */
package masd.mobi.saigonbus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import masd.mobi.saigonbus.R;
import masd.mobi.saigonbus.model.Summary;

public final class GuidelineAdapter extends ArrayAdapter {
	private Context	context;
	private int		layoutId;
	private ArrayList items;

	public GuidelineAdapter(final Context context, final ArrayList items) {
		super(context, R.layout.item_guideline, items);
		this.context = context;
		this.layoutId = R.layout.item_guideline;
		this.items = items;
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		View view = convertView;
		// Recycled rows still hold the previous item's values, which is why each field below is
		// written on every call.
		if (view == null) {
			view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layoutId,
					null);
		}
		final ImageView centerImage = (ImageView) view.findViewById(R.id.image_center);
		final RelativeLayout topLayout = (RelativeLayout) view.findViewById(R.id.image_top);
		final RelativeLayout bottomLayout = (RelativeLayout) view.findViewById(R.id.image_bottom);
		final TextView guideLabel = (TextView) view.findViewById(R.id.guide_label);
		final TextView distanceLabel = (TextView) view.findViewById(R.id.guide_distance_label);
		final Summary summary = (Summary) this.items.get(position);
		centerImage.setImageResource(summary.icon);
		// Band codes 0, 1 and 2 map to transparent, gray and green; any other code leaves the band
		// background as it already was.
		if (summary.topBand == 0) {
			topLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		else if (summary.topBand == 1) {
			topLayout.setBackgroundColor(Color.GRAY);
		}
		else if (summary.topBand == 2) {
			topLayout.setBackgroundColor(Color.GREEN);
		}
		if (summary.bottomBand == 0) {
			bottomLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		else if (summary.bottomBand == 1) {
			bottomLayout.setBackgroundColor(Color.GRAY);
		}
		else if (summary.bottomBand == 2) {
			bottomLayout.setBackgroundColor(Color.GREEN);
		}
		// fromHtml renders markup in the label instead of showing the tags as text.
		guideLabel.setText(Html.fromHtml(summary.label));
		// The distance is rounded to whole metres, so 0.4 becomes 0 and hides the line, while 12.6
		// becomes 13 and shows a caption ending in 13 m.
		final int distance = (int) Math.round(summary.distance);
		if (distance <= 0) {
			distanceLabel.setVisibility(View.GONE);
		}
		else {
			distanceLabel.setVisibility(View.VISIBLE);
			distanceLabel.setText("Khoảng cách dự tính: " + distance + " m");
		}
		return view;
	}
}
