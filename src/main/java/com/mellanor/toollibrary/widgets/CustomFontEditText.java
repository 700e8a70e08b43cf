package com.mellanor.toollibrary.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.mellanor.toollibrary.ToolLibraryStyleables;

import java.util.HashMap;

/**
 * EditText whose typeface comes from the FontFamilyAttrs xml attribute. The cache is static, so
 * every instance of this class shares its entries.
 */
public class CustomFontEditText extends EditText {
	
	/*
	 * Caches typefaces based on their file path and name, so that they don't have to be created every time when they are referenced.
	 */
	private static final HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

	public CustomFontEditText(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		applyFontAttributes(context, attrs);		
	}

	public CustomFontEditText(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		applyFontAttributes(context, attrs);
	}

	public CustomFontEditText(final Context context) {
		// The attribute-less constructor applies no custom font.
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

		// This is null when the attribute is absent from the layout.
		final String fontName = styledAttrs.getString(0);
		// The outcome is not checked, so a missing font keeps the default typeface.
		loadTypeface(context, fontName);

		// Recycled only after the font name is read, because the TypedArray must not be touched
		// afterwards.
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

		// A name stays uncached after a failed load, so every new field retries it.
		if(!typefaceCache.containsKey(fontName)) {

			Typeface tempTypeface = null;
			try {
				tempTypeface = Typeface.createFromAsset(context.getAssets(), fontName);
				typefaceCache.put(fontName, tempTypeface);
			} catch(final Exception exception) {
				// On any exception the field keeps whatever typeface it already had.
				return false;
			}

		}

		this.setTypeface(typefaceCache.get(fontName));
		return true;
	}	


}
