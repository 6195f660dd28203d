/*
 * Callback interface that reports a ToggleSwitch and its isOn flag.
 */
package com.solrirex.util;

import com.solrirex.view.ToggleSwitch;

public interface OnToggleSwitchOnClickListener {
   public void onToggleChanged(ToggleSwitch view , boolean isOn);
}
