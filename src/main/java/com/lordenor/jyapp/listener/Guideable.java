/*
 * Lets a component report whether it has a guide and supply it as a support Fragment.
 */
package com.lordenor.jyapp.listener;

import android.support.v4.app.Fragment;

public interface Guideable
{
	boolean isGuide();

	Fragment getGuide();
}
