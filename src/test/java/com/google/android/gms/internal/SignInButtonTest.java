/*
 * Robolectric test that gets a view from ll.a with the application context and two zero arguments,
 * then checks that the view is a button whose text reads "Sign in".
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInButtonTest {

	@Test
	public void createsTheSignInButton() throws Exception {
		View button = ll.a(RuntimeEnvironment.getApplication(), 0, 0);
		assertEquals("Sign in", ((Button) button).getText().toString());
	}
}
