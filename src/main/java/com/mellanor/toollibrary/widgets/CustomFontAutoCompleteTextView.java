package com.mellanor.toollibrary.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.mellanor.toollibrary.ToolLibraryStyleables;

import java.util.HashMap;

/**
 * Reads the FontFamilyAttrs font from xml attributes and applies it as the typeface. The cache is
 * static, so it is shared by every instance of this class.
 */
public class CustomFontAutoCompleteTextView extends AutoCompleteTextView {
	
	/*
	 * Caches typefaces based on their file path and name, so that they don't have to be created every time when they are referenced.
	 */
	private static final HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

	public CustomFontAutoCompleteTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// Runs after super so the font set here replaces any typeface applied by the platform's
		// style.
		applyFontAttributes(context, attrs);		
	}

	public CustomFontAutoCompleteTextView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		applyFontAttributes(context, attrs);
	}
	
	/**
	 * Get Attrs right from the xml
	 * 
	 * @param context
	 * @param attrs
	 */
	private void applyFontAttributes(final Context context, final AttributeSet attrs) {		

		final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, ToolLibraryStyleables.FontFamilyAttrs);

		// This is null when the xml leaves the attribute out.
		final String fontName = styledAttrs.getString(0);

		// The result is ignored; on failure the view keeps its default typeface.
		loadTypeface(context, fontName);
		// The TypedArray must not be read after recycle.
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

		// Only successful loads are cached, so a bad name is retried by every new view.
		if(!typefaceCache.containsKey(fontName)) {

			Typeface tempTypeface = null;
			try {
				tempTypeface = Typeface.createFromAsset(context.getAssets(), fontName);
				typefaceCache.put(fontName, tempTypeface);
			} catch(final Exception exception) {
				// Any exception from loading leaves the typeface unchanged.
				return false;
			}

		}

		this.setTypeface(typefaceCache.get(fontName));
		return true;
	}	


}
