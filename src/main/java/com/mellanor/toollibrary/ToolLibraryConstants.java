/*
 * Declares no fields or methods, so it supplies no constants.
 */
package com.mellanor.toollibrary;

public final class ToolLibraryConstants {
}
