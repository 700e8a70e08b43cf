package com.mellanor.toollibrary.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.mellanor.toollibrary.ToolLibraryStyleables;

import java.util.HashMap;

/**
 * Button whose typeface comes from the FontFamilyAttrs xml attribute. The cache is static and
 * shared by all instances of this class.
 */
public class CustomFontButton extends Button {
	
	/*
	 * Caches typefaces based on their file path and name, so that they don't have to be created every time when they are referenced.
	 */
	private static final HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

	public CustomFontButton(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		applyFontAttributes(context, attrs);		
	}

	public CustomFontButton(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		applyFontAttributes(context, attrs);
	}

	public CustomFontButton(final Context context) {
		// This constructor reads no attributes, so the default typeface stays.
		super(context);
	}
	
	/**
	 * Get Attrs right from the xml
	 * 
	 * @param context
	 * @param attrs
	 */
	private void applyFontAttributes(final Context context, final AttributeSet attrs) {

		// Index 0 of the result is the font attribute, because it is the only id in
		// FontFamilyAttrs.
		final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, ToolLibraryStyleables.FontFamilyAttrs);

		final String fontName = styledAttrs.getString(0);
		// The boolean result is dropped, and a failed load leaves the default typeface.
		loadTypeface(context, fontName);

		// The TypedArray must not be used after it is recycled.
		styledAttrs.recycle();

		
	}
	
	/**
	 * Creates a typeface if needed and sets it for the text.
	 * 
	 * @param context Context.
	 * @param fontName Name and parts of the path of the font file.
	 * @return Whether the typeface was set.
	 */
	private boolean loadTypeface(final Context context, final String fontName) {

		// Failed loads are never cached; each new button with a bad name tries again.
		if(!typefaceCache.containsKey(fontName)) {

			Typeface tempTypeface = null;
			try {
				tempTypeface = Typeface.createFromAsset(context.getAssets(), fontName);
				typefaceCache.put(fontName, tempTypeface);
			} catch(final Exception exception) {
				// A missing asset or other exception returns without changing the typeface.
				return false;
			}

		}

		this.setTypeface(typefaceCache.get(fontName));
		return true;
	}	


}
