package com.mellanor.toollibrary.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mellanor.toollibrary.ToolLibraryStyleables;

import java.util.HashMap;

/**
 * TextView whose typeface comes from the FontFamilyAttrs xml attribute. The static cache means all
 * instances of this class reuse loaded fonts.
 */
public class CustomFontTextView extends TextView {
	
	/*
	 * Caches typefaces based on their file path and name, so that they don't have to be created every time when they are referenced.
	 */
	private static final HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

	public CustomFontTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		applyFontAttributes(context, attrs);		
	}

	public CustomFontTextView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		applyFontAttributes(context, attrs);
	}

	public CustomFontTextView(final Context context) {
		// No attributes are read here, so the text keeps the default typeface.
		super(context);
	}
	
	/**
	 * Get Attrs right from the xml
	 * 
	 * @param context
	 * @param attrs
	 */
	private void applyFontAttributes(final Context context, final AttributeSet attrs) {

		final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, ToolLibraryStyleables.FontFamilyAttrs);

		// Index 0 is the one attribute FontFamilyAttrs holds; its value is null if it is not set.
		final String fontName = styledAttrs.getString(0);
		// The success flag is discarded, so a failed load silently keeps the default typeface.
		loadTypeface(context, fontName);

		// Recycle comes last, because the TypedArray cannot be read once it is returned.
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

		// Only fonts that loaded are stored, so a bad name is retried by each new view.
		if(!typefaceCache.containsKey(fontName)) {

			Typeface tempTypeface = null;
			try {
				tempTypeface = Typeface.createFromAsset(context.getAssets(), fontName);
				typefaceCache.put(fontName, tempTypeface);
			} catch(final Exception exception) {
				// The typeface is left unchanged when loading throws.
				return false;
			}

		}

		this.setTypeface(typefaceCache.get(fontName));
		return true;
	}	


}
