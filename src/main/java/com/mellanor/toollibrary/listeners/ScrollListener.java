/*
 * Declares no methods; ScrollViewExt stores one but can call nothing on it.
 */
package com.mellanor.toollibrary.listeners;

public interface ScrollListener {
}
