/*
 * Wraps a title-less, transparent, non-dimming Dialog that shows only a spinning progress wheel.
 * The constructor builds the dialog, run() shows it and starts the spin, and ClosePD() hides it.
 * Exceptions in each step are caught and logged. If building fails, pd or wheel may stay null.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.progressview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Debug;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;

public class MaterialProgressDialog extends Thread {

	private String TAG = "MaterialProgressDialog";

	private Activity act;
	private Dialog pd;
    private View view;
	private ProgressWheel wheel;

	public MaterialProgressDialog(Activity activity) {
		try {
			act = activity;
			pd = new Dialog(act);
			pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// A transparent background and no dimming, so only the wheel shows.
			pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			pd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Back can cancel the dialog, but touches outside it are ignored.
            pd.setCancelable(true);
            pd.setCanceledOnTouchOutside(false);
			view = act.getLayoutInflater().inflate(R.layout.md_progress, null);
			pd.setContentView(view);
			wheel = view.findViewById(R.id.progress_wheel);
	        wheel.setSpinSpeed(0.333f);
	        wheel.setProgress(0.5f);
	        wheel.setBarColor(act.getResources().getColor(R.color.loader));
		} catch (Exception ex) {
			Debug.PrintException(ex);
		}
	}
	/**
	 * Needs the constructor to have reached the wheel lookup; otherwise wheel is null.
	 */
	public void setLoaderColor(int color) {
        wheel.setBarColor(color);
    }

	public void run() {
		// With no Runnable given, Thread.run does nothing, so the work is the lines below.
		super.run();
		try {
			// Guards against a constructor failure that left pd unset.
			if(pd!=null) {
				pd.show();
				wheel.spin();
			}
		} catch (Exception ex) {
			Debug.PrintException(ex);
		}
	}
	public void ClosePD() {
		try {
			// The isShowing check makes repeat calls, or calls before show, do nothing.
			if(pd!=null&&pd.isShowing())
				pd.dismiss();
		} catch (Exception ex) {
			Debug.PrintException(ex);
		}
	}


}
