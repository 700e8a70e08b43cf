/*
 * Collects int arrays of attribute ids for Context.obtainStyledAttributes. The TypedArray that
 * call returns indexes values by their position in the array, so each array's order fixes which
 * index a caller reads.
 */
package com.mellanor.toollibrary;

public final class ToolLibraryStyleables {

	public static final int[] CustomAttrs = { 
		2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011,
		2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020,
		2130772021, 2130772022, 2130772023
	};
	
	public static final int[] PlatformAttrs = {
		16842931
	};
	
	public static final int[] ThemeAttrs = { 
		2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974
	};
	
	public static final int[] PlatformFlagAttrs = { 
		16843071
	};
	
	/**
	 * Empty, so a TypedArray built from it has no index to read.
	 */
	public static final int[] NoAttrs = { 
	};
	
	/**
	 * Each value here also appears in CustomAttrs, but its TypedArray indexes follow this shorter
	 * order, 0 to 4.
	 */
	public static final int[] SpinnerAttrs = {
		2130772006, 2130772010, 2130772011, 2130772015, 2130772017
	};
	
	public static final int[] TextAttrs = { 
		2130772074, 2130772075
	};
	
	public static final int[] ButtonAttrs = { 
		2130772077
	};
	
	/**
	 * The custom font widgets call getString on index 0 of this array and use the result as the
	 * font asset path.
	 */
	public static final int[] FontFamilyAttrs = {
		2130772109
	};

	public static final int[] ViewAttrs = { 
		2130772014, 2130772053, 2130772054
	};
	
	public static final int[] ProgressAttrs = {
		16842766, 16842960, 16843156, 16843230, 16843231, 16843232
	};
	
	/**
	 * Reuses several values from ProgressAttrs, at different positions, so the same value has a
	 * different TypedArray index here than there.
	 */
	public static final int[] ComposeAttrs = { 
		16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
		16843234, 16843235, 16843236, 16843237, 16843375, 2130772045, 2130772046, 2130772047, 2130772048
	};
	
	public static final int[] ImageAttrs = {
		16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 16843829
	};
	
	public static final int[] ScrollAttrs = {
		16843039, 16843296, 16843364, 2130772058, 2130772059
	};

	public static final int[] TextViewAttrs = {
		16842927, 16843125, 16843126, 16843362, 16843436, 16843437, 2130772049, 2130772050,
		2130772051, 2130772052
	};

	public static final int[] ProgressBarAttrs = {
		2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044
	};

	public static final int[] PaddingAttrs = {
		16842970, 2130772024, 2130772025
	};

}
