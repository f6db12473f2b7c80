/*
 * Wraps a Dialog whose transparent window holds only a centered indeterminate ProgressBar, built
 * in code without a layout file. Callers construct it with a Context able to show dialogs and then
 * call show and dismiss, which both test isShowing first. setColor tints the spinner's
 * indeterminate drawable, and the cancel setters pass straight through to the Dialog.
 */
package com.elteren.photoeditortri;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class Progress_Dialog {
  Dialog dialog;
  private ProgressBar progressBar;
  
  public Progress_Dialog(Context mContext) {
    dialog = new Dialog(mContext);
    // requestFeature must come before the window's content is set, so it is the first window call
    // here.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(false);
    RelativeLayout rootLayout = new RelativeLayout(mContext);
    RelativeLayout.LayoutParams rootLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    rootLayout.setLayoutParams(rootLayoutParam);

    progressBar = new ProgressBar(mContext);
    RelativeLayout.LayoutParams progressBarParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    progressBarParam.addRule(RelativeLayout.CENTER_IN_PARENT);
    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    linearParams.gravity = Gravity.CENTER;
    progressBar.setLayoutParams(progressBarParam);

    rootLayout.addView(progressBar);
    // The root fills the window, so CENTER_IN_PARENT places the spinner in the middle of the
    // dialog.
    dialog.getWindow().setContentView(rootLayout, rootLayoutParam);
    // A transparent background leaves only the spinner visible over the caller's screen.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  /**
   * Show the progressbar if it's not visible already
   */
  public void show() {
    if (!dialog.isShowing() && dialog != null) {
      dialog.show();
    }
  }

  /**
   * If progressbar is showing, then hide it.
   */
  public void dismiss() {
    if (dialog.isShowing() && dialog != null) {
      dialog.dismiss();
    }
  }

  /**
   * Sets the progressbar cancelable
   */
  public void setCancelable(boolean cancelable) {
    dialog.setCancelable(cancelable);
  }

  public void setCanceledOnTouchOutside(boolean cancel) {
    dialog.setCanceledOnTouchOutside(cancel);
  }

  public void setColor(int color) {
    // MULTIPLY scales each channel of the drawable by the color, so white keeps the spinner's own
    // colors.
    progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
  }

  public boolean isShowing() {
    return dialog.isShowing();
  }
}
