/*
 * Seek bar listener base with empty start and stop tracking hooks, so subclasses implement only
 * onProgressChanged.
 */
package com.qualalor.android.note.listener;

import android.widget.SeekBar;

public abstract class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  public void onStopTrackingTouch(SeekBar seekBar) {

  }
}
